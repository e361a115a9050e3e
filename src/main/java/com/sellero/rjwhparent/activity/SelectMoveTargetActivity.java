/*
 * Lets the user pick a class album to move a set of photos into, then moves them there. onCreate
 * reads the source album xcid and the photo ids, loads the albums with request 116, and wires a
 * tap to record selectedPos and highlight that row. The title's 确定 button sends request 26 with
 * the chosen album's aid; success sets RESULT_OK and closes the screen. selectedPos ties the tap,
 * the button and the reload together: it stays -1 until a tap and goes back to -1 each time the
 * list is refilled.
 */
package com.sellero.rjwhparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.belnerel.dingdong.client.adapter.OaBabyAlbumAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetClassAlbum;
import com.belnerel.dingdong.client.bean.localbean.Album;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the album that the photos "selectedIds" move to from album "xcid"; answers RESULT_OK
 * once they are moved.
 */
public class SelectMoveTargetActivity extends BaseActivity implements HttpWebServiceCallBack {

	private String xcid;
	private ArrayList<String> selectedIds;
	private OaBabyAlbumAdapter adapter;
	/**
	 * -1 means no album is chosen; the confirm button refuses to move anything until a tap sets it
	 * to 0 or more.
	 */
	private int selectedPos = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_move_target);
		xcid = getIntent().getStringExtra("xcid");
		selectedIds = getIntent().getStringArrayListExtra("selectedIds");
		setTitleText(this, "移动到相册", "返回", "确定", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedPos < 0) {
					showToast("请选择目标相册！");
				} else {
					// selectedPos indexes the adapter's filtered list, which no longer holds the
					// source album, so the position matches the row shown.
					doMovePhoto(((Album) adapter.getItem(selectedPos)).getAid());
				}
			}
		});
		ListView albumLv = (ListView) findViewById(R.id.move_target_lv);
		adapter = new OaBabyAlbumAdapter(this, true);
		albumLv.setAdapter(adapter);
		albumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPos = position;
				adapter.setSelectedItem(position);
			}
		});
		doGetAlbums();
	}

	/** Request 116: the class albums (the first page). */
	final void doGetAlbums() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("classid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "classid"));
		params.put("pageindex", "0");
		HttpWebService.getDataFromServer(116, params, true, this);
	}

	/** Request 26: moves the photos (pid, comma-separated as for deletePhoto) from xcid to aid. */
	final void doMovePhoto(String aid) {
		StringBuilder pids = new StringBuilder();
		// The null check in the loop condition turns a missing extra into an empty pid. Ids are
		// joined with commas, so ["a","b","c"] gives "a,b,c".
		for (int i = 0; selectedIds != null && i < selectedIds.size(); i++) {
			if (i > 0) {
				pids.append(",");
			}
			pids.append(selectedIds.get(i));
		}
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("pid", pids.toString());
		params.put("xcid", xcid);
		params.put("aid", aid);
		HttpWebService.getDataFromServer(26, params, true, this);
	}

	@Override
	public void onServerDataAcquired(int reqCode, HttpResult result, boolean flag) {
		dismissLoadDialog();
		switch (reqCode) {
		case 116:
			ResGetClassAlbum res = (ResGetClassAlbum) result.getObj();
			if (result.getResultCode() > 0 && res != null && res.getAlbumlist() != null) {
				// The album the photos are in is no target.
				List<Album> targets = new ArrayList<Album>();
				for (Album album : res.getAlbumlist()) {
					// Null albums are dropped too. When xcid is null, every album stays a target.
					if (album != null && (xcid == null || !xcid.equals(album.getAid()))) {
						targets.add(album);
					}
				}
				adapter.clear();
				adapter.appendToList(targets);
				adapter.putToMap();
				// The rows may have shifted, so the old choice is cleared; a confirm before the
				// next tap asks for a selection again.
				selectedPos = -1;
			} else {
				showError(result);
			}
			break;
		case 26:
			if (result.getResultCode() > 0) {
				showToast("移动成功！");
				// RESULT_OK tells the caller that the photos have left the source album.
				setResult(RESULT_OK);
				finish();
			} else {
				showError(result);
			}
			break;
		default:
			break;
		}
	}

	private void showError(HttpResult result) {
		if (!StringUtil.isEmpty(result.getResultMsg())) {
			showToast(result.getResultMsg());
		} else {
			showToast(result.getResultCode());
		}
	}
}
