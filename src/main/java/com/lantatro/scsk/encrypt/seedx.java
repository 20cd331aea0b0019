/*
 * Decrypts one SEED block, given as Base64 under a hex key, strips its PKCS5 padding and decodes
 * what is left as UTF-8.
 */
package com.lantatro.scsk.encrypt;

import com.common.util.encrypt.CryptoPadding;
import com.common.util.encrypt.PKCS5Padding;

import java.nio.charset.StandardCharsets;

import javax.xml.bind.DatatypeConverter;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;

public class seedx {

	// key: 32 hex digits (16-byte SEED key), encData: Base64 of one 16-byte block
	public static String seedDecrypt(String key, String encData)
	{
		SEEDEngine engine = new SEEDEngine();
		engine.init(false, new KeyParameter(DatatypeConverter.parseHexBinary(key)));

		byte[] block = DatatypeConverter.parseBase64Binary(encData);
		byte[] plain = new byte[engine.getBlockSize()];
		// processBlock reads exactly 16 bytes from offset 0, so only the first block of a longer
		// input is decrypted and the rest is ignored.
		engine.processBlock(block, 0, plain, 0);

		CryptoPadding padding = new PKCS5Padding();
		// If the last decrypted byte is outside 1..16, removePadding throws
		// IllegalArgumentException.
		return new String(padding.removePadding(plain, engine.getBlockSize()), StandardCharsets.UTF_8);
	}
}
