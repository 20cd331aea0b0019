/*
 * makeSeed returns a SecureRandom seed from 0 to Integer.MAX_VALUE - 1. main separately draws
 * 999999 Random values, prints each index and counts negative ones.
 */
package com.lantatro.scsk.e2e;

import java.security.SecureRandom;
import java.util.Random;

public class makeSeed {

	public static int makeSeed()
	{
		SecureRandom rand = new SecureRandom();
        int seed = rand.nextInt(Integer.MAX_VALUE);
		return seed;
	}

	public static void main(String args[])
	{
		Random rand = new Random();
		int cnt = 0;

		for (int i = 0; i < 999999; i++)
		{
			int seed = rand.nextInt(Integer.MAX_VALUE);

			System.out.println(i);
			if (seed < 0)
			{
				System.out.println("!!!!!!!!!!!!!!==>" + seed);
				cnt++;
			}
		}

		System.out.println("complete cnt[" + cnt + "]");

		

	}
}
