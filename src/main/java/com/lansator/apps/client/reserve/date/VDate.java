/*
 * Represents a calendar date as a year, a month from 1 to 12 and a day. It can be built from a
 * java.util.Date, from a Date shifted by some days, or from checked numbers through create, and
 * DateUtils decides what is valid. An invalid date leaves all three fields at 0. Conversions back
 * to Date use local midnight, and compare and getDuration rely on that.
 */
package com.lansator.apps.client.reserve.date;

import java.io.Serializable;
import java.util.Date;

import unnamed.DateUtils;

public class VDate implements Serializable {

	private static final long serialVersionUID = 1L;
	// 年
	private int year;
	// 月
	private int month;
	// 日
	private int day;
	// 是否合法
	private boolean valid = false;

	private VDate() {
	}

	public VDate(Date d) {
		this.setDate(d.getYear() + 1900, d.getMonth() + 1, d.getDate());
	}

	/**
	 * Adds the days to the day of the month and lets the lenient Date constructor roll the result
	 * over, so day 30 of a 31-day month plus 5 becomes day 4 of the next month; the time of day is
	 * dropped.
	 */
	public VDate(Date d, int days) {
		Date shifted = new Date(d.getYear(), d.getMonth(), d.getDate() + days);
		this.setDate(shifted.getYear() + 1900, shifted.getMonth() + 1, shifted.getDate());
	}

	/**
	 * Returns null instead of throwing when DateUtils rejects the numbers.
	 */
	public static VDate create(int year, int month, int day) {
		VDate openDate = null;
		if (DateUtils.isValidDay(year, month, day)) {
			VDate newDate = new VDate();
			if (newDate.setDate(year, month, day)) {
				openDate = newDate;
			}
		}
		return openDate;
	}

	long toEpochSecond() {
		return new Date(year - 1900, month - 1, day).getTime() / 1000;
	}

	/**
	 * Fields change only when the date passes; valid becomes true here and nothing resets it to
	 * false.
	 */
	private boolean setDate(int year, int month, int day) {
		boolean result = true;
		if (!isValidDate(year, month, day)) {
			result = false;
		} else {
			this.year = year;
			this.month = month;
			this.day = day;
			valid = true;
		}
		return result;
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public Date getDate() {
		return new Date(year - 1900, month - 1, day);
	}

	private boolean isValidDate(int year, int month, int day) {
		return DateUtils.isValidDay(year, month, day);
	}

	/**
	 * 比较 比较的时候用的是Long型的秒
	 */
	public int compare(VDate otherDate) {
		long thisTime = toEpochSecond();
		long otherTime = otherDate.toEpochSecond();
		return thisTime < otherTime ? -1 : thisTime == otherTime ? 0 : 1;
	}

	/**
	 * 带2小时的比较，判断如果在今天之后就直接返回结果
	 */
	public int compareWithTwoH(VDate otherDate) {
		// The result depends on the current clock and otherDate, not on this object's date. It is
		// 0 while now minus 24 h is before otherDate's midnight plus 2 h, so for yesterday's date
		// it is 0 until 02:00 today and 1 after that; it never returns -1.
		long thisTime = System.currentTimeMillis() / 1000 - 60 * 60 * 24;
		long otherTime = otherDate.toEpochSecond() + 60 * 60 * 2;
		return thisTime < otherTime ? 0 : 1;
	}

	/**
	 * 获取两个日期之间的天数
	 */
	public static int getDuration(VDate startDate, VDate endDate) {
		int duration = 0;
		duration = (int) DateUtils.daysBetween(startDate.getDate(),
				endDate.getDate());
		return duration;
	}
}
