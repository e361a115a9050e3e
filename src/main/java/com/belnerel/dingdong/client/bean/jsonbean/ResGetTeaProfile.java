package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 老师资料响应
 * 
 */
public class ResGetTeaProfile extends ResBaseBean {
}
