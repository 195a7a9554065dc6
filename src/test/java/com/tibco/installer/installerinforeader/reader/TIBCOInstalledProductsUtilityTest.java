/*
 * Runs the installed-products utility against a stub registry and checks the text report and the
 * three JSON outputs it writes. The before and after methods swap user.home, so the text report
 * reads the stub registry, and then restore it so other tests are unaffected. JSON is read back
 * with Jackson, so malformed output fails the test. Products are found by id because their order
 * follows the folder listing.
 */
package com.tibco.installer.installerinforeader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TIBCOInstalledProductsUtilityTest {

	/**
	 * This registry holds two environments and is passed straight to the JSON methods, not found
	 * through user.home.
	 */
	private static final String REGISTRY = "stubs/user-home/.TIBCOEnvInfo/_envInfo.xml";

	/**
	 * Each test gets a fresh folder for its output files, and the folder is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Kept across the test so restoreUserHome can put back the value read before the stub path was
	 * set.
	 */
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
		// The report subfolder does not exist yet, so this test only passes if the call creates
		// parent directories.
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
		// One feature name of the product must appear and a second one must not, and nothing named
		// PATCH may be listed.
		assertFalse(text.contains("Core Internals"));
		assertFalse(text.contains("PATCH"));
	}

	/** Reads a written file with a strict JSON parser. */
	private static JsonNode parse(File json) throws Exception {
		return new ObjectMapper().readTree(json);
	}

	/** Finds the product with this id in an "installations" array, whose order follows the folder listing. */
	private static JsonNode product(JsonNode installations, String id) {
		for (JsonNode p : installations) {
			if (p.get("id").asText().equals(id))
				return p;
		}
		// On failure the message prints the whole array, so a missing id shows what was there.
		throw new AssertionError("no product " + id + " in " + installations);
	}

	@Test
	public void allEnvironmentsJsonHoldsEachHomeAndItsProducts() throws Exception {
		File json = new File(tmp.getRoot(), "all/products.json");
		TIBCOInstalledProductsUtility.getAllInstalledTIBCOProductsInfoInJSON(REGISTRY, json.getPath());
		JsonNode envs = parse(json).get("environments");

		// Environments are checked by index because their order follows the registry, unlike
		// installations.
		assertEquals(2, envs.size());
		assertEquals("HOME_A", envs.get(0).get("name").asText());
		assertEquals("stubs/home-a", envs.get(0).get("path").asText());
		assertEquals("HOME_B", envs.get(1).get("name").asText());
		JsonNode monitor = product(envs.get(1).get("installations"), "MONITOR");
		assertEquals("Sample Monitor", monitor.get("name").asText());
		assertEquals("3.1.0", monitor.get("version").asText());
		assertEquals("2026-08-02 09:40:00", monitor.get("dateInstalled").asText());
	}

	@Test
	public void jsonKeepsQuotesAndBackslashesInValues() throws Exception {
		File registry = tmp.newFile("_envInfo.xml");
		// The name holds entity-escaped quotes and the path holds backslashes. Both must come back
		// unchanged, which needs correct JSON escaping, or Jackson rejects the file or reads
		// different text.
		Files.write(registry.toPath(), ("<environments><environment name=\"HOME &quot;W&quot;\""
				+ " location=\"C:\\tibco\\home\"/></environments>").getBytes("UTF-8"));
		File json = new File(tmp.getRoot(), "windows.json");
		TIBCOInstalledProductsUtility.getAllInstalledTIBCOProductsInfoInJSON(registry.getPath(), json.getPath());
		JsonNode env = parse(json).get("environments").get(0);

		assertEquals("HOME \"W\"", env.get("name").asText());
		assertEquals("C:\\tibco\\home", env.get("path").asText());
	}

	@Test
	public void extraInfoJsonHoldsInstallationInfoAndFeatures() throws Exception {
		File json = new File(tmp.getRoot(), "extra.json");
		TIBCOInstalledProductsUtility.getAllInstalledTIBCOProductsInfoWithExtraInfoInJSON(REGISTRY, json.getPath());
		// This output adds installation fields and a features list on top of the basic product
		// fields.
		JsonNode core = product(parse(json).get("environments").get(0).get("installations"), "CORE");

		assertEquals("typical", core.get("installmode").asText());
		assertEquals("3.1.0", core.get("uiversion").asText());
		assertEquals("17.0.15", core.get("sysjavaversion").asText());
		assertEquals("Core Runtime", core.get("features").get(0).get("name").asText());
		assertEquals("Core Internals", core.get("features").get(1).get("name").asText());
	}

	@Test
	public void oneHomeJsonHoldsThatHomesProducts() throws Exception {
		File json = new File(tmp.getRoot(), "home-a.json");
		TIBCOInstalledProductsUtility.getInstalledTIBCOProductsInfoInJSON("stubs/home-a", json.getPath());
		JsonNode installations = parse(json).get("installations");

		// Output for a single home has a top-level installations array in place of environments.
		assertEquals(3, installations.size());
		assertEquals("1.2.3", product(installations, "CORE").get("version").asText());
		assertEquals("5.10.0", product(installations, "ENGINE").get("version").asText());
	}
}
