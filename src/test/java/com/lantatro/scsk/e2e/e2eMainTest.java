package com.lantatro.scsk.e2e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class e2eMainTest {

	@Test
	public void permutedValueComesBack() throws Exception
	{
		new e2eMain(makeSeed.makeSeed());
		String org = new String(E2EExample.field("originCharSet", char[].class));
		String per = new String(E2EExample.field("perCharSet", char[].class));
		assertEquals(org, e2eMain.getE2EOrgString(E2EExample.encode(org, org, per)));
		assertEquals("", e2eMain.getE2EOrgString(null));
	}

	@Test
	public void encryptedPiecesComeBackJoined() throws Exception
	{
		new e2eMain(makeSeed.makeSeed());
		String typed = "0123456789ABCDEFGHIJ klmnopqrstuvwxyz!?";
		String encData = E2EExample.encrypt(typed, E2EExample.field("extSeed", String.class));
		assertTrue(encData.length() >= 48);
		assertEquals(typed, e2eMain.getDecEncData(encData));
	}
}
