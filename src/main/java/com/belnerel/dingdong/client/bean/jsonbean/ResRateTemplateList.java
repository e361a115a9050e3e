package com.belnerel.dingdong.client.bean.jsonbean;

/**
 * 评价模板列表响应
 * 
 */
public class ResRateTemplateList extends ResBaseBean {
}
