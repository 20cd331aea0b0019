/*
 * Tests e2eMain's two decoding paths, reading its private tables and key by reflection: a value
 * mapped through the seed's permutation must come back unchanged, and text encrypted in 15-byte
 * SEED pieces must come back joined.
 */
package com.lantatro.scsk.e2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class e2eMainTest {

	@Test
	public void permutedValueComesBack() throws Exception
	{
		int seed = makeSeed.makeSeed();
		e2eMain e2e = new e2eMain(seed);
		String org = new String(E2EExample.field(e2e, "originCharSet", char[].class));
		String per = new String(E2EExample.field(e2e, "perCharSet", char[].class));
		new e2eMain(seed ^ 1); // another session's seed leaves this one's table alone
		assertEquals(org, e2e.getE2EOrgString(E2EExample.encode(org, org, per)));
		// A null input yields an empty string.
		assertEquals("", e2e.getE2EOrgString(null));
	}

	@Test
	public void encryptedPiecesComeBackJoined() throws Exception
	{
		e2eMain e2e = new e2eMain(makeSeed.makeSeed());
		String typed = "0123456789ABCDEFGHIJ klmnopqrstuvwxyz!?";
		String encData = E2EExample.encrypt(typed, E2EExample.field(e2e, "extSeed", String.class));
		// 39 ASCII bytes split into pieces of 15, 15 and 9, and each becomes 24 Base64 characters,
		// giving 72, above the two-block bound of 48.
		assertTrue(encData.length() >= 48);
		assertEquals(typed, e2e.getDecEncData(encData));
	}
}
