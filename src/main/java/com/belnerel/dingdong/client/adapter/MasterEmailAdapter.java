/*
 * Binds message list rows from mList. The sender name and a coloured label come from the first
 * tag, with a fallback to fbr when the tag gives no name. Each row also shows the lynr content,
 * the fbsj time, a reply state taken from sfhf, and an avatar from the resource host. Label
 * colours come from comma-separated "r,g,b" strings in the tag's bgcolor and color.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.app.adapter.BaseListAdapter;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.bean.localbean.EmailMsg;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class MasterEmailAdapter extends BaseListAdapter<EmailMsg> {
	private Context context;
	private LayoutInflater inflater;

	public MasterEmailAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {

	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// The cell is inflated without a parent.
			convertView = inflater.inflate(R.layout.lv_item_leave_msg,
					null);
		}
		TextView replyStateTv = ViewHolder.get(convertView,
				R.id.tv_item_lv_leave_msg_reply_state);

		TextView dateTv = ViewHolder.get(convertView,
				R.id.tv_item_lv_leave_msg_data);

		TextView nameTv = ViewHolder.get(convertView,
				R.id.tv_item_lv_leave_msg_teacher_name);
		TextView lableTV = ViewHolder.get(convertView,
				R.id.tv_item_lv_leave_msg_lable_define);
		TextView contentTv = ViewHolder.get(convertView,
				R.id.tv_item_lv_leave_msg_content);
		RoundImageView headIv = ViewHolder.get(convertView,
				R.id.iv_item_lv_leave_msg);
		EmailMsg emailMsg = mList.get(position);
		
		if (emailMsg != null) {
			// Name and label are taken from the first tag only; without a usable first tag the sender
			// fbr is shown and the label hidden.
			if (emailMsg.getTagconfig() != null && !emailMsg.getTagconfig().isEmpty()
					&& emailMsg.getTagconfig().get(0) != null) {
				if (emailMsg.getTagconfig().get(0).getName() != null
						&& !emailMsg.getTagconfig().get(0).getName().isEmpty()) {
					nameTv.setText(emailMsg.getTagconfig().get(0).getName());
				} else {

					nameTv.setText(emailMsg.getFbr());
				}
				if (emailMsg.getTagconfig().get(0).getTag() != null
						&& !emailMsg.getTagconfig().get(0).getTag().isEmpty()) {
					lableTV.setVisibility(View.VISIBLE);
					lableTV.setText(emailMsg.getTagconfig().get(0)
							.getTag());
					if (emailMsg.getTagconfig().get(0).getBgcolor()!= null) {
						// For example, a bgcolor of "255,128,0" gives r 255, g 128 and b 0. The
						// value needs at least three parts, each a valid integer, or these calls
						// throw.
						int r=Integer.valueOf(emailMsg.getTagconfig().get(0).getBgcolor().split(",")[0]);
						int g=Integer.valueOf(emailMsg.getTagconfig().get(0).getBgcolor().split(",")[1]);
						int b=Integer.valueOf(emailMsg.getTagconfig().get(0).getBgcolor().split(",")[2]);
						// color is parsed the same way but is read only inside the bgcolor check,
						// so it must be non-null whenever bgcolor is.
						lableTV.setTextColor(Color.rgb(Integer.valueOf(emailMsg.getTagconfig().get(0).getColor().split(",")[0]),Integer.valueOf(emailMsg.getTagconfig().get(0).getColor().split(",")[1]),Integer.valueOf(emailMsg.getTagconfig().get(0).getColor().split(",")[2])));
						// mutate gives this label its own drawable state, so setColor does not
						// recolour other views that use the same shape resource.
						GradientDrawable myGrad = (GradientDrawable)context.getResources().getDrawable(R.drawable.shape_circle1).mutate();
						myGrad.setColor(Color.rgb(r,g,b));
						lableTV.setBackground(myGrad);
					}

				} else {
					// INVISIBLE hides the label but keeps its space.
					lableTV.setVisibility(View.INVISIBLE);
				}
			} else {
				nameTv.setText(emailMsg.getFbr());
				lableTV.setVisibility(View.INVISIBLE);
			}
			contentTv.setText(emailMsg.getLynr());
			dateTv.setText(emailMsg.getFbsj());
			// Only "1" shows the grey replied state. Any other value, null included, shows the
			// orange unreplied one.
			if ("1".equals(emailMsg.getSfhf())){
				replyStateTv.setText("已回复");
				replyStateTv.setTextColor(Color.parseColor("#999999"));

			}else {
				replyStateTv.setText("未回复");
				replyStateTv.setTextColor(Color.parseColor("#f78d63"));
			}
			
			// The avatar is loaded on every bind; icon is appended without an empty check.
			ImageLoader.getInstance().displayImage(
					"http://resource.school-app.example/"+emailMsg.getIcon(),
					headIv, MyApplication.bgOps);
		}

		return convertView;

	}

}
