/*
 * Serialises installation environments, products and features into indented JSON text files. Each
 * public entry point creates the target's parent directories, opens the file and writes the outer
 * object. It then hands the same BufferedWriter to nested helpers that write one array each. Every
 * array loop counts the elements written so far and compares that count with the list size, so
 * that only the last element omits its trailing comma. The writer is created without a charset, so
 * the platform default encoding applies.
 */
package com.tibco.installer.installerinforeader.json;

import com.tibco.installer.installerinforeader.reader.TIBCOInstalledEnvironmentObject;
import com.tibco.installer.installerinforeader.reader.TIBCOInstalledFeatureObject;
import com.tibco.installer.installerinforeader.reader.TIBCOInstalledProductObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * Builds JSON text by hand. Values go between quotes with JSON escaping, so every field except
 * "format" is written as a string.
 */
public class TIBCOJsonWriter {
	private static char fsp = File.separatorChar;

	/** Escapes a value for use inside a JSON string: quotes, backslashes and control characters. */
	private static String escape(String value) {
		StringBuilder sb = new StringBuilder();
		// String.valueOf turns a null value into the text null instead of throwing, so a missing
		// attribute appears as the string "null".
		for (char c : String.valueOf(value).toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}

	public static void generateJsonFileWithAllTibcoHomes(
			List<TIBCOInstalledEnvironmentObject> teiList, String fileLoc) {

		File outputLoc = new File(fileLoc);
		// getAbsoluteFile gives a bare name such as "out.json" a parent, the working directory, so
		// getParentFile is not null. The mkdirs result is ignored; a failure shows up when the
		// stream is opened.
		outputLoc.getAbsoluteFile().getParentFile().mkdirs();

		try (FileOutputStream fos = new FileOutputStream(fileLoc)) {
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			// The try block closes only fos, so out.close() further down is what flushes the
			// buffered text. If that call is skipped, the file can end up truncated.
			BufferedWriter out = new BufferedWriter(osw);

			out.write("{");
			out.newLine();
			out.write("   \"format\":1.0,");
			out.newLine();
			out.write("   \"environments\": [");
			out.newLine();

			// With three environments, i becomes 1, 2 and 3 after each one. Only the third matches
			// the size and is closed without a comma. An empty list yields an empty array.
			int i = 0;
			for (TIBCOInstalledEnvironmentObject tei : teiList) {
				out.write("      {");
				out.newLine();
				out.write("         \"name\":\"" + escape(tei.getName()) + "\",");
				out.newLine();
				out.write("         \"path\":\"" + escape(tei.getLocation()) + "\",");
				out.newLine();
				List<TIBCOInstalledProductObject> tipoList = tei.getTibcoInstalledProductObjects();
				// The helper leaves the cursor after the closing bracket with no newline, and the
				// newline two lines below supplies it.
				generateProducDefInfo(out, tipoList);

				i++;
				out.newLine();

				if (i == teiList.size()) {
					out.write("      }");
				} else {
					out.write("      },");
				}

				out.newLine();
			}
			out.write("   ]");
			out.newLine();
			out.write("}");
			out.close();


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the "installations" key and array without a trailing comma or newline. The caller
	 * must add those and close the enclosing object.
	 */
	public static void generateProducDefInfo(BufferedWriter out,
			List<TIBCOInstalledProductObject> tipoList) throws IOException {

		out.write("         \"installations\": [");
		out.newLine();

		int i = 0;
		for (TIBCOInstalledProductObject tipo : tipoList) {
			out.write("            {");
			out.newLine();
			out.write("               \"id\":\"" + escape(tipo.getID()) + "\",");
			out.newLine();
			out.write("               \"name\":\"" + escape(tipo.getName()) + "\",");
			out.newLine();
			out.write("               \"version\":\"" + escape(tipo.getVersion())
					+ "\",");
			out.newLine();
			out.write("               \"dateInstalled\":\""
					+ escape(tipo.getTimeStamp()) + "\"");
			out.newLine();

			i++;

			if (i == tipoList.size()) {
				out.write("            }");
			} else {
				out.write("            },");
			}

			out.newLine();

		}
		out.write("         ]");
	}
	
	/**
	 * Same layout as generateProducDefInfo, but dateInstalled is followed by three more fields and
	 * a nested features array. The features array is the last member and has no comma.
	 */
	private static void generateProducDefInfoExtra(BufferedWriter out,
			List<TIBCOInstalledProductObject> tipoList) throws IOException {

		out.write("         \"installations\": [");
		out.newLine();

		int i = 0;
		for (TIBCOInstalledProductObject tipo : tipoList) {
			out.write("            {");
			out.newLine();
			out.write("               \"id\":\"" + escape(tipo.getID()) + "\",");
			out.newLine();
			out.write("               \"name\":\"" + escape(tipo.getName()) + "\",");
			out.newLine();
			out.write("               \"version\":\"" + escape(tipo.getVersion())
					+ "\",");
			out.newLine();
			out.write("               \"dateInstalled\":\""
					+ escape(tipo.getTimeStamp()) + "\",");
			out.newLine();
			out.write("               \"installmode\":\""
					+ escape(tipo.getInstallMode()) + "\",");
			out.newLine();
			out.write("               \"uiversion\":\"" + escape(tipo.getUIVersion())
					+ "\",");
			out.newLine();
			out.write("               \"sysjavaversion\":\""
					+ escape(tipo.getSysJavaVersion()) + "\",");
			out.newLine();

			List<TIBCOInstalledFeatureObject> tifoList = tipo.getTibcoInstalledFeatureObjects();
			generateInstallerFeatureInfo(out, tifoList);
			
			i++;
			out.newLine();

			if (i == tipoList.size()) {
				out.write("            }");
			} else {
				out.write("            },");
			}

			out.newLine();

		}
		out.write("         ]");
	}
	
	/**
	 * Each feature object holds only its name. The array is written at the product's indentation
	 * and ends without a newline.
	 */
	private static void generateInstallerFeatureInfo(BufferedWriter out,
			List<TIBCOInstalledFeatureObject> tifoList) throws IOException {

		out.write("               \"features\": [");
		out.newLine();

		int i = 0;
		for (TIBCOInstalledFeatureObject tifo : tifoList) {
			out.write("                  {");
			out.newLine();
			out.write("                     \"name\":\"" + escape(tifo.getName()) + "\"");
			out.newLine();
			
			i++;

			if (i == tifoList.size()) {
				out.write("                  }");
			} else {
				out.write("                  },");
			}

			out.newLine();
		}
		out.write("               ]");
	}
	
	/**
	 * Writes one object holding the installations list for one product list and reports the path
	 * only after a successful close.
	 */
	public static void generateJsonFile(List<TIBCOInstalledProductObject> tipoList, String fileLoc) {

		File outputLoc = new File(fileLoc);
		outputLoc.getAbsoluteFile().getParentFile().mkdirs();

		try (FileOutputStream fos = new FileOutputStream(fileLoc)) {
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			BufferedWriter out = new BufferedWriter(osw);

			out.write("{");
			out.newLine();
			generateProducDefInfo(out, tipoList);
			out.newLine();
			out.write("}");

			out.close();

			// Reached only after close succeeds, so the message means the whole text was flushed.
			System.out.println("Created file " + fileLoc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Matches generateJsonFileWithAllTibcoHomes line for line, except that products are written
	 * through the extended helper, which adds installer details and features.
	 */
	public static void generateJsonFileWithAllTibcoHomesAndExtraInfo(
			List<TIBCOInstalledEnvironmentObject> teiList, String fileLoc) {

		File outputLoc = new File(fileLoc);
		outputLoc.getAbsoluteFile().getParentFile().mkdirs();

		try (FileOutputStream fos = new FileOutputStream(fileLoc)) {
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			BufferedWriter out = new BufferedWriter(osw);

			out.write("{");
			out.newLine();
			out.write("   \"format\":1.0,");
			out.newLine();
			out.write("   \"environments\": [");
			out.newLine();

			int i = 0;
			for (TIBCOInstalledEnvironmentObject tei : teiList) {
				out.write("      {");
				out.newLine();
				out.write("         \"name\":\"" + escape(tei.getName()) + "\",");
				out.newLine();
				out.write("         \"path\":\"" + escape(tei.getLocation()) + "\",");
				out.newLine();
				List<TIBCOInstalledProductObject> tipoList = tei.getTibcoInstalledProductObjects();
				generateProducDefInfoExtra(out, tipoList);

				i++;
				out.newLine();

				if (i == teiList.size()) {
					out.write("      }");
				} else {
					out.write("      },");
				}

				out.newLine();
			}
			out.write("   ]");
			out.newLine();
			out.write("}");
			out.close();


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
