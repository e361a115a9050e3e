/*
 * Gathers app-wide constants as static fields: intent extra keys, broadcast action strings, push
 * message codes, stored-value keys, request and result codes, download and upload status values,
 * server endpoints, database file names and the emoji tables. Nothing here has behaviour, and
 * other classes read these fields directly, so a changed string must still match what the sender,
 * receiver, server or stored data expects. HTTP_WEB_JSON_REX has one greedy capture group, so for
 * "<string xmlns=\"...\">abc</string>" group 1 yields "abc". Without the DOTALL flag, . does not
 * match line breaks, so a body that contains a newline does not match.
 */
package com.belnerel.dingdong.client.constant;

import com.sellero.rjwhparent.R;

public class LocalConstant {
	
	/*=============================Action常量===================================*/
	//数据下载或者上传广播
	public static final String INTENT_SERVICETASKTYPE = "serviceTaskType";
	//下载任务
	public static final String INTENT_DOWNLOADDATA = "downLoadData";
	//上传任务
	public static final String INTENT_UPLOADDATA = "uploadData";
	//下载 任务或者上传任务
	public static final int DOWNLOADTASK = 1 ;  
	//上传任务
	public static final int UPLOADTASK = 2;
	//http 请求返回的数据rex
	public static final String HTTP_WEB_JSON_REX = "<string xmlns=\"http://tempuri.org/\">(.*)</string>";
	//广播发送
	//回执消息广播
	public static final String BROADCAST_ACTION_MSG_UPDATE = "com.sellero.rjwhtea.msg_update";
	//上课心情广播
	public static final String BROADCAST_ACTION_CLASSMOOD_UPDATE = "com.sellero.rjwhtea.classmood_update";	
	//推送套接字绑定成功广播
	public static final String BROADCAST_ACTION_PUSH_BIND_SUCCESS="com.sellero.rjwhtea.push_bind_success";
	//推送标签广播
    public static final String BROADCAST_ACTION_PUSH_SET_TAGS = "com.sellero.rjwhtea.set_tags";
	//上传状态广播
	public static final String BROADCAST_ACTION_UPLOAD_STATUS_UPDATE = "com.sellero.rjwhtea.upload_status";	
    //上传完成广播
	public static final String BROADCAST_ACTION_UPLOAD_OVER_UPDATE = "com.sellero.rjwhtea.upload_over";
	//电话重启广播
	public static final String BROADCAST_ACTION_MYPHONEBOOT = "com.studentcat.myphoneboot";
	//发送图片进度广播
	public static final String BROADCAST_ACTION_PICUPLOADPROGRESS = "com.studentcat.picuploadprogress";
	//接收推送消息广播
	public static final String BROADCAST_ACTION_PUSH_MSG_RECEIVERED = "com.sellero.rjwhtea.push_receivered_msg";
	/*推送消息标识*/
	//点名自动
	public static final int  PUSH_MSG_PUBLISH_NEW_ROLLCALL = 57;
	//作业下发
	public static final int PUSH_MSG_PUBLISH_NEW_PAPER = 48;
	//老师通知
	public static final int PUSH_MSG_TEACHER_NOTIFY = 421;
	//老师讲话
	public static final int PUSH_MSG_TEACHER_TALK = 422;	
	//学生讲话
	public static final 	int PUSH_MSG_STUDENT_TALK = 44;	
	//关闭讲话
	public static final  	int PUSH_MSG_CLOSE_TALK = 45;
	
	
	/*=============================Sp常量===================================*/
	public static final String SP_STUDENT_NO_TAG = "studentNo";
	/**
	 * These keys name stored values, and renaming one leaves any value saved under the old string
	 * unreachable by the new code.
	 */
	public static final String SP_STUDENT_NAME_TAG = "studentName";
	public static final String SP_STUDENT_IMG_URL_TAG = "studentImgUrl";
	/**
	 * This has the same string as SP_STUDENT_CARD_SEX, so both constants read and write one stored
	 * entry.
	 */
	public static final String SP_STUDENT_SEX_TAG = "studentSex";
	public static final String SP_SESSION_ID_TAG = "sessionId";
	public static final String SP_DEAN_ID_TAG = "deanId";
	public static final String SP_STUDENT_ID_TAG = "studentId";
	public static final String SP_TEACHER_ID_TAG = "teacherId";
	/**
	 * This has the same string as SP_TEACHER_CARD_NAME, so both constants address one stored
	 * entry.
	 */
	public static final String SP_TEACHER_NAME_TAG = "teacherName";
	public static final String SP_TEACHER_IMG_URL_TAG = "teacherImgUrl";	
	public static final String SP_AUTO_LOGIN = "isAutoLogin_3";	// boolean 是否自动登录
	public static final String SP_SAVE_PASSWORD = "isSavePassword";	// boolean 是否保存密码	
	public static final String SP_LOGIN_NAME = "loginName";	// String 保存登录成功的用户名	
	public static final String SP_LOGIN_PASSWORD = "loginPassword";	// 保存登录成功的密码	
	public static final String SP_IS_STUDENT_FLAG = "isStudentFlag";// 是否学生登录成功
	public static final String SP_FIRST_LOAD_APP = "isFirstLoadApp";// 是否第一次加载APP
	public static final String SP_STUDENT_IS_MANAGE_TAG = "isClassManage";// 班级老师
	/**典型事件卡片*/
	public static final String DEAFLUT_TEACHER_CARDID = "deaflutTeacherCardId1";// 默认的教师典型事件卡片
    public static final String DEAFLUT_STUCALL_CARDID = "deaflutStuCallCardId1";// 默认学生通知典型事件卡片
    public static final String SP_DEAFLUT_STUDENT_CARDID = "deaflutStudentCardId";// 默认学生典型事件卡片
    public static final String SP_USERNAME = "userName";//用户姓名
    public static final String SP_USERCHENGWEI = "userChengwei";//用户称谓
    public static final String SP_DISTANCELIMITEVALUE = "distanceLimit";//距离标准
    public static final String SP_STUIDENTIFYVALUE = "identifyValue";//身份验证值
    public static final String SP_STUYEARVALUE = "yearValue";//年级id
    public static final String SP_CARDNUM = "cardcount";//卡片个数
    public static final String SP_TEACHER_CARD_COUNT = "teachercount";//教师卡片个数
    public static final String SP_TEACHER_CARD_NAME = "teacherName";
    public static final String SP_TEACHER_CARD_CLASSNAME = "teacherClassName";
    public static final String SP_TEACHER_CARD_COURSE = "teacherCourse";
    public static final String SP_STUDENT_CARD_NAME = "studentClassName";
    public static final String SP_STUDENT_CARD_NO = "studentClassNo";
    public static final String SP_STUDENT_CARD_SEX = "studentSex";
    public static final String SP_XSID = "xsid";//学生id
    public static final String SP_USERID = "userid";//用户id
    public static final String SP_SCHOOLID = "schoolId";//学校id
    /**
     * 人员信息
     */
    public static final String SP_SCHOOLNAME = "schoolName";//学校名称
    public static final String SP_DEPARTMENTID = "departmentId";//院系id
    public static final String SP_DEPARTMENTNAME = "departmentName";//学院名称
    /**
     * "classid" is all lower case, unlike most keys here, and keys match case-sensitively, so
     * "classId" would name a different entry.
     */
    public static final String SP_CLASSID = "classid";//班级id
    public static final String SP_DWID = "dwid";//单位id
    public static final String SP_REGISTERTIME = "registertime";//注册时间
    public static final String SP_IDENTITYID = "identityId";//身份id
    public static final String SP_SEX = "sex";//性别
    public static final String SP_BIRTHDAY = "birthday";//生日
    public static final String SP_ADDRESS = "address";//地址
    public static final String SP_USER_PHONE = "userPhone";//手机号
    public static final String SP_USER_PROFESSION = "profession";//职业
    public static final String SP_USERIMAGE = "userImage";//用户头像
    /**
     * 授课时间计算标准
     */
    public static final String SP_CURRENT_WEEK_INDEX = "currentWeekIndex";// 当前周
    /**
     * 随机点名标识
     */
    public static final String SP_CURRENT_ROLLCALL_ID = "currentRollCallId";//当前随机点名id
    public static final String SP_ISROLLCALL_RUNNING_TAG = "isRollCallRuning";//随机点名是否进行中
    /**
     * wifi热点检测
     */
    public static final String  SP_DISTANCE_CHECK_FLAG =  "isDistanceChecked";// 是否检查过距离
    public static final String  SP_SETWIFIAP_CHECK_FLAG  = "isWifiApChecked";// 是否进行了热点设置

    
    public static final String CHOOSETYPE = "chooseType";
    /**
     * BASE_FILE_URL and IMG_URL_HEAD hold the same string but are separate constants, so changing
     * one leaves the other pointing at the old host.
     */
    public static final String BASE_FILE_URL = "http://resource.edu-app.example/";
    public static final String IMG_URL_HEAD = "http://resource.edu-app.example/";
    /**
     * The value is held as text, so parse it first (Integer.parseInt gives 200) before comparing
     * it with a number.
     */
    public static final String DEAFLUT_DISTANCE_VALUE= "200";
    public static final String WIFI_AP_HEADER= "LSK_";
    /**
     * The three TYPE_ values 0, 2 and 5 are distinct, so a switch over them has no overlapping
     * cases, and any new type must take an unused number.
     */
    public static final int TYPE_NAME = 0;
	public static final int TYPE_BIRTHDAY = 2;
	public static final int TYPE_ADDRESS = 5;
	public static final int START_MODE_MAIN = 0;//mainActivity 区别启动类型
	public static final int START_MODE_GUIDE = 1;//GuideActivity 区别启动类型
	//返回类型码（prfile ）
	public static final int SELECT_REQUEST_MODIFY_USERDATA = 3;
	/**
	 * The request codes 3, 5 and 6 and the result codes 4, 7 and 8 are all non-negative, as
	 * Android requires for a request code to deliver a result. The result codes also stay clear of
	 * RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int SELECT_RESULT_MODIFY_USERDATA = 4;
	public static final int SELECT_REQUEST_MOOD_PICS = 5;
	public static final int SELECT_REQUEST_MOOD_PICS_DIR = 6;
	public static final int SELECT_RESULT_MOOD_PICS = 7;
	public static final int SELECT_RESULT_MOOD_PICS_DIR = 8;
	/**
	 * Each status is a distinct power of two, so states can be combined in one int bit mask:
	 * STATUS_RUNNING | STATUS_PAUSED is 6, and (mask & STATUS_PAUSED) != 0 tests for one state.
	 */
	public static final int STATUS_PENDDING = 1; //等待下载
	public static final int STATUS_RUNNING = 2; // 正在下载
	public static final int STATUS_PAUSED = 4;// 暂停下载
	public static final int STATUS_CANCELED = 8; // 取消下载
	public static final int STATUS_FINISHED = 16; // 下载完成
	public static final int STATUS_ERROR = 32;// 下载错误
	/**
	 * The upload states are the strings "1" to "4", unlike the int download states, so compare
	 * them with equals, because == on strings compares references.
	 */
	public static final String UPLOAD_STATUS_WAIT = "1";// 等待发送
	public static final String UPLOAD_STATUS_FIAL = "2";//发送失败
	public static final String UPLOAD_STATUS_OK = "3";// 已经发送
	public static final String UPLOAD_STATUS_ING = "4";// 正在发送	

	/**
	 * The message and mood type codes are strings, so they match only when the exact text, such as
	 * "0" or "5", is compared with equals.
	 */
	public static final String  IM_MSG_TYPE_GROUP= "0";
	public static final String IM_MSG_TYPE_FIREND= "1";
	public static final String  CLASSMOOD_TEA = "2";
	public static final String  CLASSMOOD_STU = "3";
	public static final String  CLASSMOOD_SCHEDULE = "5";
	public static final String  CLASSMOOD_FOODLIST = "6";
	//表情
	public static int[] expressionImgs = {R.drawable.face_000, R.drawable.face_001, R.drawable.face_002, R.drawable.face_003, R.drawable.face_004, R.drawable.face_005, R.drawable.face_006, R.drawable.face_007, R.drawable.face_008, R.drawable.face_009, R.drawable.face_010, R.drawable.face_011, R.drawable.face_012, R.drawable.face_013, R.drawable.face_014, R.drawable.face_015, R.drawable.face_016, R.drawable.face_017, R.drawable.face_018, R.drawable.face_019, R.drawable.face_020, R.drawable.face_021, R.drawable.face_022, R.drawable.face_023, R.drawable.face_024, R.drawable.face_025, R.drawable.face_026, R.drawable.face_027, R.drawable.face_028, R.drawable.face_029, R.drawable.face_030, R.drawable.face_031, R.drawable.face_032, R.drawable.face_033, R.drawable.face_034, R.drawable.face_035, R.drawable.face_036, R.drawable.face_037, R.drawable.face_038, R.drawable.face_039, R.drawable.face_040, R.drawable.face_041, R.drawable.face_042, R.drawable.face_043, R.drawable.face_044, R.drawable.face_045, R.drawable.face_046, R.drawable.face_047, R.drawable.face_048, R.drawable.face_049, R.drawable.face_050, R.drawable.face_051, R.drawable.face_052, R.drawable.face_053, R.drawable.face_054, R.drawable.face_055, R.drawable.face_056, R.drawable.face_057, R.drawable.face_058};
    /**
     * This array runs parallel to expressionImgs: index i holds the token "[face_iii]" for
     * drawable face_iii, and both run from 000 to 058 for 59 entries, so a new face must be
     * appended to both arrays at the same index. Both arrays are public static and not final, so
     * any class can replace them or change their elements.
     */
    public static String[] expressionImageNames = { "[face_000]", "[face_001]", "[face_002]", "[face_003]", "[face_004]", "[face_005]", "[face_006]", "[face_007]", "[face_008]",
			"[face_009]", "[face_010]", "[face_011]", "[face_012]", "[face_013]", "[face_014]", "[face_015]", "[face_016]", "[face_017]", "[face_018]", "[face_019]", "[face_020]",
			"[face_021]", "[face_022]", "[face_023]", "[face_024]", "[face_025]", "[face_026]", "[face_027]", "[face_028]", "[face_029]", "[face_030]", "[face_031]", "[face_032]",
			"[face_033]", "[face_034]", "[face_035]", "[face_036]", "[face_037]", "[face_038]", "[face_039]", "[face_040]", "[face_041]", "[face_042]", "[face_043]", "[face_044]",
			"[face_045]", "[face_046]", "[face_047]", "[face_048]", "[face_049]", "[face_050]", "[face_051]", "[face_052]", "[face_053]", "[face_054]", "[face_055]", "[face_056]",
			"[face_057]", "[face_058]" };
	
	//服务器交互变量
	public static final String NAMESPACE = "http://tempuri.org/";
	/**
	 * BASE_URL is kept private, and SERVER_URL, VERSION_UPDATE and DINGDONG_NEWS are built from it
	 * by appending a port and path, so changing it moves all three endpoints together.
	 */
	private static final String BASE_URL = "http://mapi.edu-app.example";
	/**
	 * All of these are compile-time string constants, so their values are copied into the classes
	 * that refer to them, and those classes must be rebuilt after a change.
	 */
	public static final String SERVER_URL = BASE_URL + ":7679/web/service.asmx";
	public static final String VERSION_UPDATE = BASE_URL + ":7679/web/versioncheck.ashx";
	public static final String DINGDONG_NEWS = BASE_URL + ":8989";
	/**
	 * The upload endpoints are full literals that are not built from BASE_URL, so changing
	 * BASE_URL leaves them unchanged.
	 */
	public static final String SEND_MSG_TABPIC = "http://resource.edu-app.example/web/SaveSchedules.ashx";
	public static final String SEND_MOOD_IAMGE = "http://resource.edu-app.example/web/SaveMsgFile.ashx";// 上课表情图片地址
	public static final String SEND_MSG_IAMGE = "http://resource.edu-app.example/web/SaveInteractFile.ashx";// 留言图片地址
	//服务器上传入口
	public static final String SEND_UPLOAD_HOME = "http://resource.edu-app.example/web/SaveRateAutoFile.ashx";// 发送数据
	public static final String SEND_UPLOAD_USERIMAGE = "http://resource.edu-app.example/web/SaveImage.ashx";// 发送数据
	//sqlite
	public static final String FILE_ZIP_DBNAME = "cat.zip";
	public static final String FILE_UNZIP_DBNAME = "cat.sqlite3";
	public static final int VALUE_DB_VERSION = 1;//数据库的版本号
	//上传进度，下载进度
	public static final String UPLOADPROGRESS = "uploadprogress";
	
	/**
	 * The value 1 also appears as DOWNLOADTASK and STATUS_PENDDING. These are separate code sets,
	 * so compare MSG_CLEARLOCATION only against message codes from its own set.
	 */
	public static final int MSG_CLEARLOCATION = 1;//清除位置标记
	

	
	

}
