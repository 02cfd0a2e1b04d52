/*
 * Produces pseudo-random numbers, creating a new java.util.Random on every call.
 */
package com.prinevia.lsq.tools;

import java.util.Random;

public class CToolsRunner {

	public int getRandom() {
		// nextInt needs endInt > beginInt; this call yields 0 to 65534.
		return getRandom(0, 65535);
	}

	public int getRandom(int beginInt, int endInt) {
		Random rnd = new Random();
		// Result lies in [beginInt, endInt): (5, 8) gives 5, 6 or 7.
		return beginInt + rnd.nextInt(endInt - beginInt);
	}

	public long getRandomLong(long beginInt) {
		Random rnd = new Random();
		return beginInt + rnd.nextLong();
	}
}
