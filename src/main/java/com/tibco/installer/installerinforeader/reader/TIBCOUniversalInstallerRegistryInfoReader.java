/*
 * Builds a tree of environments, products and features from installer registry XML. The
 * environment file lists environment elements, and each one's location is treated as a product
 * home whose _installInfo folder holds one registry file per product. A file counts as a product
 * only when its productDef carries a productType that does not start with "contributor". Each kept
 * product gets the installerFeature elements of its own file attached. Missing or null paths give
 * empty lists rather than errors.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.Attribute;
import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;
import com.tibco.installer.xmlparser.XMLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIBCOUniversalInstallerRegistryInfoReader {
	private static String installLocation = "";
	
	private final static String PRODUCTDEF = "productDef";
	private final static String INSTALLATIONINFO = "installationInfo";
	private final static String PRODUCTDEFNAME = "name";
	private final static String PRODUCTDEFVERSION = "version";
	private final static String PRODUCTDEFID = "id";
	private final static String PRODUCTDEFINSTALLDIR = "installDir";
	private final static String PRODUCTDEFBUILDNUMBER = "buildNumber";
	private final static String TIBCOENVIRONMENT = "environment";
	private final static String INSTALLFEATURE = "installerFeature";
	
	public static List<TIBCOInstalledEnvironmentObject> getTIBCOEnvironmentsInfo(String envhomefile) throws XMLElementParserException {  
		List<TIBCOInstalledEnvironmentObject> tparray = new ArrayList<TIBCOInstalledEnvironmentObject>();
			// A null path or a file that does not exist yields an empty list, which callers cannot
			// tell apart from a file with no environments.
			if (null == envhomefile)
				return tparray;
			File f = new File(envhomefile);
			if (!(f.exists()))
				return tparray;
			List<XMLElement> xeArray;
			XMLElement xe= null;
			xeArray = XMLParser.parseFileForElement(envhomefile, TIBCOENVIRONMENT);
			for ( int i = 0; i < xeArray.size(); i++) {
				 xe = xeArray.get(i);
				 TIBCOInstalledEnvironmentObject tei = new TIBCOInstalledEnvironmentObject(xe);
				String tibcohome = tei.getLocation();
				// Products are loaded eagerly for each environment, so one call reads every
				// registry file of every listed home.
				tei.setTibcoInstalledProductObjects(getProductsDefInfo(tibcohome));
				tparray.add(tei);
		 }
		return tparray;
	}

	public static List<TIBCOInstalledProductObject> getProductsDefInfo(String tibcohome) throws XMLElementParserException {  
        List<TIBCOInstalledProductObject> tparray = new ArrayList<TIBCOInstalledProductObject>();   
		// Null when the home has no _installInfo folder, and also when the path exists but
		// listFiles cannot list it.
		File[] installInfoFile = getUniversalInstallerRegistryFiles(tibcohome);
		if (null == installInfoFile)
			return tparray;
		
		 for (int i = 0; i < installInfoFile.length; i++) {
			 if (installInfoFile[i].toString().endsWith(".xml")){
				// A single registry file is parsed several times: once for the productType check,
				// then by the product constructor, then for its features.
				if (isRegistryFileForProduct(installInfoFile[i].toString())){
					TIBCOInstalledProductObject ipo = new TIBCOInstalledProductObject(installInfoFile[i].toString());
					ipo.setTibcoInstalledFeatureObjects(getFeaturesInfo(installInfoFile[i].toString()));
					tparray.add(ipo);
				}
			}					
		}
	return tparray;	
  }	
	
	/**
	 * A file with no installerFeature elements gives an empty feature list; the null check guards
	 * only against a null path.
	 */
	private static List<TIBCOInstalledFeatureObject> getFeaturesInfo(String installedProductFile) throws XMLElementParserException {  
	    List<TIBCOInstalledFeatureObject> tparray = new ArrayList<TIBCOInstalledFeatureObject>();   
			if (null == installedProductFile)
				return tparray;
			List<XMLElement> xeArray;
			XMLElement xe= null;
			xeArray = XMLParser.parseFileForElement(installedProductFile, INSTALLFEATURE);
			for ( int i = 0; i < xeArray.size(); i++) {
				 xe = xeArray.get(i);
				 TIBCOInstalledFeatureObject tfo = new TIBCOInstalledFeatureObject(xe);
				 tparray.add(tfo);
			}
		return tparray;
	}

    
	// Only registry files whose productDef has a non-contributor productType describe a product
	private static boolean isRegistryFileForProduct(String filename) throws XMLElementParserException {
		String productType = parseFileForSpecificElementAttribute(filename, PRODUCTDEF, "productType");
		if (null == productType){
			return false;
		} else if (productType.startsWith("contributor")){
			return false;
		} else
			return true;
	}
    
	// Returns the productDef element with the installationInfo attributes merged in
	public static XMLElement getProductDefInfo(String filename) throws XMLElementParserException {
		List<XMLElement> xeArray = XMLParser.parseFileForElement(filename, PRODUCTDEF);
		// The file must contain at least one productDef element; with none, get(0) on the empty
		// list throws, and any later productDef elements are ignored.
		XMLElement xe = xeArray.get(0);
		List<XMLElement> xeInstallArray = XMLParser.parseFileForElement(filename, INSTALLATIONINFO);
		// Only the first installationInfo element is merged, by adding each of its attributes to
		// the productDef element that is returned.
		if ((null != xeInstallArray) && (!(xeInstallArray.isEmpty()))){
			XMLElement xeInstall = xeInstallArray.get(0);
			if(null != xeInstall) {
				List<Attribute> atArray = xeInstall.attrs();
		        for ( int j = 0; j < atArray.size(); j++ ) {
		         Attribute at = atArray.get(j);
		         xe.addAttr(at.name(), at.value());
		        }
			}
		} 
		return xe;
	}
	
	public static String getXMLElementAttributeValue(XMLElement xe, String attr) throws XMLElementParserException{
		// A missing attribute gives an empty string, not null, so callers cannot tell an absent
		// attribute from an empty one.
		if (XMLParser.hasAttribute(xe, attr))
			return XMLParser.getAttributeValue(xe, attr);
		else 
			return "";
		
	}
	
	private static File[] getUniversalInstallerRegistryFiles(String tibcohome){
		File[] installInfoFile;
		// The folder name is joined with a forward slash, which java.io.File also accepts as a
		// separator on Windows.
		File installInfoHome = new File(tibcohome+"/_installInfo");
		if (!(installInfoHome.exists())){
			return null;
		}
		 installInfoFile = installInfoHome.listFiles();
		return installInfoFile;

	}
	
	// Returns the first value of attName found on any matching element, or null
	public static String parseFileForSpecificElementAttribute(String filename, String element, String attName) throws XMLElementParserException {
		List<XMLElement> featureArray = XMLParser.parseFileForElement(filename, element);
		XMLElement xe = null;
		 // The search goes through elements in the order the parser returns them, and through each
		 // element's attributes in order, stopping at the first name that matches exactly, so
		 // later elements with the same attribute are never read.
		 for ( int i = 0; i < featureArray.size(); i++ ) {
			 xe = featureArray.get(i);
			 List<Attribute> atArray = xe.attrs();
			 for ( int j = 0; j < atArray.size(); j++ ) {
			        Attribute at = atArray.get(j);
			        if (at.name().equals(attName)){
			        	return at.value();
			        }
			 }
		    }
		 	return null;
	}	

	public static void main(String[] args) throws Exception {

	}

}
