/*
 * Shows a cloud OA page: a header with the stored user name, today's date, the first saved class,
 * the user's title and avatar, and a grid of menu entries. onCreateView builds the views and the
 * adapter. onActivityCreated then loads cached classes, profile and menus from MyApplication.db
 * and requests GETCLOUDOA with dwid, userid and xsid from preferences. A successful reply replaces
 * the stored menu table and refills the grid from the database, while a failed one shows the menus
 * cached at start. Tapping a menu opens its screen, clears the item's mark and saves it back.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhparent.MyApplication;
import com.sellero.rjwhparent.R;
import com.sellero.rjwhparent.activity.BabyAlbumActivity;
import com.sellero.rjwhparent.activity.BabyAsignActivity;
import com.sellero.rjwhparent.activity.BaseActivity;
import com.sellero.rjwhparent.activity.OaClassTableActivity;
import com.sellero.rjwhparent.activity.OaFoodListActivity;
import com.sellero.rjwhparent.activity.OaGameActivity;
import com.sellero.rjwhparent.activity.OaHomeHelperActivity;
import com.sellero.rjwhparent.activity.OaParentCareActivity;
import com.sellero.rjwhparent.activity.WebActivity;
import com.belnerel.dingdong.client.adapter.CloudOaAdapter;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.GetCloudOABean;
import com.belnerel.dingdong.client.bean.localbean.OaMenu;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.constant.NetConstant;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 
 *         类说明:云oa
 * 
 */
@SuppressLint("ValidFragment")
public class CloudOaFragment extends BaseFragment implements
		HttpWebServiceCallBack {
	private View rootView;

	private TextView topTitleNameTv, topTitleTimeTv, topTitleClassTv,topTitleCwTv;
	private BaseActivity act;
	/**
	 * Set in onActivityCreated and passed as the context for every preference read, so updataUI
	 * and doGetCloundOA must not run before that.
	 */
	MyApplication ap;
	private UserProfile userProfile;
	private List<ClassInfoElement> classList;
	/**
	 * Snapshot of the stored menus taken in onActivityCreated before the request. It is used only
	 * when the reply fails, because a successful reply deletes and rewrites the table.
	 */
	private List<OaMenu> oaMenus;
	private RoundImageView myHead;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_cloud_oa, container, false);
		initView();
		return rootView;
	}

	/**
	 * Gets its click listener only after a successful GETCLOUDOA reply, so until then this code
	 * attaches no action to the header.
	 */
	private RelativeLayout head_root_rl;

	private void initView() {
		myHead = (RoundImageView) rootView
				.findViewById(R.id.val_home_item_icon);
		head_root_rl = (RelativeLayout) rootView
				.findViewById(R.id.val_home_title);
		topTitleNameTv = (TextView) rootView
				.findViewById(R.id.val_home_title_master);
		topTitleTimeTv = (TextView) rootView
				.findViewById(R.id.val_home_title_time);
		topTitleClassTv = (TextView) rootView
				.findViewById(R.id.val_home_title_type);
		topTitleCwTv = (TextView) rootView
				.findViewById(R.id.val_home_title_status);
		GridView gv = (GridView) rootView.findViewById(R.id.gv_cloud_oa);
		// Created here, before onActivityCreated sends the request, so the reply handler and
		// updataUI find an adapter to fill.
		oaAdapter = new CloudOaAdapter(getActivity());
		gv.setAdapter(oaAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OaMenu temp = oaAdapter.getList().get(position );
				String menucode = temp.getMenucode();
				String menuurl = temp.getMenuurl();
				Intent intent = null;
				// A string switch compares with equals, so a null menucode throws
				// NullPointerException. An unknown code matches no case and leaves intent null.
				switch (menucode) {
				case "syllabus":	 //课表
					intent = new Intent(getActivity(), OaClassTableActivity.class);
					// Clearing the mark removes the "1" that DbDao.isOAClodeNewMsg counts as new,
					// so the item stops counting as new once it is saved below.
					temp.setMark("");
					break;
				case "parcare" : //家长关怀
					intent = new Intent(getActivity(), OaParentCareActivity.class);
					temp.setMark("");
					break;
				case "checkin"://宝贝考勤签到
					intent = new Intent(getActivity(), BabyAsignActivity.class);
					temp.setMark("");
					break;
				case  "album" : //班级相册
					intent = new Intent(getActivity(), BabyAlbumActivity.class);
					temp.setMark("");
					break;
				case "handbook": //在家指导
					intent = new Intent(getActivity(), OaHomeHelperActivity.class);
					temp.setMark("");
					break;
				case "cookbook": //本周食谱
					intent = new Intent(getActivity(), OaFoodListActivity.class);
					temp.setMark("");
					break;
				case "game":	 //游戏园网
					intent = new Intent(getActivity(), OaGameActivity.class);
					// The target page gets its own query string. For example, a menuurl of
					// .../game with dwid 5, userid 7 and xsid 9 becomes
					// .../game?dwid=5&userid=7&xsid=9&platform=android. The values are appended
					// without URL encoding.
					intent.putExtra("url", menuurl+"?dwid="+MyApplication.spUtil.getStrPreferenceByParamName(ap, "dwid")+"&userid="+MyApplication.spUtil.getStrPreferenceByParamName(ap, "userid")+"&xsid="+MyApplication.spUtil.getStrPreferenceByParamName(ap, "xsid")+"&platform=android");
					temp.setMark("");
					break;
				}
				if (temp!=null) {
					// Saving the item lets the cleared mark survive the next findAll, which
					// updataOAViewTipsState uses to rebuild the grid. Items with an unknown code
					// are saved unchanged.
					MyApplication.db.update(temp);
				}
				// 未知的菜单编码没有对应界面
				if (intent != null) {
					startActivity(intent);
				}
			}
		});
	}
	private void doGetCloundOA() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"dwid"));
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userid"));
		params.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"xsid"));
		HttpWebService.getDataFromServer(NetConstant.GETCLOUDOA, params, true, this);
	}
	CloudOaAdapter oaAdapter ;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		act = (BaseActivity) getActivity();
		ap = (MyApplication) act.getApplication();
		classList = MyApplication.db.findAll(ClassInfoElement.class);
		List<UserProfile> profileList = MyApplication.db
				.findAll(UserProfile.class);
		if (!profileList.isEmpty()) {
			userProfile = profileList.get(0);
		}
		oaMenus = MyApplication.db.findAll(OaMenu.class);
		doGetCloundOA();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so ap and classList are set when the header is
		// filled; each resume also reloads the grid.
		updataUI();
	}

	@Override
	public void onServerDataAcquired(int requestType, HttpResult result, boolean more) {
		switch (requestType) {
		case NetConstant.GETCLOUDOA:
			GetCloudOABean cloudOABean = (GetCloudOABean) result.getObj();
			// Success needs a positive result code and a parsed bean. A successful bean with null
			// data changes nothing, neither the menus nor the header.
			if (result.getResultCode()>0 && cloudOABean!=null) {
				if (cloudOABean.getData()!=null) {
					// Copied into a final local so the click listener can capture the URL; an
					// empty URL makes the header tap do nothing.
					final  String schoolurl = cloudOABean.getData().getSchoolurl();
					head_root_rl.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (!StringUtil.isEmpty(schoolurl)) {
								Intent intent = new Intent(getActivity(), WebActivity.class);
								intent.putExtra("url", schoolurl);
								intent.putExtra("title", "校园官网");
								startActivity(intent);
							}
						}
					});
					 // The whole table is cleared first, so it holds only the server's list. If
					 // that list is null or empty, the table stays empty and the grid isn't
					 // refilled, which leaves earlier items on screen.
					 MyApplication.db.deleteAll(OaMenu.class);
					List<OaMenu> oalist = cloudOABean.getData().getMenu();
					if (oalist!=null && !oalist.isEmpty()) {
						for (OaMenu oaMenu : oalist) {
							MyApplication.db.save(oaMenu);
						}
						updataOAViewTipsState();
					}
				}
			}else {
				if (oaMenus!=null && !oaMenus.isEmpty()) {
					oaAdapter.clear();
					oaAdapter.appendToList(oaMenus);
				}
			} 
			break;
		}
	}
	/**
	 * 更新云oa更新提醒
	 */
	public void updataOAViewTipsState() {
		List<OaMenu> tempList = MyApplication.db.findAll(OaMenu.class);
		if (!tempList.isEmpty()) {
			oaAdapter.clear();
			oaAdapter.appendToList(tempList);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) updataOAViewTipsState(); // MainActivity shows its tabs without resuming them
	}

	public void updataUI() {
		topTitleNameTv.setText(MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userName"));
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		topTitleTimeTv.setText(format.format(new Date(System.currentTimeMillis())));
		// With no stored class, the class line keeps whatever text it had.
		if (!classList.isEmpty()) {
			ClassInfoElement temp = classList.get(0);
			topTitleClassTv.setText(temp.getClassname());
		}
		String userCW = MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userChengwei");
		topTitleCwTv.setText(userCW);
		ImageLoader.getInstance().displayImage(
				"http://resource.example/"
						+ MyApplication.spUtil
								.getStrPreferenceByParamName(
										ap,
										"userImage"),
				myHead, MyApplication.bgOps);
		// Rebuilding the grid here shows the marks cleared by item taps when the user returns.
		updataOAViewTipsState();
	}

}
