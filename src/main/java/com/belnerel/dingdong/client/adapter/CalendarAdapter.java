/*
 * Adapter that feeds a grid of calendar cells, one CalendarBean per cell, and paints each day
 * according to its tag, selection state and attendance record. Cells tagged 1 show their day
 * number; a selected cell gets the highlighted background and white text. An unselected day turns
 * green when the attendance map marks it as arrived. Both setters swap in new data and call
 * notifyDataSetChanged(), so the grid redraws from the current list and map.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnerel.dingdong.client.R;
import com.belnerel.dingdong.client.bean.jsonbean.CalendarBean;
import com.belnerel.dingdong.client.bean.localbean.AttendDay;

import java.util.ArrayList;
import java.util.Map;

/**
 * 日历适配器
 */
public class CalendarAdapter extends BaseAdapter {
	// 实例化集合，用来装载List<Calendar>
	private ArrayList<CalendarBean> list = new ArrayList<CalendarBean>();
	private Context context;
	/**
	 * Keyed by day of month as a decimal string, e.g. "7"; stays null until setAttendMap is
	 * called, and while null no attendance colouring is applied.
	 */
	private Map<String, AttendDay> mapAttend;

	public CalendarAdapter(Context context, ArrayList<CalendarBean> list) {
		this.list = list;
		this.context = context;
	}

	public Map<String, AttendDay> getAttendMap() {
		return mapAttend;
	}

	public ArrayList<CalendarBean> getCanlendarList() {

		return list;
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the CalendarBean; callers that need the bean must read
		// it from getCanlendarList().
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only inflated when the grid has no view to recycle; later calls reuse convertView
			// and overwrite its text, colour and background.
			convertView = LayoutInflater.from(context).inflate(R.layout.attendance_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.attendance_item);
		// 取得相应位置的calendar
		CalendarBean calendar = list.get(position);
		// Only cells tagged 1 get text and colours; other tags are reset to a blank cell, since a
		// recycled view would keep what it last showed.
		if (calendar.getTag() == 1) {
			// 显示日子
			int day = calendar.getDay();
			tv.setText(day + "");
			tv.setTextColor(Color.BLACK);
			// 如果被选取
			if (calendar.isSelected()) {
				tv.setBackgroundResource(R.drawable.calendar_click);
				tv.setTextColor(Color.WHITE);
			} else {
				tv.setBackgroundResource(R.drawable.calendar);
				if (mapAttend != null) {
					// Day 7 becomes key "7", so the map's keys must use the same unpadded format
					// or no cell is matched.
					String key = calendar.getDay() + "";
					AttendDay attendDay = mapAttend.get(key);
					// Only an arrive value of exactly "1" gives green text; any other value, or a
					// day missing from the map, keeps the black set above.
					if (attendDay != null && "1".equals(attendDay.getArrive())) {
						tv.setTextColor(context.getResources().getColor(R.color.green));
					}

				}

			}
		} else {
			tv.setText("");
			tv.setBackgroundResource(R.drawable.calendar);
		}

		return convertView;
	}

	public void setAttendMap(Map<String, AttendDay> mapAttend) {
		this.mapAttend = mapAttend;
		// Forces the grid to call getView again so attendance colours reflect the new map.
		notifyDataSetChanged();
	}

	public void setCanlendarList(ArrayList<CalendarBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
