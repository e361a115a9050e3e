package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 教师信息响应
 * 
 */
public class ResGetJsxx extends ResBaseBean {
}
