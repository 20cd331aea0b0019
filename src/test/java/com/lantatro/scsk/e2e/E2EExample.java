package com.lantatro.scsk.e2e;

import com.common.selfE2E.SCSKSelfE2EClass;
import com.common.util.encrypt.PKCS5Padding;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.DatatypeConverter;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.springframework.mock.web.MockHttpServletRequest;

// The caller's and the browser's part: a mock request stands in for the container's.
public class E2EExample {

	public static void main(String args[]) throws Exception
	{
		int seed = makeSeed.makeSeed();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("issueSeed", Integer.toString(seed));

		SCSKSelfE2EClass e2e = new SCSKSelfE2EClass();
		e2e.init(request);
		String typed = "p@ssW0rd!";
		// This field carries only a mask. The typed value travels in the twin.
		request.addParameter("passwd", "*********");
		request.addParameter("_E2E123_passwd", encode(typed, e2e.getOrgCharSet(), e2e.getPerCharSet()));
		System.out.println("SCSKSelfE2EClass passwd [" + e2e.getElementEncData("passwd", request) + "]");

		e2eMain main = new e2eMain(seed);
		String permuted = encode(typed, new String(field(main, "originCharSet", char[].class)), new String(field(main, "perCharSet", char[].class)));
		System.out.println("e2eMain getE2EOrgString [" + main.getE2EOrgString(permuted) + "]");
		// These 40 bytes give three blocks, or 72 Base64 characters.
		String secret = "Typed {text} longer than one SEED block~";
		System.out.println("e2eMain getDecEncData [" + main.getDecEncData(encrypt(secret, field(main, "extSeed", String.class))) + "]");
	}

	// the browser's table: each character of orgCharSet stands as the one at its place in perCharSet
	public static String encode(String typed, String orgCharSet, String perCharSet)
	{
		StringBuilder out = new StringBuilder();
		for (char c : typed.toCharArray()) {
			// A character missing from orgCharSet gives indexOf -1, and charAt then throws
			// StringIndexOutOfBoundsException.
			out.append(perCharSet.charAt(orgCharSet.indexOf(c)));
		}
		return out.toString();
	}

	// the browser's SEED step: pieces of at most 15 bytes, each padded to one block, encrypted and Base64-encoded
	public static String encrypt(String typed, String keyHex)
	{
		SEEDEngine engine = new SEEDEngine();
		engine.init(true, new KeyParameter(DatatypeConverter.parseHexBinary(keyHex)));
		// Pieces split at bytes, so one UTF-8 character may span two blocks.
		byte[] data = typed.getBytes(StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		// At most 15 bytes per piece keeps each padded piece one block. A 16-byte piece would pad
		// to 32, and only its first block would be encrypted. For example, 40 bytes split as 15,
		// 15 and 10.
		for (int i = 0; i < data.length; i += 15) {
			byte[] piece = new byte[Math.min(15, data.length - i)];
			System.arraycopy(data, i, piece, 0, piece.length);
			byte[] block = new PKCS5Padding().addPadding(piece, 16);
			engine.processBlock(block, 0, block, 0);
			// Each block becomes 24 Base64 characters ending in "==". The blocks are joined with
			// no separator.
			out.append(DatatypeConverter.printBase64Binary(block));
		}
		return out.toString();
	}

	// e2eMain keeps what the browser derives from the seed in private fields
	public static <T> T field(e2eMain e2e, String name, Class<T> type) throws Exception
	{
		Field f = e2eMain.class.getDeclaredField(name);
		// The fields are private, so access must be opened first.
		f.setAccessible(true);
		return type.cast(f.get(e2e));
	}
}
