package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 评论心情响应，exeustate.msg为新评论id
 * 
 */
public class CommentMoodBean extends ResBaseBean {
}
