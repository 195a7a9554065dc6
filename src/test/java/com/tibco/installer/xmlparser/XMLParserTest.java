/*
 * Checks that a file with an unclosed element makes parseFileForElement throw its own checked
 * exception rather than return the elements seen before the error.
 */
package com.tibco.installer.xmlparser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(expected = XMLElementParserException.class)
	public void malformedFileThrows() throws Exception {
		File bad = tmp.newFile("bad.xml");
		Files.write(bad.toPath(), "<productDef id=\"X\"><dependency></productDef>".getBytes("UTF-8"));
		XMLParser.parseFileForElement(bad.getPath(), "dependency");
	}
}
