/*
 * Checks the weekly meal page, which is opened from the OA menu. The shown helper turns the week
 * title and every meal row into one string, so each step can wait for a whole week's content at
 * once. The tests go forward and back across weeks 4 to 7, and check that a week with no meals
 * clears the rows of the week shown before it.
 */
package com.sellero.rjwhparent.activity;

import static com.sellero.rjwhparent.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.belnerel.dingdong.client.fragment.CloudOaFragmentTest;
import com.sellero.rjwhparent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OaFoodListActivityTest {

	/** The week title, then each meal row's text, e.g. "第5周 牛奶、面包 香蕉". */
	private static String shown(OaFoodListActivity a) {
		StringBuilder sb = new StringBuilder(((TextView) a.findViewById(R.id.time_main_tv)).getText());
		ListView lv = (ListView) a.findViewById(R.id.food_lv);
		// Every row is rendered fresh from the adapter, so the text is the current data and not a
		// recycled view.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			sb.append(' ').append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_food_name)).getText());
		}
		return sb.toString();
	}

	@Test
	public void thisWeekThenNextAndPreviousWeeks() {
		OaFoodListActivity a = CloudOaFragmentTest.openMenu("cookbook");
		// Week 5 has four rows; the last one shows the no-menu text.
		String now = "第5周 牛奶、面包 香蕉 米饭、红烧鸡块、西兰花 暂无食谱";
		waitFor("this week", () -> shown(a).equals(now));
		click(a, R.id.next_time_tv);
		waitFor("next week", () -> shown(a).equals("第6周 小米粥、鸡蛋 面条、牛肉"));
		click(a, R.id.last_time_tv);
		waitFor("this week again", () -> shown(a).equals(now));
		click(a, R.id.last_time_tv);
		waitFor("last week", () -> shown(a).equals("第4周 豆浆、包子 苹果 米饭、番茄炒蛋、青菜 酸奶"));
		// Going back from week 5 to week 4 leaves the back button's label as it was.
		assertEquals("上一周", ((TextView) a.findViewById(R.id.last_time_tv)).getText().toString());
	}

	@Test
	public void aWeekWithoutMealsShowsNoneOfTheWeekBefore() {
		OaFoodListActivity a = CloudOaFragmentTest.openMenu("cookbook");
		waitFor("this week", () -> shown(a).startsWith("第5周 "));
		click(a, R.id.next_time_tv);
		waitFor("next week", () -> shown(a).startsWith("第6周 "));
		click(a, R.id.next_time_tv);
		// For week 7 the result is the title alone, so no rows of week 6 are left in the list.
		waitFor("the week after, without meals", () -> shown(a).equals("第7周"));
	}
}
