/*
 * Tests the attendance calendar opened from the cloud OA tab: the in and out times of seeded days,
 * the monthly count, and the grid layout of months with 28, 29 and 31 days. The field shown
 * mirrors the month on screen, so goTo pages with the month buttons and tapDay can work out a
 * day's cell from it. Each page waits for the attendance of that month before checking.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.belnerel.dingdong.client.adapter.CalendarAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.CalendarBean;
import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BabyAsignActivityTest {

	/**
	 * Set by the test before any helper runs.
	 */
	private BabyAsignActivity a;
	/**
	 * Starts at the current month because the screen opens there; only goTo changes it, one month
	 * per click.
	 */
	private YearMonth shown = YearMonth.now();

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private CalendarAdapter adapter() {
		return (CalendarAdapter) ((GridView) a.findViewById(R.id.gv_show)).getAdapter();
	}

	/** Pages with the previous/next month buttons to the month, each page waiting for its attendance. */
	private void goTo(YearMonth target) {
		while (!shown.equals(target)) {
			boolean forward = shown.isBefore(target);
			click(a, forward ? R.id.tv_net_month : R.id.tv_prev_month);
			shown = forward ? shown.plusMonths(1) : shown.minusMonths(1);
			// Each page change loads that month's attendance in the background, so the test polls
			// before the next click or check.
			waitFor("attendance of " + shown, () -> adapter().getAttendMap() != null);
		}
		// The month title shows only the month number followed by 月.
		assertEquals(target.getMonthValue() + "月", text(R.id.tv_month));
	}

	/** The grid: blanks before the 1st as long as its weekday (Sunday first), the month's days, 42 cells. */
	private void assertLayout(YearMonth m, int days) {
		List<CalendarBean> cells = adapter().getCanlendarList();
		// getValue is 1 for Monday through 7 for Sunday, so modulo 7 gives the number of blanks
		// with Sunday first; a month starting on Wednesday gets 3 and one starting on Sunday gets
		// 0.
		int offset = m.atDay(1).getDayOfWeek().getValue() % 7;
		assertEquals(42, cells.size());
		for (int i = 0; i < 42; i++) {
			// Tag 0 marks blanks before the 1st, 1 the month's days and 2 the blanks after them up
			// to 42 cells.
			int tag = i < offset ? 0 : i < offset + days ? 1 : 2;
			assertEquals(m + " cell " + i, tag, cells.get(i).getTag());
			if (tag == 1) {
				// With an offset of 3, cell 3 holds day 1 and cell 4 holds day 2.
				assertEquals(i - offset + 1, cells.get(i).getDay());
			}
		}
		assertEquals(String.valueOf(m.getYear()), text(R.id.babay_asign_year_juse));
		// The week label shows the weekday of the 1st, as its full Chinese name.
		assertEquals(m.atDay(1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), text(R.id.babay_asign_week_juse));
	}

	/** Taps the day's cell and returns the in and out times shown. */
	private String tapDay(LocalDate d) {
		goTo(YearMonth.from(d));
		// The cell index is the month's offset plus the day minus 1; the 15th of a month starting
		// on Wednesday is cell 3 + 15 - 1 = 17.
		int pos = d.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + d.getDayOfMonth() - 1;
		((GridView) a.findViewById(R.id.gv_show)).performItemClick(null, pos, pos);
		return text(R.id.baby_enter_time_juse) + " " + text(R.id.baby_leave_time_juse);
	}

	@Test
	public void monthsWithInAndOutTimesAndTheirLayout() {
		a = CloudOaFragmentTest.openMenu("checkin");
		waitFor("this month's attendance", () -> adapter().getAttendMap() != null);
		LocalDate today = LocalDate.now();
		// The date line opens on today, shown as month and day.
		assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(R.id.babay_asign_moth_juse));

		// seed: the 1st, 2nd, 3rd and 8th day before today; the 8th has no leaving time
		assertEquals("入园时间：07:58 离园时间：17:02", tapDay(today.minusDays(3)));
		// The count line belongs to the month of three days ago, where tapDay left the screen, so
		// only the seeded days falling in that month are counted.
		long arrived = java.util.stream.Stream.of(1, 2, 3, 8)
				.filter(n -> YearMonth.from(today.minusDays(n)).equals(shown)).count();
		assertEquals("宝宝本月已签到" + arrived + "天", text(R.id.baby_asign_number));
		// The eighth day before today shows its arrival time and dashes for the missing leaving
		// time.
		assertEquals("入园时间：08:20 离园时间：--:--", tapDay(today.minusDays(8)));
		// Forty days back lies outside the seed, so both times show dashes.
		assertEquals("入园时间：--:-- 离园时间：--:--", tapDay(today.minusDays(40)));

		// February of the nearest leap year, then of the year before it
		int leap = today.getYear();
		// Searches forward from this year for the first year whose February has 29 days.
		while (!YearMonth.of(leap, 2).isLeapYear()) {
			leap++;
		}
		// Going from February of the leap year back to the year before, then to its December and
		// on to the next January, pages across a year boundary in both directions.
		goTo(YearMonth.of(leap, 2));
		assertLayout(shown, 29);
		goTo(YearMonth.of(leap - 1, 2));
		assertLayout(shown, 28);
		goTo(YearMonth.of(leap - 1, 12));
		assertLayout(shown, 31);
		goTo(YearMonth.of(leap, 1));
		assertLayout(shown, 31);
	}

	@Test
	public void aBlankCellDrawnOnARecycledDayShowsNoDay() {
		// A day cell marked selected and a blank after-month cell share one adapter to test view
		// reuse.
		CalendarBean day = new CalendarBean();
		day.setTag(1);
		day.setDay(5);
		day.setSelected(true);
		CalendarBean blank = new CalendarBean();
		blank.setTag(2);
		CalendarAdapter cal = new CalendarAdapter(RuntimeEnvironment.getApplication(), new ArrayList<CalendarBean>(Arrays.asList(day, blank)));
		TextView cell = (TextView) cal.getView(0, null, null);
		assertEquals("5", cell.getText().toString());
		// Drawing the blank into the view that showed day 5 must clear its text, so a recycled
		// cell shows no stale day.
		cal.getView(1, cell, null);
		assertEquals("", cell.getText().toString());
	}
}
