/*
 * Reads installer XML files that sit directly inside one directory, without descending into
 * subfolders. One method collects every dependency element from each .xml file into dependency
 * objects. The other builds a product object from the path of each .xml file; unlike the registry
 * reader, it does not check the file's productType. A directory that cannot be listed gives an
 * empty list.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.xmlparser.XMLElement;
import com.tibco.installer.xmlparser.XMLElementParserException;
import com.tibco.installer.xmlparser.XMLParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TIBCOUniversalInstallerFeatureConfigReader {
		private final static String INSTALLDEPENDENCY = "dependency";
		private final static String PRODUCTDEF = "productDef";
		private final static String INSTALLATIONINFO = "installationInfo";
		private final static String PRODUCTDEFNAME = "name";
		private final static String PRODUCTDEFVERSION = "version";
		private final static String PRODUCTDEFID = "id";
		private final static String PRODUCTDEFINSTALLDIR = "installDir";
		private final static String PRODUCTDEFBUILDNUMBER = "buildNumber";
		private final static String TIBCOENVIRONMENT = "environment";
		
		
		public static List<TIBCOInstalledDependencyObject> getDependencyInfo(String installerHome) throws XMLElementParserException {  
		        List<TIBCOInstalledDependencyObject> tparray = new ArrayList<TIBCOInstalledDependencyObject>();   
				// listFiles returns null when the path is not a directory or cannot be read; that
				// case is turned into an empty list instead of an exception.
				File[] installInfoFile = new File(installerHome).listFiles();
				if (null == installInfoFile)
					return tparray;
				
				 for (int i = 0; i < installInfoFile.length; i++) {
					 // The suffix test is case-sensitive, so a file named SETUP.XML is skipped.
					 if (installInfoFile[i].toString().endsWith(".xml")) {
						List<XMLElement> xeArray;
						XMLElement xe;
						// Prints each file it parses to standard output, which shows up in the
						// console output of any caller.
						System.out.println("Parsing file: " + installInfoFile[i].toString());
						xeArray = XMLParser.parseFileForElement(installInfoFile[i].toString(), INSTALLDEPENDENCY);   
						// Every matching element in every file is kept, so a dependency repeated
						// in two files appears twice.
						for ( int x = 0; x < xeArray.size(); x++) {
							 xe = xeArray.get(x);
								TIBCOInstalledDependencyObject tdep = new TIBCOInstalledDependencyObject(xe);
								tparray.add(tdep);
						 }
					}					
				}
			return tparray;	
		  }
		
		public static List<TIBCOInstalledProductObject> getProductsDefInfo(String installerHome) throws XMLElementParserException {  
	        List<TIBCOInstalledProductObject> tparray = new ArrayList<TIBCOInstalledProductObject>();   
			File[] installInfoFile = new File(installerHome).listFiles();
			if (null == installInfoFile)
				return tparray;
			
			 for (int i = 0; i < installInfoFile.length; i++) {
				 if (installInfoFile[i].toString().endsWith(".xml")) {
					// Each file is added whatever its content, because the product object is built
					// from the path alone here.
					TIBCOInstalledProductObject ipo = new TIBCOInstalledProductObject(installInfoFile[i].toString());
					tparray.add(ipo);
				}					
			}
		return tparray;	
	  }	

}
