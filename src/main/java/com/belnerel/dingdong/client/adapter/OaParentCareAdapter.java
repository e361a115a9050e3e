/*
 * Binds ParentNotice entries into parent_care_item rows with a remote icon, a read-state tag, a
 * time and the notice text. Icons load asynchronously through the Universal Image Loader singleton
 * with the shared MyApplication.bgOps options. Each bind either starts a new load for the recycled
 * view or cancels a pending one.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.adapter.BaseListAdapter;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.ParentNotice;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class OaParentCareAdapter extends BaseListAdapter<ParentNotice>{

	private LayoutInflater inflater;
	private Context context;
	public OaParentCareAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	protected void onReachBottom() {
	}
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parent_care_item, null);
		}
		TextView tvContent = ViewHolder.get(convertView, R.id.tv_notice_content);
		RoundImageView ivIcon = ViewHolder.get(convertView, R.id.iv_notice_icon);
		TextView tvReplyState = ViewHolder.get(convertView, R.id.tv_state);
		TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
		ParentNotice notice = mList.get(position);
		if (notice != null) {
			// The path is appended to the resource base address. An empty path resets the icon.
			if (!StringUtil.isEmpty(notice.getXplj())) {
				ImageLoader.getInstance().displayImage("http://resource.school.example/"+notice.getXplj(), ivIcon, MyApplication.bgOps);
			} else {
				// Cancelling first stops an earlier load started for this recycled view from
				// replacing the default image after it is set.
				ImageLoader.getInstance().cancelDisplayTask(ivIcon);
				ivIcon.setImageResource(R.drawable.defaultimage);
			}
			// mutate gives this view its own drawable state, so setColor does not recolour other
			// rows' tags that share the same background resource. The cast requires the tv_state
			// background to be a GradientDrawable; anything else throws ClassCastException.
			GradientDrawable state = (GradientDrawable) tvReplyState.getBackground().mutate();
			// A getIsnew of "0" drives both the oa_menu_red colour here and the 已读 label below.
			// Any other value, null included, gives oa_menu_text and 未读.
			if ("0".equals(notice.getIsnew())) {
				state.setColor(context.getResources().getColor(R.color.oa_menu_red));
			} else {
				state.setColor(context.getResources().getColor(R.color.oa_menu_text));
			}
			tvReplyState.setText("0".equals(notice.getIsnew()) ? "已读" : "未读");
			tvTime.setText(notice.getDzsj());
			tvContent.setText(notice.getDznr());
		}
		return convertView;
	}

	
}
