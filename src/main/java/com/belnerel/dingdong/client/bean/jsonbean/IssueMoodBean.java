package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 发布心情响应，exeustate.msg为新心情id
 * 
 */
public class IssueMoodBean extends ResBaseBean {
}
