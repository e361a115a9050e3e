package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除评论响应
 * 
 */
public class DeleteCommentBean extends ResBaseBean {
}
