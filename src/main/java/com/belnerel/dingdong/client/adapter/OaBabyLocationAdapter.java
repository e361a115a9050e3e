/*
 * Displays Student entries as location rows with an avatar, a name and an online status. It
 * extends BaseAdapter directly over the list given to the constructor. Each row's views are cached
 * in a Viewholder stored as the row's tag, so recycled rows skip findViewById.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.Student;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.List;

//宝贝定位界面适配器
public class OaBabyLocationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<Student> studentList;
	/**
	 * Holds the holder of the row bound last; it is reassigned on every getView call and read only
	 * within that call.
	 */
	private Viewholder vh;

	public OaBabyLocationAdapter(Context context, List<Student> studentList) {
		super();
		this.context = context;
		this.studentList = studentList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return studentList.size();
	}

	@Override
	public Object getItem(int position) {
		return studentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the position rather than the student
		// when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			vh = new Viewholder();
			// Inflating against parent without attaching gives the row the parent's layout params.
			convertView = layoutInflater.inflate(R.layout.baby_location_item,
					parent, false);
			vh.imgView = (RoundImageView) convertView.findViewById(R.id.riv_baby);
			vh.titleTv = (TextView) convertView.findViewById(R.id.tv_babyname);
			vh.iconImg = (ImageView) convertView
					.findViewById(R.id.iv_onlineicontrace);
			vh.iconTv = (TextView) convertView
					.findViewById(R.id.tv_onlinetxttrace);

			convertView.setTag(vh);
		} else {
			vh = (Viewholder) convertView.getTag();
		}
		Student student = studentList.get(position);

		if (student != null) {
			// An empty stupic resets the avatar, so a recycled row does not keep its previous image.
			if (!StringUtil.isEmpty(student.getStupic()))
				ImageLoader.getInstance().displayImage(
						"http://files.example/" + student.getStupic(),
						vh.imgView, MyApplication.bgOps);
			else {
				ImageLoader.getInstance().cancelDisplayTask(vh.imgView);
				vh.imgView.setImageResource(R.drawable.defaultimage);
			}

			vh.titleTv.setText(student.getStuname());
			// The status is set to the online icon and text for every student; nothing in the
			// entry is read for it.
			vh.iconImg.setImageResource(R.drawable.online);
			vh.iconTv.setText("在线");
		}
		return convertView;
	}

	class Viewholder {
		RoundImageView imgView;
		TextView titleTv;
		ImageView iconImg;
		TextView iconTv;

	}
}
