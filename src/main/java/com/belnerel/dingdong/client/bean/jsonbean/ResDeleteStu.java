package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 删除学生响应
 * 
 */
public class ResDeleteStu extends ResBaseBean {
}
