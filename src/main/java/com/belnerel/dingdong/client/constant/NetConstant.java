/*
 * Gathers the integer codes the network layer works with. Zero and the small negative values
 * describe how a connection attempt ended, and a few values in the hundreds report a state the
 * server found, such as no class or no course. The rest name request types. A request type is
 * handed to HttpWebService.getDataFromServer with its parameters and comes back as the requestType
 * argument of onServerDataAcquired, where a caller switches on it, as CloudOaFragment does with
 * GETCLOUDOA.
 */
package com.belnerel.dingdong.client.constant;

/**
 * Every member is a static final int set from a literal, so the compiler copies the value into
 * each class that reads it. After changing a number, every class that uses it must be recompiled,
 * or it keeps the old value.
 */
public class NetConstant {

    //从服务器获取是否成功
    public static final int MSG_CONNECT_SUCCESS = 0;// 请求成功在onServerDataAcquired方法中的HttpResult中判断
    /**
     * The specific failure codes count down from -1 to -4, one per cause: server error, no
     * network, timeout, and a null or empty reply body. A caller can tell any failure from success
     * by testing for a value below 0.
     */
    public static final int MSG_CONNECT_SERVER_FAILED = -1;//服务器端请求失败
    public static final int MSG_CONNECT_MOBILE_FAILED = -2;//网络没有连接
    public static final int MSG_CONNECT_TIMEOUT_FAILED = -3;//连接超时
    public static final int MSG_CONNECT_JSON_FAILED = -4;//服务器的返回数据是null或者""
    /**
     * -100 lies well below the specific failures, so it can't be mistaken for one of them, yet it
     * still falls in the negative range that marks a failed connection.
     */
    public static final int MSG_CONNECT_OTHER_FAILED = -100;//未知错误，一般为程序错误
    public static final int MSG_NONE_NEW_VERSION = 121 ;//没有新版本


    /**
     * These status values sit in the hundreds, apart from the connection codes. Per their
     * comments, they describe content the server reported, such as no class being set or no course
     * today.
     */
    public final static int MSG_NONE_ANY_CLASS = 203; //未设置任何班级
    public final static int MSG_EMPERTY_WEEK_TIME_TABLE = 341;//本周在该班级单元设置课表

    public final static int MSG_NONE_ANY_COURSE = 281; //本日无课

    /**
     * 更新密码
     */
    public final static int UPDATEPWD = 11;
    /**
     * Request-type codes start at 10 and rise to 128, but the declarations aren't in numeric order
     * (11 appears above 10, and 13 above 12). Read the whole class before choosing a value for a
     * new request.
     */
    public final static int USERLOGIN = 10;

    /**
     * 发送通知
     */
    public final static int SENDNOTICE = 13;
    public final static int UPDATEALBUM = 12;
    /**
     * 保存资料
     */
    public final static int SAVEPROFILE = 14;

    public final static int REPLYEAMIL = 15;
    public final static int REGISTERDEVICETOKEN = 16;
    public final static int POSTADVICE = 17;
    /**
     * 版本检测
     */
    public final static int P_VERSIONCHECK = 18;
    /**
     * 手机上传json字符串
     */
    public final static int P_UPFILE = 19;
    /**
     * The P_ codes run from 18 to 25 in one block. A handler sees only the number, so renaming any
     * of these constants changes nothing at run time, while changing a value changes which branch
     * a reply reaches.
     */
    public final static int P_PLAYRESOURCE = 20;
    public final static int P_GETRESOUCE = 21;
    public final static int P_GETDYNAMIC = 22;
    public final static int P_FILEINFOWITHCOVER = 23;
    /**
     * 获取专辑详情
     */
    public final static int P_FILEINFO = 24;

    // 删除文件(专辑空间内)
    public final static int P_DELFILE = 25;
    // 移动文件(专辑空间内)
    public final static int MOVEPHOTO = 26;


    // 喜欢说说(或取消就是这个接口 )
    public final static int LIKEMOOD = 27;
    // 发布说说
    public final static int ISSUEMOOD = 28;
    // 隐藏说说
    public final static int HIDDENMOOD = 29;
    // 获取使用帮助
    public final static int GETUSAGEHELP = 30;
    // 获取上传相册
    public final static int GETUPLOADALBUM = 31;

    // 获取老师个人信息
    public final static int GETTEACHERPROFILE = 32;
    // 获取学生个人信息
    public final static int GETSTUDENTPROFILE = 33;
    // 获取班级学生
    public final static int GETSTUDENT = 34;
    // 获取日程
    public final static int GETSCHEDULES = 36;
    // 获取公共信息
    public final static int GETPUBLICMSG = 37;
    // 获取班级相册
    public final static int GETPHOTO = 38;
    // 获取班级通知家长阅读记录
    public final static int GETNOTICEREAD = 39;
    // 获取班级通知家长信息
    public final static int GETNOTICE = 40;
    // 获取班级消息
    public final static int GETMSG = 41;
    // 获取班级链接
    public final static int GETLINK = 42;
    // 获取班级请假记录
    public final static int GETLEAVE = 43;
    // 获取班级邮箱信息
    public final static int GETEMAIL = 44;
    // 获取班级食谱
    public final static int GETCOOKBOOK = 45;
    // 获取班级收藏
    public final static int GETCOLLECTION = 46;
    // 获取班级相册
    public final static int GETCLASSALBUM = 47;
    // 获取圈子说说
    public final static int GETCIRCLEMOOD = 48;
    // 获取班级审核
    public final static int GETAPPROVAL = 49;
    // 删除班级老师
    public final static int DELETETEACHER = 50;
    // 删除班级学生
    public final static int DELETESTUDENT = 51;
    // 删除相片
    public final static int DELETEPHOTO = 52;
    // 删除说说
    public final static int DELETEMOOD = 53;
    // 添加集锦照片
    public final static int ADDJXJHZP = 54;
    // 更新考勤
    public final static int ATTENDUPDATE = 56;
    public final static int DELSTUDENTSIGN = 57;
    // 删除视频
    public final static int DELETEVIDEO = 58;
    // 获取班级通知
    public final static int GETCLASSNOTE = 59;
    // 获取随笔
    public final static int GETESSAY = 60;
    // 获取即时活动信息
    public final static int GETINSTANTHDXX = 61;
    // 获取班级车站信息
    public final static int GETSTATION = 62;
    public final static int GETLASTHDXX = 63;
    // 获取新消息
    public final static int GETNEWXX = 64;
    // 获取评分模板列表
    public final static int GETRATETEMPLATELIST = 65;
    // 获取班级学生评分主表
    public final static int GETSTUDENTRATE = 66;
    // 获取班级记录评分内容（根据老师ID，班级ID，周ID）
    public final static int GETSTUDENTRATEBYWEEKID = 67;
    // 获取班级记录评分内容（根据评分ID）
    public final static int GETSTUDENTRATELIST = 68;
    // 获取学生签到签出
    public final static int GETSTUDENTSIGNLIST = 69;
    // 获取班级上的老师
    public final static int GETTEACHER = 70;
    // 获取班级通讯录列表
    public final static int GETTXL = 71;
    // 获取班级视频列表
    public final static int GETVIDEOLIST = 72;
    // 获取天气
    public final static int GETWEATHER = 73;
    // 添加照片拍照签到签出
    public final static int PHOTOATTENDUPDATE = 74;
    public final static int RESETPASSWORD = 75;
    // 增加删除评分模板
    public final static int SAVETEMPLATE = 76;
    // 发圈子说说图片或视频
    public final static int SENDDYNAMICMSGATTACH = 77;
    // 发随笔或分享即时活动信息
    public final static int SENDESSAY = 78;
    public final static int SENDGROUPMSG = 79;
    public final static int SENDHDXX = 80;
    // 班级或家长通讯录留言
    public final static int SENDMSGATTACH = 81;
    // 创建评分主表
    public final static int SENDSTUDENTRATE = 82;
    public final static int SETALBUMCOVER = 83;
    // 学生考勤评分
    public final static int STUATTENDINFO = 84;
    // 学生签到签出(随机数)
    public final static int STUDENTSIGN = 85;
    // 撤销即时活动信息
    public final static int UPDATEHDXXSTATE = 86;
    // 修改老师密码
    public final static int UPDATEPASSWORD = 87;
    public final static int UPDATESTUDENTINFO = 88;
    // 修改用户信息
    public final static int UPDATEUSERINFO = 89;
    //添加班级相册
    public final static int ADDALBUM = 90;
    //请假接口
    public final static int ADDLEAVE = 91;
    public final static int SENDMSG = 92;
	/*
     * 添加学生短信SMS
	 */

    public final static int ADDSTUDENT = 93;
    /*
     * 	添加老师短信SMS
	 */

    public final static int ADDTEACHER = 94;

    public final static int COMMENTMOOD = 95;
    //处理审批接口

    public final static int DEALAPPROVAL = 96;

    //删除班级相册
    public final static int DELETEALBUM = 97;
    //删除评论
    public final static int DELETECOMMENT = 98;
    //删除链接
    public final static int DELETELINK = 99;
    /*
     * 	获取家长园通知信息
	 */

    public final static int GETNOTICEMSG = 100;
    /*
     * 	发送家长园通知
	 */

    public final static int SENDPARENTNOTICE = 101;
    /*
     * 	获取班级通知
	 */

    public final static int GETPARENTNOTICE = 102;
    /*
     * 	获取考勤记录接口
	 */

    public final static int GETATTENDANCE = 103;
    /*
     * 	订阅/取消信息接口（班级通知，班级动态，监控）
	 */

    public final static int COLLECTIONCONTROL = 104;
    //添加联系人接口
    public final static int ADDCONTACT = 105;
    //删除联系人
    public final static int DELCONTACT = 106;
    /**
     * These three are declared static final rather than final static; the modifier order makes no
     * difference in Java. They continue the numbering at 107 to 109.
     */
    public static final int TYPE_SMS_CODE = 107;//发送短信接口
    public static final int TYPE_CONFIRM_SMS_CODE = 108;//验证短信接口
    public static final int TYPE_MODIFY_WORD = 109;//修改密码接口
    /*
     * 	提交用户数据
     */
    public final static int SAVEUSERDATA = 110;
    /*
     * 	推送设置接口
     */
    public final static int PUSHSET = 111;
    /*
     * 	删除模板接口
     */
    public final static int DELETETEMPLATE = 112;
    /*
     * 	（老师）签到（签出）
     */
    public final static int TEACHERCHECKIN = 113;
    /*
     * 	获取职业接口
     */
    public final static int GETPROFESSION = 114;
    /*
     * 	用户注册接口-监护人用户注册
     */
    public final static int SIGNUP = 115;
    /*
     * 	获取相册列表接口
     */
    public final static int GETALBUMLIST = 116;
    /*
     * 	家长端宝贝考勤
     */
    public final static int BABYATTENDANCE = 117;
    /*
     * 	发送电子短信接口
     */
    public final static int SENDEMAIL = 118;
    public final static int GETMYEMAIL = 119;
    /*
     * 	取消收藏
     */
    public final static int CANCELCOLLECTION = 120;
    public final static int GETMYALBUM = 121;

    /**
     * 获取同步依赖的数据接口
     */
    public final static int GETSYNCDATA = 122;
    /**
     * 获取绑定考勤卡接口
     */
    public final static int GETATTENDCARD = 123;
    /*
     * 	绑定考勤卡接口
     */
    public final static int BINDATTENDCARD = 124;
    /*
     * 	删除考勤卡接口
     */
    public final static int DELATTENDCARD = 125;
    /*
     * 	删除审批（家长）
     */
    public final static int DELOAPARENT = 126;
    /**
     * 云OA
     */
    public final static int GETCLOUDOA = 127;
    /**
     * 128 is the highest request code in the class.
     */
    public static final int USERREGISTER = 128;

}
