/*
 * Holds a feature's name, version and visibility, read from the attributes of one XML element by
 * the constructor.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;

public class TIBCOInstalledFeatureObject {
	
	private static final String FEATUREDEFNAME = "name";
	private static final String FEATUREDEFVERSION ="version";
	private static final String FEATUREDEFVISIBLE = "visible";
	
	private String name;
	private String version;
	private boolean isVisible;
	
	public TIBCOInstalledFeatureObject(XMLElement xe)throws XMLElementParserException
	{
		setAllAttributes(xe);
	}

	protected void setAllAttributes(XMLElement xe) throws XMLElementParserException
	{
		setName(xe);
		setVersion(xe);
		setIsVisible(xe);
	}

	public String getName() { return(name); }
	protected void setName(XMLElement xe) throws XMLElementParserException { name = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, FEATUREDEFNAME); }
	
	public String getVersion() { return(version); }
	protected void setVersion(XMLElement xe) throws XMLElementParserException { version = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, FEATUREDEFVERSION); }
	
	public boolean getIsVisible() { return(isVisible); }
	
	/**
	 * Only the exact lowercase text "false" hides a feature. A missing attribute, "FALSE" or any
	 * other value leaves it visible.
	 */
	protected void setIsVisible(XMLElement xe) throws XMLElementParserException {
		String visible = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, FEATUREDEFVISIBLE);
		if(null != visible && visible.equals("false"))
		{
			isVisible = false;
			return;
		}
		
		isVisible = true;
	}
	
	
	public static void main(String[] args)
	{
	}
}
