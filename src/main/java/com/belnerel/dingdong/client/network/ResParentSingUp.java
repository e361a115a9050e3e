/*
 * Response type that adds no fields to ResBaseBean.
 */
package com.belnerel.dingdong.client.network;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

public class ResParentSingUp extends ResBaseBean {

}
