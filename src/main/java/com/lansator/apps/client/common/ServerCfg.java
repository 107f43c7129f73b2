/*
 * Holds the HTTP base addresses of the client: ENV_NEW picks one entry from each host list at
 * class load. HOSTNEW can later be replaced by a host saved in SharedPreferences. saveHost only
 * stores that host, so setHost must run afterwards for HOSTNEW to change.
 */
package com.lansator.apps.client.common;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("FieldCanBeLocal")
public class ServerCfg {

    private static final int ENV = 0;
    private static final int TEST_ENV = 1; // 本地环境
    private static final int PRE_ENV = 2; // 预发布环境
    public static final int SOURCE_FROM = 1; // 订单来源
    private static final int OFFICIAL_ENV = 0; // 正式发布环境
    private static final int ZD_ENV = 3;
    private static final int ENV_NEW = OFFICIAL_ENV; // 全局环境开关

    //api接口
    public static final String[] HOST_LIST_NEW = {"api.lodging.example",//正式环境接口
            "pre.api.lodging.example", //新版本预发布环境接口
            "192.168.1.207:8091", // 本地调试环境
            "192.168.1.207:8090"};
    public static  String HOSTNEW = "http://" + HOST_LIST_NEW[ENV_NEW];

    //web接口
    private static final String[] HOST_WEB_LIST = {"m.lodging.example", //正式环境接口
            "192.168.1.35:7519", // 本地调试环境
            "pre-m.lodging.example",//pre环境接口
            "192.168.1.35:7519"//本地环境接口
    };

    public static final String HOST_WEB = "http://" + HOST_WEB_LIST[ENV_NEW];

    public void saveHost(Context context,String host){
        SharedPreferences sp = context.getSharedPreferences("httpHost", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("hostStringNew",host);
        editor.apply();

    }

    public void setHost(Context context){
        SharedPreferences sp = context.getSharedPreferences("httpHost", Context.MODE_PRIVATE);
        HOSTNEW="http://" + sp.getString("hostStringNew", HOST_LIST_NEW[ENV_NEW]);
    }




}
