package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 请假列表响应
 * 
 */
public class ResGetLeave extends ResBaseBean {
}
