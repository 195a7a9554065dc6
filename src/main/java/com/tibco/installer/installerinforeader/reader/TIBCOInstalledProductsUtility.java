/*
 * Finds every installed product environment recorded in an environment file under the user's home
 * directory and writes a report about them, either as JSON through TIBCOJsonWriter or as text
 * through TIBCOProductInfoGenerator. The public entry points build a timestamped output path when
 * none is given, point the shared static envHome at the environment file and then call the
 * no-argument getTIBCOEnvironmentInfo, which reads that field. Because envHome is shared static
 * state, the value set by the most recent caller decides which file any later no-argument call
 * reads.
 */
package com.tibco.installer.installerinforeader.reader;

import com.tibco.installer.installerinforeader.json.TIBCOJsonWriter;
import com.tibco.installer.installerinforeader.writer.TIBCOProductInfoGenerator;
import com.tibco.installer.xmlparser.XMLElementParserException;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TIBCOInstalledProductsUtility {
	private static String tibcohome;
	private static String envHome;
	private static char fsp = File.separatorChar;
	

	private static void setTibcoHome(String tibcoHome){
		// The regex "\\\\" matches one backslash, so a Windows path such as C:\tibco\home is
		// stored as C:/tibco/home.
		tibcohome = tibcoHome.replaceAll("\\\\", "/");
	}
	
	private static void setEnvHome(){
		String userHome = System.getProperty("user.home");
		// The default environment file is _envInfo.xml inside the hidden .TIBCOEnvInfo folder of
		// the current user's home directory; calling this overwrites any envHome set earlier.
		envHome = userHome + fsp +".TIBCOEnvInfo/_envInfo.xml";
	}
	
	private static String getTimestamp(){
		Calendar calendar = Calendar.getInstance();
		// Yields month-day-year, a dot, then 24-hour hours, minutes and seconds with no
		// separators, so output names sort by second and two runs in the same second get the same
		// name.
		DateFormat df = new SimpleDateFormat("MM-dd-yyyy.HHmmss");
		return df.format(calendar.getTime());
		
	}	
	
	private static void generateAllInstalledTIBCOProductsInfoInJSON(String envHome) throws XMLElementParserException {
		// A missing environment file only prints a message to standard output and returns without
		// writing a report or throwing.
		if(!(new File(envHome).exists())){
			System.out.println("File "+envHome+ " was not found");
			return;
		} else {
			String userHome = System.getProperty("user.home");
			// This path and the one built for the text report place the output in the .TIBCO
			// folder of the home directory.
			String fileLoc = userHome + fsp+".TIBCO"+fsp+"TIBCOProductInfo-"+getTimestamp()+".json";
			getAllInstalledTIBCOProductsInfoInJSON(envHome, fileLoc);
		}
	}	

	public static void generateAllInstalledTIBCOProductsInfo() throws Exception {
			String userHome = System.getProperty("user.home");
			String fileLoc = userHome + fsp+".TIBCO"+fsp+"TIBCOProductInfo-"+getTimestamp()+".txt";
			generateAllInstalledTIBCOProductsInfo(fileLoc);
	}

	/**
	 * Reads whatever envHome currently holds; if nothing has set it yet, the null path makes the
	 * reader return an empty list.
	 */
	public static List<TIBCOInstalledEnvironmentObject> getTIBCOEnvironmentInfo() throws XMLElementParserException {  
        List<TIBCOInstalledEnvironmentObject> tparray = TIBCOUniversalInstallerRegistryInfoReader.getTIBCOEnvironmentsInfo(envHome);  
        return tparray;
    }

	public static List<TIBCOInstalledEnvironmentObject> getTIBCOEnvironmentInfo(String envHome) throws XMLElementParserException {  
	    List<TIBCOInstalledEnvironmentObject> tparray = TIBCOUniversalInstallerRegistryInfoReader.getTIBCOEnvironmentsInfo(envHome);  
	    return tparray;
	}

	public static void getInstalledTIBCOProductsInfoInJSON(String tibcohome, String fileLoc) throws XMLElementParserException {  
        List<TIBCOInstalledProductObject> tparray = getInstalledTIBCOProductsInfo(tibcohome); 
		TIBCOJsonWriter.generateJsonFile(tparray, fileLoc );
	}

	public static void getAllInstalledTIBCOProductsInfoInJSON(String envhome, String fileLoc) throws XMLElementParserException {  
	    List<TIBCOInstalledEnvironmentObject> teiArray;   
	    // The static field must be assigned before the no-argument getter runs, because that
	    // getter takes its path from the field and not from this parameter.
	    envHome = envhome;
	    teiArray = getTIBCOEnvironmentInfo();  
		TIBCOJsonWriter.generateJsonFileWithAllTibcoHomes(teiArray, fileLoc );
	}
	
	public static void getAllInstalledTIBCOProductsInfoWithExtraInfoInJSON(String envhome, String fileLoc) throws XMLElementParserException {  
	    List<TIBCOInstalledEnvironmentObject> teiArray;   
	    envHome = envhome;
	    teiArray = getTIBCOEnvironmentInfo();  
		TIBCOJsonWriter.generateJsonFileWithAllTibcoHomesAndExtraInfo(teiArray, fileLoc );
	}

	public static void getAllInstalledTIBCOProductsInfoInJSON() throws XMLElementParserException {  
		setEnvHome();
		String userHome = System.getProperty("user.home");
		// Unlike the other generated paths, this report goes straight into the home directory
		// rather than its .TIBCO folder.
		String fileLoc = userHome + fsp+"TIBCOProductInfo-"+getTimestamp()+".json";
		getAllInstalledTIBCOProductsInfoInJSON(envHome, fileLoc);
	}
	
	public static void getAllInstalledTIBCOProductsInfoInJSON(String fileLoc) throws XMLElementParserException {  
		setEnvHome();
		getAllInstalledTIBCOProductsInfoInJSON(envHome, fileLoc);
	}	
	
	
    /**
     * setEnvHome runs first, so any environment file chosen by an earlier call is replaced by the
     * default location in the home directory.
     */
    public static void generateAllInstalledTIBCOProductsInfo(String fileLoc) throws Exception {  
		setEnvHome();
        List<TIBCOInstalledEnvironmentObject> teiArray = getTIBCOEnvironmentInfo();  
		TIBCOProductInfoGenerator.generateProductInfoFileWithAllTibcoHomes(teiArray, fileLoc );
    }
    
	/**
	 * Products come from the XML files in the _installInfo folder under the given home; the
	 * normalized path is kept in the static field while the reader is passed the argument as
	 * given.
	 */
	public static List<TIBCOInstalledProductObject> getInstalledTIBCOProductsInfo(String tibcohome) throws XMLElementParserException {  
		setTibcoHome(tibcohome);
	    List<TIBCOInstalledProductObject> tparray = TIBCOUniversalInstallerRegistryInfoReader.getProductsDefInfo(tibcohome);  
	    return tparray;
	}

	public static void main(String[] args) throws Exception {
		getAllInstalledTIBCOProductsInfoWithExtraInfoInJSON("/Users/exampleuser"+fsp+".TIBCOEnvInfo/_envInfo.xml","/Users/exampleuser/file.json");
	}

}
