package com.common.util.encrypt;

/**
 * removePadding takes the same block size that addPadding used.
 */
public interface CryptoPadding {
	/**
	 * add payload padding
	 *
	 * @param data Buffer
	 * @param blocksize Pad Block Size
	 */
	public byte[] addPadding(byte[] data, int blocksize);
	
	/**
	 * remove payload padding
	 *
	 * @param data Buffer
	 * @param blocksize Pad Block Size
	 */
	public byte[] removePadding(byte[] data, int blocksize);
}
