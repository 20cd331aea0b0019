package com.common.util.encrypt;

import java.util.Arrays;

public class PKCS5Padding implements CryptoPadding {
	/**
	 * add payload padding: n bytes of value n up to the next multiple of blocksize
	 *
	 * @param data Buffer
	 * @param blocksize Pad Block Size
	 */
	public byte[] addPadding(byte[] data, int blocksize) {
		// n is always 1..blocksize, so aligned data gets a whole extra block: 16 bytes at
		// blocksize 16 gives n=16 and 32 bytes.
		int n = blocksize - data.length % blocksize;
		byte[] padded = Arrays.copyOf(data, data.length + n);
		Arrays.fill(padded, data.length, padded.length, (byte)n);
		return padded;
	}
	
	/**
	 * remove payload padding
	 *
	 * @param data Buffer
	 * @param blocksize Pad Block Size
	 */
	public byte[] removePadding(byte[] data, int blocksize) {
		// The last byte is read unsigned. Empty input yields 0 and is refused below.
		int n = data.length == 0 ? 0 : data[data.length - 1] & 0xFF;
		if (n < 1 || n > blocksize || n > data.length) {
			throw new IllegalArgumentException("invalid padding [" + n + "]");
		}
		return Arrays.copyOf(data, data.length - n);
	}
}
