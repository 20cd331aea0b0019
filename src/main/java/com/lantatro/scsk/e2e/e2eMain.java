/*
 * Decodes values sent from a client. The constructor turns an issued seed into a 31-bit working
 * seed, a 32-hex-digit key and a shuffled 94-character table. getE2EOrgString maps shuffled
 * characters back to the originals, and getDecEncData decrypts 24-character blocks with seedx
 * using the key. Both rely on state set only in the constructor.
 */
package com.lantatro.scsk.e2e;

import com.lantatro.scsk.encrypt.seedx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.bind.DatatypeConverter;

public class e2eMain {

	private static int[] SBOX4 = {
			-1422829550, 1417784783, -65016402, 215310634,
        	-1731399768, 328845217, 284161341, -366264613,
        	-1899352553, -1846818654, -633447478, 1039025191,
        	1695604683, -1549894613, -1108731577, -203613611
    };
	private static int seed = 0;
	private long realSeed = 0;
	private String extSeed = "";
	private static char[] originCharSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~".toCharArray();
	private char[] perCharSet = new char[94];

	public e2eMain(int seed)
	{
		long xtemp[] = new long[4];
		xtemp[0] = seed & 0xFFFFFFFFL;
		// 110 % 16 = 14 selects the table row, and 110 MD5 rounds yield an unsigned 32-bit code.
		xtemp[1] = GetCustomerCode(110);
		xtemp[2] = 2127518888;
		// XOR of the three values, masked to 31 bits so the working seed is non-negative.
		xtemp[3] = (xtemp[1] ^ xtemp[2] ^ xtemp[0] ) & 0x7FFFFFFF;

		realSeed = xtemp[3];
		// makeExtSeed reads realSeed as its fourth field, so realSeed is assigned first.
		makeExtSeed(xtemp[0], xtemp[1], xtemp[2]);
		makeRandomTable(xtemp[3]);
	}

	public void makeExtSeed(long seedUrl, long LastCustomerCode, long definecustom)
	{
		extSeed = "";
		String nForth16 = "";
		String nForth8 = "";

		// Each of the four values is zero-padded to 8 hex digits, giving 32 digits that parse to
		// 16 bytes.
		nForth8 = Long.toHexString(seedUrl);
		while(nForth8.length() != 8)
		{
			nForth8 = "0" + nForth8;
		}
		nForth16 = nForth16 + nForth8;
		nForth8 = Long.toHexString(LastCustomerCode);

		while(nForth8.length() != 8)
		{
			nForth8 = "0" + nForth8;
		}
		nForth16 = nForth16 + nForth8;
		nForth8 = Long.toHexString(definecustom);
		while(nForth8.length() != 8)
		{
			nForth8 = "0" + nForth8;
		}
		nForth16 = nForth16 + nForth8;

		nForth8 = Long.toHexString(realSeed);
		while(nForth8.length() != 8)
		{
			nForth8 = "0" + nForth8;
		}
		nForth16 = nForth16 + nForth8;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = DatatypeConverter.parseHexBinary(nForth16);
			md.update(bytes, 0, bytes.length);
			byte[] tmpbyte = md.digest();

			nForth16 = "";
			// Each digest byte is XORed with the input byte at the same position and written as
			// two hex digits, so extSeed is 32 digits long.
			for(int j = 0; j < tmpbyte.length; j++) {
				int a = bytes[j]&0xFF;
				int b = tmpbyte[j]&0xFF;
				int c = (a ^ b);
				c &= 0x00FF;
				if (c < 0x10) {
					extSeed += "0";
				}
				extSeed += Integer.toHexString(c);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
	
	public static long GetCustomerCode(int CustomerCode)
	{
		int CustomCode = CustomerCode % 16;
		int nForth = SBOX4[CustomCode];

		// Row 14 is negative, so each toHexString gives 8 digits and the four copies form 32.
		String nForth16 = Integer.toHexString(nForth);
		nForth16 = nForth16 + Integer.toHexString(nForth);
		nForth16 = nForth16 + Integer.toHexString(nForth);
		nForth16 = nForth16 + Integer.toHexString(nForth);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			for(int i = 0; i < CustomerCode; i++)
			{
				byte[] bytes = DatatypeConverter.parseHexBinary(nForth16);
				md.update(bytes, 0, bytes.length);
				byte[] tmpbyte = md.digest();

				nForth16 = "";
				for(int j = 0; j < tmpbyte.length; j++) {
					int value = tmpbyte[j]&0xFF;

					if (value < 16) {
						nForth16 += "0";
					} 
					nForth16 = nForth16 + Integer.toHexString(value);
				}
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Long.parseLong reads the first 8 hex digits as an unsigned value from 0 to 2^32 - 1.
		return Long.parseLong(nForth16.substring(0, 8), 16);
	}

	public void makeRandomTable(long seed)
	{
		// 난수 만들기
		randinit(seed);
		int perSize[] = {10,26,26,32};
		String perStr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
		int pIndex = 0;
		int r;
		int i,j;
		for(j=0;j<perSize.length;j++)
		{
			int size = perSize[j];
			for(i=0;i<size;i++)
				{
					// Same group-wise shuffle as the selfE2E table; reandnext never returns a
					// negative value, so r is a valid index.
					r = reandnext() % perSize[j];
					perCharSet[pIndex++] = perStr.charAt(r);

					perSize[j]--;
					perStr = perStr.substring(0, r) + perStr.substring(r + 1);
				}
		}
	}

	private static long moduler = 4054409299L;
	private long value;

	public void randinit(long seed) {
		value = seed ^ (moduler + 1);
	}
 
    public int reandnext() {
        value = ((value +1) * (value+1) + 0x10001);
        value &= 0x7fffffffffffffffL;
        value %= moduler;
        value &= 0x7fffffff;

		return (int)value;
    }

	public String getE2EOrgString(String orgData){
		String retVal = "";

		try {
			char[] charArray = orgData.toCharArray();  // throws NullPointerException if orgData is null

			int i = 0;
			int j = 0;
	
			for(i=0;i<charArray.length;i++) {
				// A character not found in the table is dropped; any exception, such as one from a
				// null input, is swallowed and the text built so far is returned.
				for(j=0;j<originCharSet.length;j++) {
					if(perCharSet[j] == charArray[i]) {
	
						retVal += originCharSet[j];
						break;
					}
				}
			}
		} catch (Exception e) {
		}

		return retVal;

	}

	public String getDecEncData(String encData)
	{
		String retVal = "";


		int len = encData.length();
		// Only whole 24-character blocks are decrypted: 50 characters give two blocks and the last
		// 2 are ignored.
		for(int i = 0; i < len / 24; i++)
		{
			retVal += seedx.seedDecrypt(extSeed, encData.substring(0, 24));
			encData = encData.substring(24, encData.length());
		}
		return retVal;
	}

	
}
