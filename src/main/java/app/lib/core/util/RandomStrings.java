package app.lib.core.util;

import java.util.Random;

/**
 * Methods to generate random numbers and strings of various types
 *
 */

public class RandomStrings
{
	/**
	 * Get a random number between 0 and maxvalue - 1
	 * @param maxvalue
	 * 
	 * @return random number
	 */
	public static int nextIntBelow(int maxvalue)
	{
		// maxvalue must be positive; 0 throws ArithmeticException.
		return Math.abs(random.nextInt() % maxvalue);
	}

	public static int nextInt()
	{
		return random.nextInt();
	}

	public static long nextLong()
	{
		return random.nextLong();
	}


	/**
	 * Get a string of random digits
	 * 
	 * @param length
	 *            the number of digits desired
	 * @return String
	 */

	public static String randomDigits(int length)
	{
		byte bytes[] = new byte[length];
		for (int i = 0; i < length; i++) {
			// Values 0 to 9 are offset from '0', one ASCII byte per char.
			bytes[i] = (byte) ('0' + nextIntBelow(10));
		}
		return new String(bytes);
	}

	/**
	 * Get a string of alphanumeric digits (upper and lower case) digits
	 * 
	 * @param length
	 *            the number of digits desired
	 * @return String
	 */

	public static String randomAlphanumeric(int length)
	{
		byte bytes[] = new byte[length];
		for (int i = 0; i < length; i++) {
			// 0 to 9 map to '0' to '9', 10 to 35 to 'A' to 'Z', and 36 to 61 to 'a' to 'z'; for
			// example 37 gives 'b'.
			int d = nextIntBelow(62);
			if (d < 10)
				d += '0';
			else if (d < 36)
				d += 'A' - 10;
			else
				d += 'a' - 36;
			bytes[i] = (byte) d;
		}
		return new String(bytes);
	}


	/**
	 * Get a string of digits which are hex numbers ('0'-'9' or 'a''-'f')
	 * @param length of string
	 * @return String
	 */
	public static String randomHex(int length)
	{
		byte bytes[] = new byte[length];
		for (int i = 0; i < length; i++) {
			// 0 to 9 map to '0' to '9' and 10 to 15 to 'a' to 'f'; for example 12 gives 'c'.
			int r = nextIntBelow(16);
			if (r < 10)
				r += '0';
			else
				r += 'a' - 10;
			bytes[i] = (byte) r;
		}
		return new String(bytes);
	}

	/*
	 * shared generator, seeded with the class load time
	 */
	static final long startTime = System.currentTimeMillis();
	/**
	 * Two class loads in the same millisecond produce the same sequence.
	 */
	static Random random = new Random(startTime);
}
