/*
 * Checks the timer runner's formatting of today, elapsed milliseconds, and shifting a date string
 * by whole days across month, leap-year and year ends.
 */
package com.prinevia.lsq.timer;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class CTimerRunnerTest {
	CTimerRunner runner = new CTimerRunner();

	@Test
	void formatsToday() {
		String before = LocalDate.now().toString();
		String today = runner.getTodayDateTimer("yyyy-MM-dd");
		// Either date read around the call is accepted, so the test holds if midnight passes
		// between them.
		assertTrue(today.equals(before) || today.equals(LocalDate.now().toString()), today);
		assertTrue(runner.getTodayDateTimer().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	void measuresMillisSince() {
		// A start 1500 ms in the past must give at least 1500, with the upper bound as slack.
		long sub = runner.getSubMillis(runner.getTodayDateMillis() - 1500);
		assertTrue(sub >= 1500 && sub < 60000, String.valueOf(sub));
	}

	@Test
	void shiftsDatesAcrossMonthAndYearEnds() {
		assertEquals("2026-02-28", runner.getYestodayDateTimer("2026-03-01", -1));
		assertEquals("2024-02-29", runner.getYestodayDateTimer("2024-03-01", -1));
		assertEquals("2027-01-01", runner.getYestodayDateTimer("2026-12-31", 1));
		assertEquals("2025-12-27", runner.getYestodayDateTimer("2026-01-03", -7));
	}
}
