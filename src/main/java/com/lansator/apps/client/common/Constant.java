/*
 * Holds app-wide constants: interface credentials, payment parameters, service URLs, house type
 * codes, status codes and user-facing network error messages. Four fields (guid, platform, channel
 * and version) are mutable statics filled only by initStaticVar. They stay null until that method
 * has run with a context.
 */
package com.lansator.apps.client.common;

import android.content.Context;

import unnamed.AppUtils;
import unnamed.ScreenUtils;

public class Constant {

    public static final boolean SWITCH_LOG = true;// 开关–保证发布的时候Log为false；
    /**
     * These flags are not final, so code can change them at run time.
     */
    public static boolean isDebug = false;
    public static boolean unReport = false;
    // 渠道名
    public static String channel;
    // 渠道ID
    public final static int SystemID = 1;
    // 接口渠道码值
    public static final String CUSTOMER_CODE_TEST = "DemoClient";
    // 渠道密钥
    public static final String SECRET_TEST = "YOUR_SECRET";

    // 接口渠道码值
    public static final String CUSTOMER_CODE = "DemoClient";
    // 渠道密钥
    public static final String SECRET = "YOUR_SECRET";

    /**
     * Each _TEST constant holds a test-environment counterpart to the production value beside it.
     */
    public static final String ALIPAY_SUCCESS_ORDER_URL = "http://203.0.113.10:84/order/alipaysuccess";
    public static final String ALIPAY_SUCCESS_ORDER_URL_TEST = "http://test.example:7518/Order/AlipaySuccess";

    public static final String PAY_URL_HOST = "http://fm1.example/";
    public static final String PAY_URL_HOST_TEST = "http://pre-fm1.example/";

    // 城市文件名
    public final static String CityInfoFileName = "/cityinfo.txt";
    // 城市文件版本
    public final static int cityInfoVersion = 1;
    // 第三方房源类型
    public static final int HOUSE_LANSATOR = 1;
    /**
     * House source type codes; the numbering skips 2.
     */
    public static final int HOUSE_ELONG1 = 3;
    public static final int HOUSE_ELONG = 4;
    public static final int HOUSE_THIRD = 5;
    public final static int HOUSE_CRS = 6;

    public final static String NETWORK_FAIL = "哎呀，获取数据出错了";
    public static final String NETWORK_FAIL_CONNECT = "网络未连接";
    public static final String NETWORK_FAIL_TIMEOUT = "网速不给力啊，重新加载试试吧！";
    /**
     * Status codes: normal is 0, and the two login-related codes are negative.
     */
    public final static int STATUSCODE_NORMAL = 0;
    public final static int STATUSCODE_ERRO = 1;
    public final static int STATUSCODE_LOGERRO = -521;
    public final static int STATUSCODE_LOGOUT = -520;
    public final static int STATUSCODE_VALIDATEERRO = 6;
    // guid
    public static String guid;
    // 平台号
    public static String platform;
    // 版本数
    public static String version;

    // 微信支付参数
    public static final String WX_PAY_APPID = "YOUR_WX_APP_ID";
    public static final String WEIXIN_API_KEY = "YOUR_WEIXIN_API_KEY";
    public static final String MCH_ID = "YOUR_MCH_ID";

    // 服务热线电话
    public static final String SERVICE_PHONE = "4000000000";

    // 口令币规则
    public static final String INTERGRAL_RULE_URL = ServerCfg.HOST_WEB + "/about/integralrule.html";

    public static final String LANSATOR_SERVICE_RULE_URL = "http://m.example/public/html/about/policy.html";

    //分享的酒店地址
    public static final String SHARE_APARTMENT_URL = "http://m.example/apartment/detail?room_type_id=";

    public static final String HELP_URL = "http://m.example/public/html/about/help.html";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The product is computed in int arithmetic, which fits
     * because it is below 2,147,483,647, and is then widened to long.
     */
    public static final long DAY_IN_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 初始化静态变量
     */
    public static void initStaticVar(Context context) {
        // Must run before any of these four fields is read. The platform is always the string "1".
        Constant.guid = ScreenUtils.getGuid(context);
        Constant.platform = String.valueOf(1);
        Constant.channel = AppUtils.getChannel(context);
        Constant.version = AppUtils.getVersionName(context);
    }

}
