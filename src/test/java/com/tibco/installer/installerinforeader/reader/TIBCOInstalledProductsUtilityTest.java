package com.tibco.installer.installerinforeader.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TIBCOInstalledProductsUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String savedUserHome;

	@Before
	public void pointUserHomeAtStubs() {
		savedUserHome = System.getProperty("user.home");
		System.setProperty("user.home", "stubs/user-home");
	}

	@After
	public void restoreUserHome() {
		System.setProperty("user.home", savedUserHome);
	}

	@Test
	public void textReportListsEveryEnvironmentWithoutContributors() throws Exception {
		File report = new File(tmp.getRoot(), "report/products.txt");
		TIBCOInstalledProductsUtility.generateAllInstalledTIBCOProductsInfo(report.getPath());
		String text = new String(Files.readAllBytes(report.toPath()), "UTF-8");

		assertTrue(text.contains("TIBCO HOME Name:HOME_A"));
		assertTrue(text.contains("TIBCO HOME Path:stubs/home-a"));
		assertTrue(text.contains("TIBCO HOME Name:HOME_B"));
		assertTrue(text.contains("id:CORE"));
		assertTrue(text.contains("id:TOOLS"));
		assertTrue(text.contains("id:MONITOR"));
		assertTrue(text.contains("Core Runtime"));
		assertFalse(text.contains("PATCH"));
	}
}
