/*
 * Loads one product definition by file name through
 * TIBCOUniversalInstallerRegistryInfoReader.getProductDefInfo and reads seven attributes from the
 * returned element. These are name, id, version, timestamp, UI version, install mode and system
 * Java version. The list of installed features is attached later through
 * setTibcoInstalledFeatureObjects. TIBCOJsonWriter reads all of these through the getters.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;

import java.util.List;

public class TIBCOInstalledProductObject {

	
	private static final String PRODUCTDEF = "productDef";
	private static final String PRODUCTDEFNAME = "name";
	private static final String PRODUCTDEFVERSION ="version";
	private static final String PRODUCTDEFID = "id";
	private static final String PRODUCTDEFTIMESTAMP = "timeStamp";
	private static final String UIVERSION = "uiversion";
	private static final String INSTALLMODE = "mode";
	/**
	 * The attribute name itself contains dots; it is a single attribute, not a nested path.
	 */
	private static final String SYSJAVAVERSION = "system.java.version";

	/**
	 * Used by printDependencies as the map key that dependency parent ids are matched against,
	 * with version as the value.
	 */
	private String id;
	private String name;
	private String version;
	private String timeStamp;
	private String  uiversion;
	private String  installmode;
	private String  sysjavaversion;
	private List<TIBCOInstalledFeatureObject> tifo;

	/**
	 * The file is parsed here, and a parse failure propagates as XMLElementParserException, so no
	 * object is created.
	 */
	public TIBCOInstalledProductObject(String filename)throws XMLElementParserException
	{
		XMLElement xe = TIBCOUniversalInstallerRegistryInfoReader.getProductDefInfo(filename);
		setAllAttributes(xe);
	}

	/**
	 * All seven setters read from the same element, and the order of the calls does not matter.
	 */
	private void setAllAttributes(XMLElement xe) throws XMLElementParserException 
	{
		setName(xe);
		setID(xe);
		setVersion(xe);
		setTimeStamp(xe);
		setuiversion(xe);
		setInstallMode(xe);
		setSysJavaVersion(xe);
	}

	public String getName() { return(name); }
	protected void setName(XMLElement xe)throws XMLElementParserException { name = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe,PRODUCTDEFNAME); }
	
	public String getID() { return(id); }
	protected void setID(XMLElement xe)throws XMLElementParserException { id = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, PRODUCTDEFID); }
	
	public String getVersion() { return(version); }
	protected void setVersion(XMLElement xe)throws XMLElementParserException { version = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, PRODUCTDEFVERSION); }
	
	public String getTimeStamp() { return(timeStamp); }
	protected void setTimeStamp(XMLElement xe)throws XMLElementParserException { timeStamp = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, PRODUCTDEFTIMESTAMP); }
	
	public String getUIVersion() { return(uiversion); }
	protected void setuiversion(XMLElement xe)throws XMLElementParserException { uiversion = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, UIVERSION); }
	
	public String getInstallMode() { return(installmode); }
	protected void setInstallMode(XMLElement xe)throws XMLElementParserException { installmode = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, INSTALLMODE); }

	public String getSysJavaVersion() { return(sysjavaversion); }
	protected void setSysJavaVersion(XMLElement xe)throws XMLElementParserException { sysjavaversion = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, SYSJAVAVERSION); }
		
	/**
	 * Null until this setter runs. The extended JSON writer iterates this list, so it must be set
	 * before that writer runs.
	 */
	protected void setTibcoInstalledFeatureObjects(List<TIBCOInstalledFeatureObject> tifotmp) { tifo = tifotmp; }
	public List<TIBCOInstalledFeatureObject> getTibcoInstalledFeatureObjects() {return(tifo);}

	public static void main(String[] args) throws Exception 
	{
	}
}
