/*
 * Holds one installation environment read from an XML element: name, description, location,
 * timestamp and config directory. The list of installed products is not read from the element. It
 * is attached afterwards through setTibcoInstalledProductObjects, and TIBCOJsonWriter reads it
 * back when writing each environment.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;

import java.util.List;

public class TIBCOInstalledEnvironmentObject {
	
	private static final String ENVLOCATION = "location";
	private static final String ENVNAME = "name";
	private static final String ENVTIMESTAMP ="timestamp";
	private static final String ENVDESCRIPTION = "description";
	private static final String ENVCONFIGDIRLOCATION = "configDir";

	private String name;
	private String description;
	private String location;
	private String timestamp;
	private String configDirLocation;
	private List<TIBCOInstalledProductObject> tipo;

	/**
	 * Leaves every attribute null; the product list is also null because it has no initialiser.
	 */
	public TIBCOInstalledEnvironmentObject()
	{
		name=null;
		description=null;
		location=null;
		timestamp=null;
		configDirLocation=null;
	}
	
	public TIBCOInstalledEnvironmentObject(XMLElement xe)throws XMLElementParserException
	{
		setAllAttributes(xe);
	}

	/**
	 * Each attribute is read by its own setter from the same element, and the order of the calls
	 * does not matter.
	 */
	private void setAllAttributes(XMLElement xe) throws XMLElementParserException
	{
		setName(xe);
		setDesc(xe);
		setLocation(xe);
		setTimestamp(xe);
		setConfigDirLocation(xe);
	}

	protected void setName(XMLElement xe)throws XMLElementParserException { name = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, ENVNAME); }
	public String getName() { return(name); }

	protected void setDesc(XMLElement xe)throws XMLElementParserException { description = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, ENVDESCRIPTION); }
	public String getDesc() { return(description); }

	protected void setLocation(XMLElement xe)throws XMLElementParserException { location = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, ENVLOCATION); }
	public String getLocation() { return (location); }

	protected void setTimestamp(XMLElement xe)throws XMLElementParserException { timestamp = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, ENVTIMESTAMP); }
	public String getTimestamp() { return(timestamp); }

	protected void setConfigDirLocation(XMLElement xe)throws XMLElementParserException { configDirLocation = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, ENVCONFIGDIRLOCATION); }
	public String getConfigDirLocation() { return(configDirLocation); }

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show
	 * through the getter.
	 */
	protected void setTibcoInstalledProductObjects(List<TIBCOInstalledProductObject> tipotmp) { tipo = tipotmp; }
	public List<TIBCOInstalledProductObject> getTibcoInstalledProductObjects() {return(tipo);}

}
