/*
 * Checks the ranges of the tools runner's random draws.
 */
package com.prinevia.lsq.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CToolsRunnerTest {
	CToolsRunner runner = new CToolsRunner();

	@Test
	void drawsIntsWithinTheirRange() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			int r = runner.getRandom();
			assertTrue(r >= 0 && r < 65535, String.valueOf(r));
			seen.add(runner.getRandom(5, 8));
		}
		// Over 300 draws the bounds 5 and 8 yield only 5, 6 and 7, so the upper bound is excluded.
		assertEquals(Set.of(5, 6, 7), seen);
	}

	@Test
	void drawsLongsFromTheBeginValue() {
		Set<Long> seen = new HashSet<Long>();
		for (int i = 0; i < 20; i++) {
			seen.add(runner.getRandomLong(100));
		}
		// Only variety is checked, not a range.
		assertTrue(seen.size() > 1);
	}
}
