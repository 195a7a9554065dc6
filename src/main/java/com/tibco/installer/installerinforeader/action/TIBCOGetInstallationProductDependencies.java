/*
 * Checks an install-info directory, reads its product definitions and dependency records through
 * TIBCOUniversalInstallerFeatureConfigReader, and prints the dependencies that are not covered by
 * an installed product. Products are first put in an id-to-version map. Each dependency is then
 * either skipped or printed as "id:version" on standard output. Feature dependencies are compared
 * against that map; every other dependency type is printed.
 */
package com.tibco.installer.installerinforeader.action;

import com.tibco.installer.installerinforeader.reader.TIBCOInstalledDependencyObject;
import com.tibco.installer.installerinforeader.reader.TIBCOInstalledProductObject;
import com.tibco.installer.installerinforeader.reader.TIBCOUniversalInstallerFeatureConfigReader;
import com.tibco.installer.xmlparser.XMLElementParserException;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class TIBCOGetInstallationProductDependencies {

	
	public static void printDependencies(String installerHome)
	{
		boolean dependenciesExist=false;
		List<TIBCOInstalledDependencyObject> tdepArray;
		List<TIBCOInstalledProductObject> tprodArray;
				
	    // The existence check runs before the directory check, so a missing path and a regular
	    // file get different messages. Both cases print and return rather than throw.
	    if (!(new File(installerHome).exists()))
{
	System.out.println("ERROR: Directory " + installerHome + " does not exist.");
	return;

}
  if (!(new File(installerHome).isDirectory()))
{
  System.out.println("ERROR: " + installerHome + " is not a directory");
  return;
	}
		try {

		tprodArray=TIBCOUniversalInstallerFeatureConfigReader.getProductsDefInfo(installerHome);
		// Keyed by product id; if two definitions share an id, the later one in the list
		// overwrites the earlier version.
		HashMap<String, String> prodHash = new HashMap<String, String>();
		for (TIBCOInstalledProductObject tprod : tprodArray)
		{
			String id = tprod.getID();
			String version = tprod.getVersion();
			prodHash.put(id,version);
		}		
		
	    	    tdepArray=TIBCOUniversalInstallerFeatureConfigReader.getDependencyInfo(installerHome);
				for (TIBCOInstalledDependencyObject tdep : tdepArray)
				{
					String depproductid="";
					String depprodversion="";
					// Only dependencies of type "feature" are matched against installed products.
					// For these the product id is taken from the part of the uid after its last
					// underscore.
					if (tdep.getDependencyType().equals(TIBCOInstalledDependencyObject.FEATURE_DEPENDENCY))
					{
						depproductid=tdep.getParentID();
						depprodversion=tdep.getRequiredVersion();
						// An id with no installed product falls through and is printed as unmet.
						if (prodHash.containsKey(depproductid))
						{
							String ver = prodHash.get(depproductid);
							// A required "5.1" is met by an installed "5.1" or "5.1.3", not by
							// "5.10.0".
							if (ver.equals(depprodversion) || ver.startsWith(depprodversion + "."))
							{
								// A satisfied dependency prints nothing and leaves
								// dependenciesExist unchanged.
								continue;
							}
						}
						System.out.println(tdep.getParentID()+":"+tdep.getRequiredVersion());
						dependenciesExist=true;
					}
					else
					{
						// Assembly, product and any other type are printed by full uid, with no
						// check against installed products.
						System.out.println(tdep.getUuid()+":"+tdep.getRequiredVersion());

						dependenciesExist=true;
					}
				}
				if (!dependenciesExist)
				{
					System.out.println("No dependencies found.");
				}
				

			
		

		} catch (XMLElementParserException e) {
			// A parse failure from either reader is printed as a stack trace, and the method then
			// returns normally.
			e.printStackTrace();
		}
	}
	
	
	public static void main(String[] args)
	{
	   // The single argument is the install-info directory. Any further arguments are ignored.
	   if (args.length == 0) {
		   System.out.println("Usage: TIBCOGetInstallationProductDependencies <installInfo directory>");
		   return;
	   }
	   String installerHome = args[0];
	   printDependencies(installerHome);
	}
}
