/*
 * Server side of a character-substitution scheme for form fields. init parses a seed stored in the
 * session and derives a 31-bit working seed from it through iterated MD5 over a table constant.
 * That seed drives a small generator that shuffles a 94-character table. getElementEncData maps
 * each submitted character back through that table, so init must run first; until then perCharSet
 * holds only zero characters.
 */
package com.common.selfE2E;

import java.security.MessageDigest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SCSKSelfE2EClass {

    private int issueSeed;
    private int realSeed;
    private int customCode = 100;
    private int socamCode = 2127518888;
    private char orgCharSet[] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~".toCharArray();
    private char perCharSet[] = new char[94];
    private int[] SBOX4 = {
        -1422829550, 1417784783, -65016402, 215310634,
        -1731399768, 328845217, 284161341, -366264613,
        -1899352553, -1846818654, -633447478, 1039025191,
        1695604683, -1549894613, -1108731577, -203613611
    };


	public void init(HttpServletRequest request) throws Exception{
		HttpSession session = request.getSession(true);
		//----------------------------------------------------------------------
		//                          발급 시드 설정
		//----------------------------------------------------------------------
		String temp = (String)session.getAttribute("issueSeed");
		issueSeed = Integer.parseInt(temp);
		// Order matters: makePreCharSet seeds its generator from realSeed, so realSeed must be set
		// first.
		makeRealSeed();
		makePreCharSet();
	}

	public String getIssueSeed(){
		return Integer.toString(issueSeed);
	}

    public int getRealSeed() throws Exception{
        return realSeed;
    }

    public String getOrgCharSet(){
		String  return_value = "";
		for(int i=0;i<orgCharSet.length;i++) {
			return_value += orgCharSet[i];
		}
        return return_value;
    }

    public String getPerCharSet(){
		String  return_value = "";
		for(int i=0;i<perCharSet.length;i++) {
			return_value += perCharSet[i];
		}
        return return_value;
    }

	public String getElementEncData(String ElementName, HttpServletRequest request)throws Exception{
		String return_value = "";
		// Null, the literal text "null" or an empty value is returned as is, with no decoding.
		if ((request.getParameter(ElementName) == null) || ("null".equals(request.getParameter(ElementName))) || ("".equals(request.getParameter(ElementName))))
		{
			return_value = request.getParameter(ElementName);
			return return_value;
		}
		//----------------------------------------------------------------------
		//                          JS 암호화된 데이터 복호화 하기
		//----------------------------------------------------------------------


		ElementName = "_E2E123_"+ElementName;

		// The encoded text comes from the prefixed parameter, which must be present whenever the
		// plain one is non-empty.
		String temp1 = request.getParameter(ElementName);
		
		String temp2 = "";
		String temp3 = "";
		int i;
		int j;

		for(i=0;i<temp1.length();i++) {
			temp2 = temp1.substring(i,i+1);
			temp3 = "";

			// Finds where the character sits in the shuffled table and emits the original
			// character at the same index; a character absent from the table adds nothing.
			for(j=0;j<orgCharSet.length;j++) {
				if(temp2.equals(Character.toString(perCharSet[j])))
				{
					temp3 = Character.toString(orgCharSet[j]);
				}
			}
			return_value += temp3;
		}

        return return_value;
    }

	public void makePreCharSet (){

		// 난수 만들기
		initr(realSeed);
		// Group sizes for digits, upper case, lower case and symbols sum to 94; since each pick
		// comes from the first remaining characters of perStr, every group is shuffled only within
		// itself, e.g. digits always map to digits.
		int perSize[] = {10,26,26,32};
		String perStr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
		int pIndex = 0;
		int r;
		int i,j;
		for(j=0;j<perSize.length;j++)
		{
			int size = perSize[j];
			// size is saved because perSize[j] shrinks each pass and serves as the modulus, which
			// keeps r below the count of group characters still left.
			for(i=0;i<size;i++)
				{
					r = (int)(nextr() % perSize[j]);
					perCharSet[pIndex++] = perStr.charAt(r);

					perSize[j]--;
					perStr = perStr.substring(0, r) + perStr.substring(r + 1);
				}
		}
	}

    public int makeRealSeed () throws Exception{
		int RealSeed = 0;
		int tempMSCode = customCode % 16;
		// 100 % 16 = 4 picks a negative int, so the sign-extended long prints as 16 hex digits and
		// substring(8,16) keeps its low 32 bits.
		String MSCode = Long.toHexString(SBOX4[tempMSCode]);
		MSCode = MSCode.substring(8,16);
		// Four copies give 32 hex digits, the 16 bytes md5_change_byte expects.
		MSCode = MSCode + MSCode + MSCode + MSCode;
		MSCode = MSCode.toUpperCase();
		MSCode = md5(MSCode, customCode);
		MSCode = MSCode.substring(0,8);

		RealSeed = (Integer.parseInt(MSCode,16)^socamCode^issueSeed)&0x7fffffff;
		realSeed = RealSeed;
        return RealSeed;
    }

	public static String md5(String temp, int count) throws Exception {

		byte[] temp1 = new byte[16];
		String retVal = "";
		// Each round parses the current 32 hex digits as bytes, hashes them and writes the digest
		// as 32 upper-case hex digits for the next round; a count of 0 returns an empty string.
		for( int j=0; j< count; j++) {

			temp1 = md5_change_byte(temp);

			byte[] digest = MessageDigest.getInstance("md5").digest(temp1);
			StringBuffer  s= new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				s.append(Integer.toString((digest[i]&0xf0)>>4,16));
				s.append(Integer.toString(digest[i]&0xf,16));
			}
			retVal = new String(s);
			retVal = retVal.toUpperCase();
			temp = retVal;
		}

		return retVal;
	}


	public static byte[] md5_change_byte(String temp) throws Exception {
		byte[] return_value = new byte[16];
		String temp1[] = new String[16];
		int temp2[] = new int[16];

		//16진수 값 2개씩 나누기
		for( int i=0; i<temp.length()/2; i++) {
			temp1[i] = temp.substring(i*2,i*2+2);
		}


		//16진수로 변환하기
		for(int i=0; i<temp1.length; i++) {
			temp2[i] = Integer.parseInt(temp1[i],16);
		}

		//리턴타입으로 변환하기
		for(int i=0; i<return_value.length; i++) {
			// The cast keeps the low 8 bits, so a pair such as FF becomes -1.
			return_value[i] = (byte)temp2[i];
		}

		return return_value;
	}


	private long moduler = 4054409299L;
	private long value;

	public void initr(int seed) {
		value = seed ^ (moduler + 1);
	}
 
    public long nextr() {
        // Squaring a value near 2^32 can pass the long range, so the sign bit is cleared before
        // the modulus; the result lies below moduler and is then cut to 31 bits, so it is never
        // negative.
        value = ((value +1) * (value+1) + 0x10001);
        value &= 0x7fffffffffffffffL;
        value %= moduler;
        value &= 0x7fffffff;

		return value;
    }

	
}
