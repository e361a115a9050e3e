package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 绑定考勤卡
 * 
 */
public class BindAttendCardBean extends ResBaseBean {

}
