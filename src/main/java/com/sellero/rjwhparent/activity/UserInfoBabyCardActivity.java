/*
 * Manages the attendance cards listed for the stored xsid. Request 123 loads them. A tap opens
 * BindAttendCardActivity with the card's number, name and id for editing, and the title's 添加 opens
 * the same screen with no card. A long tap asks before deleting. Add and edit both use REQ_BIND,
 * and onActivityResult reloads the whole list when that screen answers RESULT_OK. Deletion goes
 * through ApiRequest.deleAttendCard, whose answer returns as request 125 in the shared callback.
 * deletePosition carries the row from the dialog to that answer, so only the local row is removed
 * and no reload is needed.
 */
package com.sellero.rjwhparent.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.UserInfoBabyCardAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetAttendCard;
import com.belnerel.dingdong.client.bean.localbean.AttendCard;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的宝宝 / 考勤卡: the cards of request 123. A tap edits a card, a long tap deletes it (125), the
 * title's 添加 binds a new one; BindAttendCardActivity returns RESULT_OK and the list reloads.
 */
public class UserInfoBabyCardActivity extends BaseActivity implements OnItemClickListener,
		OnItemLongClickListener, HttpWebServiceCallBack {

	/**
	 * One request code serves both add and edit, since both only need a reload on RESULT_OK.
	 */
	private static final int REQ_BIND = 1;

	private UserInfoBabyCardAdapter adapter;
	private AlertDialog deleteDialog;
	/**
	 * The row whose deletion is waiting for an answer, or -1 when there is none. It is set only on
	 * confirm and reset after each 125 answer.
	 */
	private int deletePosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_baby_card);
		setTitleText(this, "考勤卡", "返回", "添加", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(UserInfoBabyCardActivity.this,
						BindAttendCardActivity.class), REQ_BIND);
			}
		});
		ListView listView = (ListView) findViewById(R.id.baby_card_lv);
		listView.setEmptyView(findViewById(R.id.baby_card_empty_tv));
		adapter = new UserInfoBabyCardAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		doGetCards();
	}

	private void doGetCards() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		// xsid picks whose cards are listed; dwid and userid go with it.
		params.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid"));
		HttpWebService.getDataFromServer(123, params, true, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AttendCard card = adapter.getList().get(position);
		Intent intent = new Intent(this, BindAttendCardActivity.class);
		intent.putExtra("cardNum", card.getCardid());
		intent.putExtra("cardName", card.getText());
		intent.putExtra("id", card.getId());
		startActivityForResult(intent, REQ_BIND);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showDeleteDialog(position);
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	private void showDeleteDialog(final int position) {
		// A new dialog is built on each long tap and replaces the field, so the listeners always
		// dismiss the latest one.
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The custom layout is set after show(), because the dialog only builds its window content
		// when it is shown; set earlier, the AlertDialog layout would replace it.
		window.setContentView(R.layout.dialog_delete);
		window.setGravity(Gravity.CENTER);
		TextView tipView = (TextView) window.findViewById(R.id.dialog_tip_tv);
		TextView confirmTv = (TextView) window.findViewById(R.id.dialog_confirm_btn);
		TextView cancelTv = (TextView) window.findViewById(R.id.dialog_cancel_btn);
		tipView.setText("确定删除这张考勤卡吗?");
		confirmTv.setText("删除");
		cancelTv.setText("取消");
		confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
				// The position is stored before the request, so the 125 answer knows which row to
				// drop.
				deletePosition = position;
				showLoadDialog();
				ApiRequest.deleAttendCard(adapter.getList().get(position).getId(),
						UserInfoBabyCardActivity.this);
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_BIND && resultCode == RESULT_OK) {
			doGetCards();
		}
	}

	@Override
	public void onServerDataAcquired(int requestCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		switch (requestCode) {
			case 123:
				if (result.getResultCode() > 0) {
					ResGetAttendCard res = (ResGetAttendCard) result.getObj();
					adapter.clear();
					if (res != null && res.getCardlist() != null) {
						adapter.appendToList(res.getCardlist());
					}
					adapter.notifyDataSetChanged();
				} else {
					showFailure(result);
				}
				break;
			case 125:
				if (result.getResultCode() > 0) {
					showToast("删除成功！");
					// The bounds check skips the local removal when the position no longer fits
					// the list, for example after a reload between confirm and answer.
					if (deletePosition >= 0 && deletePosition < adapter.getCount()) {
						adapter.deleteItem(deletePosition);
					}
				} else {
					showFailure(result);
				}
				// Reset on success and on failure alike, so a stale position is never reused.
				deletePosition = -1;
				break;
			default:
				break;
		}
	}

	private void showFailure(HttpResult result) {
		if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
