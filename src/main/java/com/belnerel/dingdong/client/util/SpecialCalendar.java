package com.belnerel.dingdong.client.util;

import android.widget.TextView;

import java.util.Calendar;

/**
 * Month-layout arithmetic for the attendance calendar. Months run from 1 to 12; weekdays run from
 * 0 (Sunday) to 6 (Saturday), so getWeekdayOfMonth is the number of blank cells before the 1st in
 * a grid whose rows start on Sunday. showWeek names the weekday of a day in the month last laid
 * out by getWeekdayOfMonth.
 */
public class SpecialCalendar {

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	/** weekday (0 = Sunday) of the 1st of the month last passed to getWeekdayOfMonth */
	private static int firstWeekday = -1;

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public static int getDaysOfMonth(boolean isLeapyear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		case 2:
			return isLeapyear ? 29 : 28;
		default:
			throw new IllegalArgumentException("month " + month);
		}
	}

	/** The weekday of the 1st of the month, 0 = Sunday ... 6 = Saturday. */
	public static int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// clear drops the current time fields so only year, month and day 1 count.
		cal.clear();
		// Calendar months start at 0, hence month - 1.
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 gives 0..6.
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}

	/** Shows the weekday name of the given day of the month last laid out. */
	public static void showWeek(TextView textView, int day) {
		// Before any layout, the current month is used.
		if (firstWeekday < 0) {
			Calendar now = Calendar.getInstance();
			getWeekdayOfMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
		}
		// With the 1st on a Wednesday (3), day 10 gives (3 + 9) % 7 = 5, Friday.
		textView.setText(WEEK_NAMES[(firstWeekday + day - 1) % 7]);
	}
}
