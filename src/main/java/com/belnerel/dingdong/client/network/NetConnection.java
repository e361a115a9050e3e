/*
 * Turns a numeric request id into a SOAP method call and then into a typed reply. getNetJsonData
 * looks the id up in a name table that the private constructor fills once. It builds a request
 * whose properties come from the caller's map and hands it to JsonHTTP. The reply string then goes
 * through parsJosnData with that same id, which picks the JSON bean class, copies the bean's state
 * and message into an HttpResult and, for most ids, attaches the bean itself. The single shared
 * instance holds only the name table; dealDoubleQuotes is a standalone string helper that uses no
 * instance state.
 */
package com.belnerel.dingdong.client.network;

import android.util.SparseArray;

import com.belnerel.dingdong.client.constant.NetConstant;
import com.common.core.http.HttpResult;
import com.common.core.util.LogUtil;
import com.common.lib.util.StringUtil;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.client.bean.jsonbean.BindAttendCardBean;
import com.belnerel.dingdong.client.bean.jsonbean.CommentMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.DelAttendCardBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteCommentBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetLinkBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetMsgBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetPublicMsgBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetSyncDataBean;
import com.belnerel.dingdong.client.bean.jsonbean.HiddenMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.LikeMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResAddAlbum;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendInfoList;
import com.belnerel.dingdong.client.bean.jsonbean.ResBabyAttendance;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResCollection;
import com.belnerel.dingdong.client.bean.jsonbean.ResDeleteStu;
import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetAttendCard;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetClassAlbum;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetCookBook;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetEmail;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetJsxx;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetLeave;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetMyAlbum;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNotice;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeMsg;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeRead;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetParentNotice;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetPhoto;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetSchedules;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuPro;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRate;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRateList;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStudent;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetTeaProfile;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetUsage;
import com.belnerel.dingdong.client.bean.jsonbean.ResGwlbBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResRateTemplateList;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.belnerel.dingdong.client.bean.localbean.CircleMoodBean;
import com.belnerel.dingdong.client.bean.localbean.GetCloudOABean;
import com.belnerel.dingdong.client.bean.localbean.ResGetApproval;

import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Pattern;

import org.ksoap2.serialization.SoapObject;

/**
 * Request helper reached through getInstant. The id a caller passes does two jobs: it names the
 * remote method and it selects the reply bean. So the same id must be used for sending and for
 * parsing, or the reply is read into the wrong class.
 */
public class NetConnection {
	/**
	 * Created lazily on the first getInstant call and returned unchanged on every later call, so
	 * the name table below is built only once.
	 */
	private static NetConnection instance;
	private static final String TAG = "NetConnection";

	/**
	 * Fifteen seconds in milliseconds: 1000 * 15 = 15000.
	 */
	public static final int HTTP_CONNECT_TIME_OUT = 1000 * 15;

	/**
	 * Two distinct paging flag values for callers to compare against: 0 for the last page, 1
	 * otherwise.
	 */
	public static final int LAST_PAGE = 0;
	public static final int NOT_LAST_PAGE = 1;

	/**
	 * Maps request id to remote method name. SparseArray keeps its keys sorted and finds them by
	 * binary search, so the order of the put calls does not matter (121 is added before 120). Ids
	 * with no entry, such as 1 to 9, 55, 103 and 113, return null from get.
	 */
	private SparseArray<String> array = new SparseArray<String>();

	public static final int reqTime = 1;

	/**
	 * Private, so the table is filled only when getInstant first creates the instance; nothing
	 * else writes to the array afterwards.
	 */
	private NetConnection() {
		array.put(10, "userLogin");
		array.put(11, "updatePwd");
		array.put(12, "updateAlbum");
		array.put(13, "sendNotice");
		array.put(14, "saveProfile");
		array.put(15, "replyEamil");
		array.put(16, "registerDeviceToken");
		array.put(17, "postAdvice");
		array.put(18, "p_Versioncheck");
		array.put(19, "p_UpFile");
		array.put(20, "p_PlayResource");
		array.put(21, "p_GetResouce");
		array.put(22, "p_GetDynamic");
		array.put(23, "p_FileinfoWithCover");
		array.put(24, "p_Fileinfo");
		array.put(25, "p_DelFile");
		array.put(26, "movePhoto");
		array.put(27, "likeMood");
		array.put(28, "issueMood");
		array.put(29, "hiddenMood");
		array.put(30, "getUsageHelp");
		array.put(31, "getUploadAlbum");
		array.put(32, "getTeacherProfile");
		array.put(33, "getStudentProfile");
		array.put(34, "getStudent");
		array.put(35, "getStation");
		array.put(36, "getSchedules");
		array.put(37, "getPublicMsg");
		array.put(38, "getPhoto");
		array.put(39, "getNoticeRead");
		array.put(40, "getNotice");
		array.put(41, "getMsg");
		array.put(42, "getLink");
		array.put(43, "getLeave");
		array.put(44, "getEmail");
		array.put(45, "getCookbook");
		array.put(46, "getCollection");
		array.put(47, "getClassAlbum");
		array.put(48, "getCircleMood");
		array.put(49, "getApproval");
		array.put(50, "deleteTeacher");
		array.put(51, "deleteStudent");
		array.put(52, "deletePhoto");
		array.put(53, "deleteMood");
		array.put(54, "addJxjhzp");
		array.put(56, "attendUpdate");
		array.put(57, "delStudentSign");
		array.put(58, "deleteVideo");
		array.put(59, "getClassNote");
		array.put(60, "getEssay");
		array.put(61, "getInstantHdxx");
		// Same method name as id 35. The two ids send an identical request, and only the id
		// decides how parsJosnData reads the reply.
		array.put(62, "getStation");
		array.put(63, "getLastHdxx");
		array.put(64, "getNewXx");
		array.put(65, "getRateTemplateList");
		array.put(66, "getStudentRate");
		array.put(67, "getStudentRateByWeekId");
		array.put(68, "getStudentRateList");
		array.put(69, "getStudentSignList");
		array.put(70, "getTeacher");
		array.put(71, "getTxl");
		array.put(72, "getVideolist");
		array.put(73, "getWeather");
		array.put(74, "photoAttendUpdate");
		array.put(75, "resetPassword");
		array.put(76, "SaveTemplate");
		array.put(77, "sendDynamicMsgAttach");
		array.put(78, "sendEssay");
		array.put(79, "sendGroupMsg");
		array.put(80, "sendHdxx");
		array.put(81, "sendMsgAttach");
		array.put(82, "sendStudentRate");
		array.put(83, "setAlbumCover");
		array.put(84, "stuAttendInfo");
		array.put(85, "studentSign");
		array.put(86, "updateHdxxState");
		array.put(87, "updatePassword");
		array.put(88, "updateStudentInfo");
		array.put(89, "updateUserinfo");
		array.put(90, "addAlbum");
		array.put(91, "addLeave");
		array.put(92, "sendMsg");
		array.put(93, "addStudent");
		array.put(94, "addTeacher");
		array.put(95, "commentMood");
		array.put(96, "dealApproval");
		array.put(97, "deleteAlbum");
		array.put(98, "deleteComment");
		array.put(99, "deleteLink");
		array.put(100, "getNoticeMsg");
		array.put(101, "sendParentNotice");
		array.put(102, "getParentNotice");
		array.put(104, "collectionControl");
		array.put(105, "addContact");
		array.put(106, "delContact");
		array.put(107, "requestVerifyCode");
		array.put(108, "checkVerifyCode");
		// Differs from id 75's name only in letter case. Names are sent exactly as written, so ids
		// 75 and 109 put different method name strings into the request.
		array.put(109, "ResetPassword");
		array.put(110, "saveUserData");
		array.put(111, "pushSet");
		array.put(112, "deleteTemplate");
		array.put(114, "getProfession");
		array.put(115, "signUp");
		array.put(116, "getAlbumlist");
		array.put(117, "getBabyAttendance");
		array.put(118, "sendEmail");
		array.put(119, "getMyEmail");
		array.put(121, "getMyAlbum");
		array.put(120, "cancelCollection");
		array.put(122, "GetSyncData");
		array.put(123, "GetAttendCard");
		array.put(124, "BindAttendCard");
		array.put(125, "DelAttendCard");
		array.put(126, "delParentNotice");
		array.put(127, "GetCloudOA");
		array.put(128, "UserRegister");
	}

	/**
	 * Builds a request for the method mapped to reqid under the fixed namespace and returns the
	 * raw reply string from JsonHTTP. Each map entry becomes one request property, added in the
	 * map's own iteration order, and every key (not its value) is logged as it is added. An empty map
	 * sends the request with no properties.
	 */
	private String executeWebServiceReq(int reqid, Map<String, String> params) {
		// SparseArray.get returns null for an id with no entry, and that null is then used as the
		// method name in the log line and in the request below.
		String methodName = array.get(reqid);

		LogUtil.d(TAG, "正在请求接口：" + methodName);
		// Every request shares this one fixed namespace; only the method name and the properties
		// vary from id to id.
		String namespace = "http://tempuri.org/";
		SoapObject request = new SoapObject(namespace, methodName);
		// The map must not be null. entrySet() is called on it directly, so a null map throws a
		// NullPointerException here, before anything is sent.
		for (Entry<String, String> entry : params.entrySet()) {
			request.addProperty(entry.getKey(), entry.getValue());
			LogUtil.d(TAG, entry.getKey());
		}
		// The method name is passed alongside the built request. Whatever string
		// JsonHTTP.getobject returns becomes the raw reply, and no parsing or checking happens in
		// this method.
		return JsonHTTP.getobject(methodName, request);
	}


	/**
	 * Returns the one shared instance, building it and its id table on the first call. Every
	 * caller afterwards gets the same object and therefore the same table.
	 */
	public static NetConnection getInstant() {
		if (instance == null) {
			instance = new NetConnection();
		}
		return instance;
	}

	/**
	 * 获取具体Json数据
	 * 
	 * @param reqid
	 *            协议ID
	 * @param params
	 *            参数Map
	 * @return 解析后的结果
	 */
	public HttpResult getNetJsonData(int reqid,
			Map<String, String> params) {
		// The same reqid drives both steps: here it names the remote method, and in parsJosnData
		// it picks the bean class. An id with a typed case therefore gets its parsed bean set as
		// the result's object.
		String jsonRes = executeWebServiceReq(reqid, params);
		return parsJosnData(reqid, jsonRes);
	}

	/**
	 * Decodes a raw reply for the given id into an HttpResult. An empty reply yields
	 * MSG_CONNECT_JSON_FAILED. Otherwise the id selects a bean class; the bean's exeustate state
	 * becomes the result code and its msg the result message. Every typed case except 115 also
	 * attaches the bean as the result object. Ids that parse ResBaseBean, whether by their own
	 * case or the default branch, attach nothing. Any exception during parsing sets the code to
	 * MSG_CONNECT_OTHER_FAILED.
	 */
	public HttpResult parsJosnData(int reqid, String jsonRes) {
		HttpResult result = new HttpResult();
		try {
			// The raw reply is logged in full before any check, so empty replies show up in the
			// log too.
			LogUtil.d(TAG, "jsonRes: " + jsonRes);
			// Checked before parsing, so an empty reply reports MSG_CONNECT_JSON_FAILED. Without
			// this check it would reach the JSON parser and end in the catch as
			// MSG_CONNECT_OTHER_FAILED, and callers could no longer tell the two apart.
			if(StringUtil.isEmpty(jsonRes)){
				result.setResultCode(NetConstant.MSG_CONNECT_JSON_FAILED);
				// Returns early with only the code set; the message and the object stay unset.
				return result;
			}
			String resultMsg = null;
			// Shared by every case that only reports code and message. Those cases parse into
			// ResBaseBean and never call setObj.
			ResBaseBean bean;
			// Cases take one of two shapes. Ids with a reply-specific bean parse into it and pass
			// it on through setObj. Ids that only report success or failure parse ResBaseBean and
			// leave the object unset.
			switch (reqid) {
			case 10:
				// The only case written without a brace block. Its local variable is therefore in
				// scope for the rest of the switch, so no later case can declare another variable
				// named mUserLoginBean.
				UserLoginBean mUserLoginBean = JSON.parseObject(jsonRes,
						UserLoginBean.class);
				// If getExeustate() returns null or the state cannot be made into an Integer, the
				// exception is caught below and the code becomes MSG_CONNECT_OTHER_FAILED. For
				// example, a state of 1 becomes result code 1.
				result.setResultCode(Integer.valueOf(mUserLoginBean.getExeustate().getState()));
				result.setResultMsg(mUserLoginBean.getExeustate().getMsg());
				result.setObj(mUserLoginBean);
				break;
			case 11: {
				// Parses exactly as the default branch does. Giving this id its own bean class
				// later means changing only this case.
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 12: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 13: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 15: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 16: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 17: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 26: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			// From here most typed cases follow one pattern: parse into the class named in the
			// case, copy state and message, and keep the bean. Callers cast the stored object back
			// to that class for this id.
			case 27: {
				LikeMoodBean obj = JSON.parseObject(jsonRes,
						LikeMoodBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 28: {
				IssueMoodBean obj = JSON.parseObject(jsonRes,
						IssueMoodBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 29: {
				HiddenMoodBean obj = JSON.parseObject(jsonRes,
						HiddenMoodBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 30: {
				ResGetUsage obj = JSON.parseObject(jsonRes,
						ResGetUsage.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 32: {
				ResGetTeaProfile obj = JSON.parseObject(jsonRes,
						ResGetTeaProfile.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 33: {
				ResGetStuPro obj = JSON.parseObject(jsonRes,
						ResGetStuPro.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 34: {
				ResGetStudent obj = JSON.parseObject(jsonRes,
						ResGetStudent.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 36: {
				ResGetSchedules obj = JSON.parseObject(jsonRes,
						ResGetSchedules.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 37: {
				GetPublicMsgBean obj = JSON.parseObject(jsonRes,
						GetPublicMsgBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 38: {
				ResGetPhoto obj = JSON.parseObject(jsonRes,
						ResGetPhoto.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 39: {
				ResGetNoticeRead obj = JSON.parseObject(jsonRes,
						ResGetNoticeRead.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 40: {
				ResGetNotice obj = JSON.parseObject(jsonRes,
						ResGetNotice.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 41: {
				GetMsgBean obj = JSON.parseObject(jsonRes,
						GetMsgBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 42: {
				GetLinkBean obj = JSON.parseObject(jsonRes,
						GetLinkBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 43: {
				ResGetLeave mObj = JSON.parseObject(jsonRes,
						ResGetLeave.class);
				result.setResultCode(Integer.valueOf(mObj.getExeustate().getState()));
				resultMsg = mObj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(mObj);
			}
				break;
			case 45: {
				ResGetCookBook obj = JSON.parseObject(jsonRes,
						ResGetCookBook.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 46: {
				ResCollection obj = JSON.parseObject(jsonRes,
						ResCollection.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 47: {
				ResGetClassAlbum obj = JSON.parseObject(jsonRes,
						ResGetClassAlbum.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			// Parses into a class from the localbean package rather than jsonbean, as ids 49 and
			// 127 also do. The steps are the same as for the jsonbean classes.
			case 48: {
				CircleMoodBean obj = JSON.parseObject(jsonRes,
						CircleMoodBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 49: {
				ResGetApproval obj = JSON.parseObject(jsonRes,
						ResGetApproval.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 50: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 51: {
				ResDeleteStu obj = JSON.parseObject(jsonRes,
						ResDeleteStu.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 52: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 53: {
				DeleteMoodBean obj = JSON.parseObject(jsonRes,
						DeleteMoodBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 56: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			// The reply for id 62 is read as ResGetJsxx and kept. Id 35 sends the same method name
			// but falls to the default branch and keeps no object.
			case 62: {
				ResGetJsxx obj = JSON.parseObject(jsonRes,
						ResGetJsxx.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 65: {
				ResRateTemplateList obj = JSON.parseObject(jsonRes,
						ResRateTemplateList.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 66: {
				ResGetStuRate obj = JSON.parseObject(jsonRes,
						ResGetStuRate.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 68: {
				ResGetStuRateList obj = JSON.parseObject(jsonRes,
						ResGetStuRateList.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 70: {
				ResGeTeacher obj = JSON.parseObject(jsonRes, ResGeTeacher.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 76: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 82: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 84: {
				ResAttendInfoList obj = JSON.parseObject(jsonRes,
						ResAttendInfoList.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 90: {
				ResAddAlbum obj = JSON.parseObject(jsonRes,
						ResAddAlbum.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 91: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 92: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 93: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			// The addTeacher id parses into ResGwlbBean and keeps it, so this add reply carries an
			// object. The addLeave and addStudent ids, 91 and 93, return only code and message.
			case 94: {
				ResGwlbBean obj = JSON.parseObject(jsonRes,
						ResGwlbBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 95: {
				CommentMoodBean mCommentMoodBean = JSON.parseObject(jsonRes,
						CommentMoodBean.class);
				result.setResultCode(Integer.valueOf(mCommentMoodBean.getExeustate().getState()));
				resultMsg = mCommentMoodBean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(mCommentMoodBean);
			}
				break;
			case 97: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 98: {
				DeleteCommentBean mDeleteCommentBean = JSON.parseObject(
						jsonRes, DeleteCommentBean.class);
				result.setResultCode(Integer.valueOf(mDeleteCommentBean.getExeustate()
						.getState()));
				resultMsg = mDeleteCommentBean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(mDeleteCommentBean);
			}
				break;
			case 99: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 100: {
				ResGetNoticeMsg obj = JSON.parseObject(jsonRes,
						ResGetNoticeMsg.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 101: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 102: {
				ResGetParentNotice obj = JSON.parseObject(jsonRes,
						ResGetParentNotice.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 104: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 105: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 106: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 107: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 108: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 109: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 110: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 111: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 112: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 113: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 114: {
				ResGetProfession obj = JSON.parseObject(jsonRes,
						ResGetProfession.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			// Unlike every other typed case, the parsed ResParentSingUp is not attached, so the
			// result carries only code and message.
			case 115: {
				ResParentSingUp obj = JSON.parseObject(jsonRes,
						ResParentSingUp.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			// Reuses the class-album bean from id 47, so callers of either id read the same object
			// type.
			case 116: {
				ResGetClassAlbum obj = JSON.parseObject(jsonRes,
						ResGetClassAlbum.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 117: {
				ResBabyAttendance obj = JSON.parseObject(jsonRes, ResBabyAttendance.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 118: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 119: {
				ResGetEmail obj = JSON.parseObject(jsonRes,
						ResGetEmail.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 120: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			case 121: {
				ResGetMyAlbum obj = JSON.parseObject(jsonRes, ResGetMyAlbum.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 122: {
				GetSyncDataBean obj = JSON.parseObject(jsonRes, GetSyncDataBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 123: {
				ResGetAttendCard obj = JSON.parseObject(jsonRes, ResGetAttendCard.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 124: {
				BindAttendCardBean obj = JSON.parseObject(jsonRes, BindAttendCardBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 125: {
				DelAttendCardBean obj = JSON.parseObject(jsonRes, DelAttendCardBean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 127: {
				GetCloudOABean obj = JSON.parseObject(jsonRes,
						GetCloudOABean.class);
				result.setResultCode(Integer.valueOf(obj.getExeustate().getState()));
				resultMsg = obj.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
				result.setObj(obj);
			}
				break;
			case 128: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			// Handles every id without its own case, including mapped ids such as 14, 18 to 25,
			// 31, 35 and 44. The reply must still hold an exeustate for the code and message to be
			// read.
			default: {
				bean = JSON.parseObject(jsonRes, ResBaseBean.class);
				result.setResultCode(Integer.valueOf(bean.getExeustate().getState()));
				resultMsg = bean.getExeustate().getMsg();
				result.setResultMsg(resultMsg);
			}
				break;
			}
		} catch (Exception e) {
			// Catches fastjson parse errors and any exception from reading the bean. Setters that
			// ran before the failure are not undone; only the code is overwritten, and any message
			// already stored stays in place.
			e.printStackTrace();
			LogUtil.e(TAG, "getNetJsonData :" + e.toString());
			// Separate from MSG_CONNECT_JSON_FAILED, which this method uses only for an empty
			// reply. Callers can therefore tell a missing reply from one that could not be
			// decoded.
			result.setResultCode(NetConstant.MSG_CONNECT_OTHER_FAILED);
		}
		return result;
	}

	/**
	 * 去掉字符串中的双引号"
	 * 
	 * @param str
	 *            需要去掉"的字符串
	 * @return 去掉"的字符串，str为null时返回空串
	 */
	public static String dealDoubleQuotes(String str) {
		// Matches one literal double-quote character. replaceAll removes every occurrence, inner
		// ones included: an input of "ab"c" (six characters with three quotes) comes back as abc.
		String regex = "\"";
		if (str != null) {
			// Gives the same result as String.replace of a quote with an empty string, because the
			// pattern holds no regex metacharacters. Text without quotes is returned with the same
			// content.
			return Pattern.compile(regex).matcher(str).replaceAll("");
		}
		return "";
	}
}
