package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除心情响应
 * 
 */
public class DeleteMoodBean extends ResBaseBean {
}
