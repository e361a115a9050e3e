/*
 * Application base class that exposes static slots for a database, an HTTP client and a network
 * state value; its onCreate assigns none of them.
 */
package com.app;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import android.app.Application;

public class BaseApplication extends Application {

    /**
     * 本地数据
     */
    public static FinalDb db;
    /**
     * 网络请求
     */
    public static FinalHttp http;
    /**
     * 网络状况
     */
    public static int netState;


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
