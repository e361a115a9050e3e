package com.app;

import library.common.core.Database;
import library.common.core.HttpClient;

import android.app.Application;

/**
 * Holds process-wide static fields. MyApplication assigns db and http in onCreate.
 */
public class BaseApplication extends Application {

    /**
     * 本地数据
     */
    public static Database db;
    /**
     * 网络请求
     */
    public static HttpClient http;
    /**
     * 网络状况
     */
    public static int netState;


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
