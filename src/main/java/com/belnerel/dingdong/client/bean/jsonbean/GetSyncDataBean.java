package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 同步数据响应
 * 
 */
public class GetSyncDataBean extends ResBaseBean {
}
