package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 屏蔽心情响应
 * 
 */
public class HiddenMoodBean extends ResBaseBean {
}
