/*
 * Formats the current time, measures elapsed milliseconds since an earlier reading, and shifts a
 * yyyy-MM-dd date by a signed number of days.
 */
package com.prinevia.lsq.timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CTimerRunner {

	/**
	 * Current time formatted as yyyy-MM-dd HH:mm:ss
	 */
	public String getTodayDateTimer() {
		return getTodayDateTimer("yyyy-MM-dd HH:mm:ss");
	}

	public String getTodayDateTimer(String format) {
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(now);
	}

	public long getTodayDateMillis() {
		return System.currentTimeMillis();
	}

	public long getSubMillis(long oldTimer) {
		// oldTimer should come from getTodayDateMillis, so the result is the elapsed milliseconds.
		return System.currentTimeMillis() - oldTimer;
	}

	/**
	 * Shifts a yyyy-MM-dd date by the given number of days
	 * 
	 * @param today
	 * @param dayOffset
	 * @return the shifted date as yyyy-MM-dd
	 */
	public String getYestodayDateTimer(String today, Integer dayOffset) {
		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(today);
			calendar.setTime(date);
			// add carries across month and year: shifting day 1 of January by -1 gives the last
			// day of the previous December.
			calendar.add(Calendar.DATE, dayOffset);
		} catch (ParseException e) {
			// If parsing fails the calendar keeps the current time, so today's date comes back
			// without the shift.
			e.printStackTrace();
		}
		// Calendar.MONTH counts from 0, hence +1; month and day are then padded to two digits, so
		// 3 becomes 03.
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String day = String.valueOf(calendar.get(Calendar.DATE));
		if (day.length() < 2) {
			day = "0" + day;
		}
		if (month.length() < 2) {
			month = "0" + month;
		}
		return calendar.get(Calendar.YEAR) + "-" + month + "-"
				+ day;
	}
}
