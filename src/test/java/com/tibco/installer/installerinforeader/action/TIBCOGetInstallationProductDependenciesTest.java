/*
 * Checks what the dependencies action's main prints by capturing standard output. It covers a home
 * with unmet dependencies and two bad paths.
 */
package com.tibco.installer.installerinforeader.action;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TIBCOGetInstallationProductDependenciesTest {

	/** Runs main on one argument and returns what it printed, less the "Parsing file:" lines. */
	private static List<String> run(String installerHome) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// Output goes to an in-memory buffer, and the finally block restores the real stream even
		// when main throws, so later tests print normally.
		System.setOut(new PrintStream(bytes, true));
		try {
			TIBCOGetInstallationProductDependencies.main(new String[] { installerHome });
		} finally {
			System.setOut(saved);
		}
		List<String> lines = new ArrayList<String>();
		// Splitting on \R handles any line ending, and dropping the progress lines leaves only the
		// result lines to compare.
		for (String line : bytes.toString().split("\\R")) {
			if (!line.startsWith("Parsing file: "))
				lines.add(line);
		}
		return lines;
	}

	@Test
	public void printsOnlyTheUnmetDependencies() {
		assertEquals(Arrays.asList("BUS:3.0", "ENGINE:5.1", "SharedLibs:1.0"), run("stubs/home-a/_installInfo"));
	}

	@Test
	public void tellsAMissingPathFromAPlainFile() {
		// A path that does not exist and a path to a plain file must give different error
		// messages.
		assertEquals(Arrays.asList("ERROR: Directory stubs/missing does not exist."), run("stubs/missing"));
		assertEquals(Arrays.asList("ERROR: stubs/home-a/_installInfo/core.xml is not a directory"),
				run("stubs/home-a/_installInfo/core.xml"));
	}
}
