/*
 * Static request helpers that each build a string parameter map and pass it to
 * HttpWebService.getDataFromServer with a numeric request code that names the server operation.
 * Most add dwid and userid read from preferences through MyApplication.app, so
 * MyApplication.spUtil and MyApplication.app must be set before any helper runs. Most hand the
 * reply to the caller's callback. updatePwd, doSetNotify and sendEmail instead show a
 * MyProgressDialog before sending and use an inner callback that dismisses it and shows a toast.
 * delOAParent and registerDeviceToken pass no callback. A caller's callback must switch on the
 * same code, as MsgFragment does for 92.
 */
package com.belnerel.dingdong.client.network;

import android.app.Activity;

import com.common.core.http.HttpResult;
import com.common.lib.util.StringUtil;
import com.sellero.rjwhparent.MyApplication;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.widget.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Http网络请求api
 *
 **/
public class ApiRequest {


    /**
     * 登陆
     *
     * @param userName 用户名
     * @param pwd      密码
     * @param callBack 网络请求回调
     */
    public static void doLogin(String userName, String pwd, HttpWebServiceCallBack callBack) {
        // Unlike the other helpers, login sends no stored dwid or userid, only a fixed osversion
        // value plus the given credentials.
        Map<String, String> map = new HashMap<String, String>();
        map.put("osversion", "3");
        map.put("account", userName);
        map.put("pwd", pwd);
        // Request code 10; the caller's callback receives the login reply.
        HttpWebService.getDataFromServer(10, map, true, callBack);
    }

    public static void doPostAdvice(String content, HttpWebServiceCallBack callBack) {
        // Sends the advice text with the stored dwid and userid under request code 17.
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("content", content);
        HttpWebService.getDataFromServer(17, map, true, callBack);
    }

    /**
     * 修改密码
     */
    public static void updatePwd(final Activity activity, String oldPwd, String newPwd) {
        // The dialog is created on the calling activity and shown before the request, so this must
        // be called on the UI thread.
        final MyProgressDialog progressDialog = new MyProgressDialog(activity, "请稍等...");
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("oldpwd", oldPwd);
        map.put("newpwd", newPwd);
        HttpWebService.getDataFromServer(11, map, true, new HttpWebServiceCallBack() {

            @Override
            public void onServerDataAcquired(int reqCode, HttpResult result, boolean resultFlag) {
                // The dialog is only dismissed while the activity is not finishing; the toast
                // below is still attempted either way.
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (result.getResultCode() > 0) {// 请求成功
                    ToastUtil.showToast(activity, "修改成功！");
                } else {
                    // A failure message that contains the wrong-old-password text is replaced by a
                    // fixed toast; any other message is shown as received.
                    if (result.getResultMsg().contains("原密码错误")) {
                        ToastUtil.showToast(activity, "原密码错误!");
                    } else {
                        ToastUtil.showToast(activity, result.getResultMsg());
                    }
                }
            }
        });
    }


    public static void doSignUp(String bjjrid, HttpWebServiceCallBack callBack) {
        // Sends the stored userid, dwid and xsid, and the bjjrid argument as xxid, under request
        // code 115.
        Map<String, String> m = new HashMap<String, String>();
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "xsid"));
        m.put("xxid", bjjrid);
        HttpWebService.getDataFromServer(115, m, true, callBack);
    }


    /**
     * 发给家长的通知
     */
    public static void doSendParentNotice(String content, HttpWebServiceCallBack callBack) {
        // Posts a notice with the class id taken from the classid preference, under request code
        // 101.
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        m.put("bjid ", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "classid"));
        m.put("content ", content);
        HttpWebService.getDataFromServer(101, m, true, callBack);
    }

    /**
     * 发送聊天内容
     *
     * @param xxlb 留言类别
     */
    public static void sendChatContent(String xxlb, String xxnr, String jsrid, String jsrxm, String modifer, HttpWebServiceCallBack callBack) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        // The sender name comes from the stored userName preference, not from a parameter.
        m.put("fsr", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userName"));

        m.put("nr", xxnr);
        m.put("jsrid", jsrid);
        // The jsrxm argument is sent under key jsr, and modifer under hdlb.
        m.put("jsr", jsrxm);

        m.put("xxlb", xxlb);
        m.put("hdlb", modifer);
        // Code 92 is the code MsgFragment's callback handles, showing only failures.
        HttpWebService.getDataFromServer(92, m, true, callBack);
    }

    /**
     * 收藏DOC
     */
    public static void collectionMood(String xxbm, HttpWebServiceCallBack callBack) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        // The xxbm argument is sent under key xxid here; cancelCollection sends the same kind of
        // value under key xxbm.
        m.put("xxid", xxbm);
        HttpWebService.getDataFromServer(104, m, true, callBack);
    }

    /**
     * 删除DOC
     */
    public static void deleteMood(String xxid, HttpWebServiceCallBack callBack) {
        // Deletes an item by xxid with the stored dwid and userid, under request code 53.
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        m.put("xxid", xxid);
        HttpWebService.getDataFromServer(53, m, true, callBack);
    }

    /**
     * 隐藏DOC
     */
    public static void hiddenMood(String xxid, HttpWebServiceCallBack callBack) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        m.put("xxid", xxid);
        // Hiding is the same xxid request as delete, plus a fixed sfpb flag of "1", under request
        // code 29.
        m.put("sfpb", "1");
        HttpWebService.getDataFromServer(29, m, true, callBack);
    }

    public static void commentMood(String content, String hfrid, final String xxid, HttpWebServiceCallBack callBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        params.put("content", content);
        params.put("xxid", xxid);
        params.put("hfrid", hfrid);
        // The only helper in this class that passes false as the third argument to
        // getDataFromServer.
        HttpWebService.getDataFromServer(95, params, false, callBack);
    }

    /**
     * 删除评论
     */
    public static void deleteComment(String xxid, String plid, HttpWebServiceCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("xxid", xxid);
        map.put("plid", plid);
        HttpWebService.getDataFromServer(98, map, true, callBack);
    }

    /**
     * 创建留言
     */
    public static void sendNewClassMoodText(String content, HttpWebServiceCallBack callBack) {
        try {
            // A null content becomes the empty string. Otherwise the text is encoded in the
            // platform default charset and decoded as UTF-8; if the catch runs, content keeps its
            // original value.
            content = content == null ? "" : new String(content.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        Map<String, String> m = new HashMap<String, String>();
        m.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        m.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        m.put("nr", content);
        m.put("dtlx", "2");// 信息类型为文字

        // Sent as the fixed value "0" along with the text type.
        m.put("sfyndt", "0");

        HttpWebService.getDataFromServer(28, m, true, callBack);
    }

    /**
     * 设置信息提示
     */
    public static void doSetNotify(final Activity activity, final boolean notifyFlag) {
        final MyProgressDialog progressDialog = new MyProgressDialog(activity, "请稍等...");
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        // true becomes "1" and false becomes "0"; type is always "0" in this helper.
        map.put("value", notifyFlag ? "1" : "0");
        map.put("type", "0");
        HttpWebService.getDataFromServer(111, map, true, new HttpWebServiceCallBack() {

            @Override
            public void onServerDataAcquired(int reqCode, HttpResult result, boolean resultFlag) {
                if (!activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // Success is silent; a failure shows the server message, or the numeric code when
                // the message is empty.
                if (result.getResultCode() > 0) {// 请求成功
                } else if (!StringUtil.isEmpty(result.getResultMsg())) {
                    ToastUtil.showToast(activity, result.getResultMsg());
                } else {
                    ToastUtil.showToast(activity, result.getResultCode());
                }
            }
        });
    }

    /**
     * 保存个人信息
     *
     * @param type     类型
     * @param value    要修改的值
     */
    public static void savePersonData(String type, String value, HttpWebServiceCallBack callBack) {
        // type and value are passed through unchanged with the stored dwid, userid and xsid, under
        // request code 110.
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "xsid"));
        map.put("type", type);
        map.put("value", value);
        HttpWebService.getDataFromServer(110, map, true, callBack);
    }

    /**
     * 添加相册
     */
    public static void addAlbum(String albumName, String albumExplain, HttpWebServiceCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        // Here the stored class id is sent under key classid, where other helpers send it as bjid.
        map.put("classid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "classid"));
        map.put("title", albumName);
        map.put("content ", albumExplain);
        HttpWebService.getDataFromServer(90, map, true, callBack);
    }


    /**
     * 取消收藏
     */
    public static void cancelCollection(String xxbm, HttpWebServiceCallBack callBack) {
        // Removes a saved item by xxbm with the stored dwid and userid, under request code 120.
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("xxbm", xxbm);
        HttpWebService.getDataFromServer(120, map, true, callBack);
    }

    /**
     * 发送邮件
     *
     * @param nr       内容
     * @param sfnm     是否匿名
     */
    public static void sendEmail(final Activity activity, String xxlb, String jsrid, String nr, String sfnm, String sfyx) {
        final MyProgressDialog progressDialog = new MyProgressDialog(activity, "请稍等...");
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("content", nr);
        map.put("sfnm", sfnm);
        // The stored classid preference is sent as bjid with the content and sfnm flag, under
        // request code 118.
        map.put("bjid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "classid"));
        HttpWebService.getDataFromServer(118, map,
                true, new HttpWebServiceCallBack() {

                    @Override
                    public void onServerDataAcquired(int reqCode,
                                                     HttpResult result, boolean resultFlag) {
                        if (!activity.isFinishing()) {
                            progressDialog.dismiss();
                        }
                        // On success the activity gets RESULT_OK and is finished, so the screen
                        // that started it sees RESULT_OK in onActivityResult.
                        if (result.getResultCode() > 0) {// 请求成功
                            ToastUtil.showToast(activity, "发送成功!");
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            if (!StringUtil.isEmpty(result
                                    .getResultMsg())) {
                                ToastUtil.showToast(activity, result.getResultMsg());
                            } else {
                                ToastUtil.showToast(activity, result.getResultCode());
                            }
                        }
                    }

                });
    }


    public static void delOAParent(String dzid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("dzid ", dzid);
        // No callback is passed, so the caller gets no result or error for this request through
        // this method.
        HttpWebService.getDataFromServer(126, map, true, null);
    }


    /**
     * 绑定考勤卡
     */
    public static void BindAttendCard(String cardId, String notice, String userid, HttpWebServiceCallBack callBack) {
        // Binds a card under request code 124, sending the stored dwid, userid and xsid with the
        // given cardId and notice.
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "xsid"));
        map.put("cardid", cardId);
        map.put("comment ", notice);
        // The userid parameter is sent as an id value, separate from the stored userid sent above.
        map.put("id ", userid);
        HttpWebService.getDataFromServer(124, map, true, callBack);
    }


    /**
     * 删除考勤卡
     */
    public static void deleAttendCard(String userid, HttpWebServiceCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("xsid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "xsid"));
        // The userid parameter is sent under key id, next to the stored userid and xsid, under
        // request code 125.
        map.put("id", userid);
        HttpWebService.getDataFromServer(125, map, true, callBack);
    }


    /**
     * 注册推送设备：推送绑定后的pushId和channelId
     */
    public static void registerDeviceToken(String pushId, String channelId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
        map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
        map.put("pushid", pushId);
        map.put("channelid", channelId);
        // Request code 16 with no callback; the reply is not passed to any caller.
        HttpWebService.getDataFromServer(16, map, true, null);
    }
}
