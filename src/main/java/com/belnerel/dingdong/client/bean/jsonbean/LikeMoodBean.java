package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 点赞/取消点赞响应
 * 
 */
public class LikeMoodBean extends ResBaseBean {
}
