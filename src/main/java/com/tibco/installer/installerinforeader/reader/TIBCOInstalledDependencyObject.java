/*
 * Holds one dependency record built from the attributes of an XML element. The constructor copies
 * uid, required version, description and type. The satisfied flag, active flag, parent feature,
 * vpduid and mustBeInstalled keep their defaults until their setters are called. The uid is
 * treated as underscore-separated text: getFeatureName returns the part before the first
 * underscore and getParentID the part after the last one.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;

public class TIBCOInstalledDependencyObject 
{
	

		/**
		 * Possible values of the type attribute. Callers compare getDependencyType() with these
		 * using equals.
		 */
		public static final String ASSEMBLY_DEPENDENCY = "assembly";
		public static final String PRODUCT_DEPENDENCY = "product";
		public static final String FEATURE_DEPENDENCY = "feature";
		
		private static final String DEPENDENCYTYPE = "type";
		private static final String DEPENDENCYVERSION = "version";
		private static final String DEPENDENCYDESC = "description";
		private static final String DEPENDENCYUID = "uid";
		private static final String DEPENDENCYVPDUID = "vpduid";
		private static final String DEPENDENCYMUSTBEINSTALLED = "mustBeInstalled";

		private String uuid;
		private String requiredVersion;
		/**
		 * Starts false and changes only through setIsDependencySatisfied; nothing in this class
		 * computes it.
		 */
		private boolean isDependencySatisfied = false;
		private String description;
		private String installedVersion = null;
		private String dependencyType;
		private boolean mustBeInstalled;
		/**
		 * Empty rather than null until setVpdUID reads the vpduid attribute.
		 */
		private String vpdUID = "";
		private boolean active = true;

		/**
		 * Stays null until setParentFeature links the record to a feature.
		 */
		private TIBCOInstalledFeatureObject parentFeature = null;


	    protected void setAllAttributes(XMLElement xe)throws XMLElementParserException
		{
			setUuid(xe);
			setRequiredVersion(xe);
			setDesc(xe);
			setDependencyType(xe);
		}

	    public TIBCOInstalledDependencyObject(XMLElement xe)throws XMLElementParserException
		{
	    	setAllAttributes(xe);
		}


		public String getUuid() { return(uuid); }
	    protected void setUuid(XMLElement xe)throws XMLElementParserException { uuid = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, DEPENDENCYUID); }

		public String getVpdUID() { return(vpdUID); }
		protected void setVpdUID(XMLElement xe)throws XMLElementParserException { vpdUID = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, DEPENDENCYVPDUID); }

		public TIBCOInstalledFeatureObject getParentFeature() { return( parentFeature ); }
		protected void setParentFeature( TIBCOInstalledFeatureObject v) { parentFeature = v; }

	    /**
	     * For uid "a_b_c" this returns "c". With no underscore, lastIndexOf gives -1, so the whole
	     * uid is returned.
	     */
	    public String getParentID() { return(uuid.substring((uuid.lastIndexOf("_") + 1),uuid.length())); }

	    /**
	     * For uid "a_b_c" this returns "a". The uid must contain an underscore, because indexOf
	     * returning -1 makes substring throw.
	     */
	    public String getFeatureName() { return (uuid.substring(0, uuid.indexOf("_"))); }

		public String getRequiredVersion() { return(requiredVersion); }
	    protected void setRequiredVersion(XMLElement xe) throws XMLElementParserException { requiredVersion = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, DEPENDENCYVERSION); }

		public String getDesc() { return(description); }
	    public void setDesc(XMLElement xe) throws XMLElementParserException { description = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, DEPENDENCYDESC); }

		public boolean isDependencySatisfied() { return( isDependencySatisfied); }
		public void setIsDependencySatisfied(boolean v) { isDependencySatisfied = v; }

	     /**
		  * Type can be one of the following values
		  * assembly
		  * product
		  * feature
		  */

	    public String getDependencyType() { return(dependencyType); }

	    public void setDependencyType(XMLElement xe) throws XMLElementParserException
		{
			dependencyType = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue(xe, DEPENDENCYTYPE);
		}

	    public boolean getMustBeInstalled() { return(mustBeInstalled); }

	    public void setMustBeInstalled(XMLElement xe) throws XMLElementParserException
		{
			// A missing attribute gives false. Otherwise the match is case-insensitive, so "TRUE"
			// gives true and "yes" gives false.
			String installed  = TIBCOUniversalInstallerRegistryInfoReader.getXMLElementAttributeValue( xe, DEPENDENCYMUSTBEINSTALLED);
			if(null == installed )
			{
				mustBeInstalled = false;
			}
			else
			{
				mustBeInstalled = installed.equalsIgnoreCase("true");
			}
		}


		public void setActive( boolean v ) { active = v; }
		public boolean isActive() { return(active); }

}
