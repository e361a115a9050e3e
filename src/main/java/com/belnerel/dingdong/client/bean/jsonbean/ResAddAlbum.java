package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 新建相册响应
 * 
 */
public class ResAddAlbum extends ResBaseBean {
}
