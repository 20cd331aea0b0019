/*
 * Checks PKCS5Padding at its edges: aligned input gains a whole block, and a final byte larger
 * than the block size is refused.
 */
package com.common.util.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PKCS5PaddingTest {

	@Test
	public void wholeBlockIsAddedToAlignedDataAndTakenOff()
	{
		CryptoPadding padding = new PKCS5Padding();
		byte[] data = new byte[16];
		byte[] padded = padding.addPadding(data, 16);
		assertEquals(32, padded.length);
		// n = 16 - 16 % 16 = 16, so bytes 16 through 31 all hold 16.
		assertEquals(16, padded[31]);
		assertArrayEquals(data, padding.removePadding(padded, 16));
	}

	@Test(expected = IllegalArgumentException.class)
	public void padOfMoreThanABlockIsRefused()
	{
		byte[] data = new byte[16];
		data[15] = 17;
		new PKCS5Padding().removePadding(data, 16);
	}
}
