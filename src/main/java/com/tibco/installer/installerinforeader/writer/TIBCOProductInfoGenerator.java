/*
 * Writes a plain-text report listing install-home environments, their products and each product's
 * visible features to a file. The top-level method creates any missing parent directories, opens
 * the file and writes a header. For each environment it writes the name and path, then hands one
 * shared BufferedWriter down to the product writer, which in turn passes it to the feature writer.
 * Nesting is shown only by leading spaces.
 */
package com.tibco.installer.installerinforeader.writer;

import com.tibco.installer.installerinforeader.reader.TIBCOInstalledEnvironmentObject;
import com.tibco.installer.installerinforeader.reader.TIBCOInstalledFeatureObject;
import com.tibco.installer.installerinforeader.reader.TIBCOInstalledProductObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class TIBCOProductInfoGenerator {

    private static char fsp = File.separatorChar;

    public TIBCOProductInfoGenerator() {

    }

    /**
     * Environments appear in list order, and an existing file at fileLoc is overwritten.
     */
    public static void generateProductInfoFileWithAllTibcoHomes(List<TIBCOInstalledEnvironmentObject> teiList , String fileLoc) throws Exception {

        File outputLoc = new File (fileLoc);
        File parentDir = outputLoc.getParentFile();
        // getParentFile returns null for a bare file name, so no directory is created and the file
        // goes in the working directory.
        if (parentDir != null) {
            parentDir.mkdirs();
        }

        try (FileOutputStream fos = new FileOutputStream(fileLoc)) {

            // With no charset given, text is encoded in the platform default encoding.
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            BufferedWriter out = new BufferedWriter(osw);
            out.write("-----------------------------------------------------------");out.newLine();
            out.write("List of TIBCO HOME Environments and Installed Products");out.newLine();
            out.write("-----------------------------------------------------------");out.newLine();

            for(TIBCOInstalledEnvironmentObject tei: teiList) {
                out.write("TIBCO HOME Name:" + tei.getName() ); out.newLine();
                out.write("TIBCO HOME Path:" + tei.getLocation()); out.newLine();
                List<TIBCOInstalledProductObject> tipoList =  tei.getTibcoInstalledProductObjects();
                generateProducDefInfo(out , tipoList);
                // The product writer ends without a line break, so the first newLine here finishes
                // its last line before the blank line and separator.
                out.newLine();out.newLine();
                out.write("-----------------------------------------------------------"); out.newLine();
            }

            // Closing the BufferedWriter flushes its buffered text; the try block alone closes
            // only the underlying stream.
            out.close();
        }
    }

    /**
     * The "products:" header is written even for an empty list. Each product begins with newLine,
     * which ends the previous header or feature line.
     */
    public static void generateProducDefInfo(BufferedWriter out , List<TIBCOInstalledProductObject> tipoList) throws IOException {
        out.write("      products:");
        for (TIBCOInstalledProductObject tipo : tipoList){

            out.newLine();
            out.write("         name:" + tipo.getName());out.newLine();
            out.write("         id:" + tipo.getID());out.newLine();
            List<TIBCOInstalledFeatureObject> tifoList = tipo.getTibcoInstalledFeatureObjects();
            generateFeatureInfo(out, tifoList);
        }
    }

    /**
     * Hidden features are skipped, but the header is still written if none are visible. Each name
     * is preceded by a newline, so the last line is left open.
     */
    public static void generateFeatureInfo(BufferedWriter out , List<TIBCOInstalledFeatureObject> tifoList) throws IOException {
        out.write("               features:");
        for (TIBCOInstalledFeatureObject tifo : tifoList){
            if(tifo.getIsVisible()) {
                out.newLine();out.write("                  " + tifo.getName());
            }
        }
    }
}
