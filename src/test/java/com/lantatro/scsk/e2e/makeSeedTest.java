/*
 * Checks that makeSeed returns a non-negative seed and that its main prints output ending in
 * complete cnt[0].
 */
package com.lantatro.scsk.e2e;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class makeSeedTest {

	@Test
	public void seedIsNeverNegative()
	{
		assertTrue(makeSeed.makeSeed() >= 0);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			makeSeed.main(new String[0]);
		} finally {
			// This restores the real stream even if main throws, so later output isn't swallowed.
			System.setOut(out);
		}
		assertTrue(printed.toString().trim().endsWith("complete cnt[0]"));
	}
}
