package com.belnerel.dingdong.client.bean.localbean;

/**
 * 老师
 * 
 */
public class Teacher {
}
