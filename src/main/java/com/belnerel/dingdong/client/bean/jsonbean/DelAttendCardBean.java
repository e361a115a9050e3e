package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除考勤卡Bean
 * 
 */
public class DelAttendCardBean extends ResBaseBean {

}
