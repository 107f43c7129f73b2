/*
 * Sends the app's analytics events to two SDKs, Tencent MTA through StatService and Umeng through
 * Dplus/DplusScene, and holds the event names and property keys that callers pass in. The count
 * overloads report a plain or keyed event to both SDKs, and uniqueCount reports only to MTA after
 * tagging every property value with the device id and current time. onPageStart and onPageEnd
 * bracket a page visit by name, so a caller should end each page with the same name it started
 * with. Constant.unReport is a shared global switch that silences the count methods but not the
 * page methods.
 */
package com.lansator.apps.client.common;

import android.content.Context;
import android.os.Build;

import com.lansator.apps.client.reserve.date.VDate;
import com.tencent.stat.StatService;
import com.umeng.analytics.Dplus;
import com.umeng.analytics.DplusScene;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ChannelUtils;
import unnamed.ScreenUtils;
import unnamed.LogUtils;

/**
 * The constant strings are sent verbatim as event ids or property keys, so editing the text of any
 * of them changes the name the dashboards receive and splits its history from earlier reports.
 */
public class MTACfg {

    public static final String MTA_ID_OPEN = "open";
    /**
     * The keys from here to MTA_ID_OPEN_APP_VERSION, apart from MTA_ID_SOURCE, name the common
     * device properties; addInfo fills five of them.
     */
    public static final String MTA_ID_OPEN_NETWORK = "network_type";
    public static final String MTA_ID_OPEN_CHANNEL = "channel";
    public static final String MTA_ID_OPEN_SYSTEM_VERSION = "system_version";
    public static final String MTA_ID_SYSTEM = "source_type";
    /**
     * Used as the value, not a key: addInfo stores it under MTA_ID_SYSTEM to mark the platform.
     */
    public static final String MTA_ID_SOURCE = "Android";
    public static final String MTA_ID_OPEN_PHONE = "phone";
    public static final String MTA_ID_OPEN_APP_VERSION = "app_version";

    //会员
    public static final String MEMBER_CENTER = "点击会员中心";
    public static final String MEMBER_PAY_PAGE = "会员支付页";
    public static final String MEMBER_PAY_SUCCESS = "会员升级成功页面";

    //banner位置
    public static final String REPORT_MAIN_BANNER_ID = "进入活动页";
    public static final String REPORT_MAIN_BANNER_POSITION = "位置";
    public static final String REPORT_MAIN_BANNER_URL = "页面url";
    public static final String REPORT_MAIN_BANNER_TITLE = "页面名称";

    //发现
    public static final String REPORT_MAIN_FIND = "进入发现页";
    public static final String REPORT_MAIN_FIND_POSITION = "点击首页房型位置";
    public static final String REPORT_MAIN_FIND_APARTMENT = "点击首页房型";

    //目的地选择页
    public static final String REPORT_DESTINATION_PAGE = "目的地页面";
    public static final String REPORT_DESTINATION_CITY_HOT_NAME_CONTENT = "目的地选择热门城市内容";
    public static final String REPORT_DESTINATION_CITY_HOT_NAME_POSITION = "目的地选择热门城市位置";
    public static final String REPORT_DESTINATION_CITY_HOT_NAME = "点击热门城市";
    public static final String REPORT_DESTINATION_CITY = "目的地选择";
    public static final String REPORT_DESTINATION_CITY_NAME = "目的地选择城市";
    public static final String REPORT_DESTINATION_UPDATE_DATA = "目的地地图-点击修改日期次数";
    public static final String REPORT_DESTINATION_BACK_ICON = "目的地地图-点击返回次数";
    public static final String REPORT_DESTINATION_BACK_KEY = "目的地地图-点击列表次数";

    //地图
    public static final String REPORT_MAP_PAGE = "地图页面";
    public static final String REPORT_MAP_PAGE_NAVIGATION = "地图页面导航";
    public static final String REPORT_MAP_CHECK_TIME_EDIT = "地图页面修改入住退房时间";
    public static final String REPORT_MAP_CLICK_CITY = "点击城市";
    public static final String REPORT_MAP_CLICK_CITY_NAME = "城市名称";
    public static final String REPORT_MAP_CLICK_PROVINCE = "点击省份";
    public static final String REPORT_MAP_CLICK_PROVINCE_NAME = "省份名称";
    public static final String REPORT_MAP_LIST = "点击地图模式";
    public static final String REPORT_MAP_LIST_APARTMENT = "点击公寓";
    public static final String REPORT_MAP_LIST_APARTMENT_NAME = "地图页点击公寓名称";
    public static final String REPORT_MAP_LIST_CHANGE_DATE = "地图模式修改日期";
    public static final String REPORT_MAP_LIST_CHANGE_DATE_CHECK_IN = "入住时间";
    public static final String REPORT_MAP_LIST_CHANGE_DATE_CHECK_OUT = "退房时间";
    public static final String REPORT_MAP_TO_LIST_BACK_ICON = "返回图标切换列表模式";
    public static final String REPORT_MAP_TO_LIST_BACK_KEY = "列表地图-点击返回";
    public static final String REPORT_MAP_TO_LIST_IAMGE_ICON = "列表地图-点击列表模式次数";

    //公寓列表页
    public static final String REPORT_APARTMENT_LIST_PAGE = "公寓列表页面";
    public static final String REPORT_FILTER_MORE_FILTER = "修改更多筛选次数";
    public static final String REPORT_FILTER_CHECK_TIME = "公寓列表页_修改入住/退房时间";
    public static final String REPORT_FILTER_CHECK_IN_TIME = "修改入住";
    public static final String REPORT_FILTER_CHECK_OUT_TIME = "修改退房";
    public static final String REPORT_FILTER_PRICE = "点击价格排序次数";
    public static final String REPORT_FILTER_PRICE_UP = "点击价格由高到低次数";
    public static final String REPORT_FILTER_PRICE_DOWN = "点击价格由低到高次数";
    public static final String REPORT_FILTER_SEQUENCE = "修改智能排序";
    public static final String REPORT_FILTER_SCORE = "点击评分由高到低次数";
    public static final String REPORT_FILTER_PRICE_INTERVAL = "修改价格区间次数";
    public static final String REPORT_FILTER_MORE_FILTER_CANCLE = "更多筛选取消";
    public static final String REPORT_FILTER_MORE_FILTER_RESET = "更多筛选重置";
    public static final String REPORT_FILTER_MORE_FILTER_SURE = "更多筛选确定";

    //房间详情页
    public static final String REPORT_APARTMENT_DETAIL_PAGE = "房间详情页面";
    public static final String REPORT_APARTMENT_DETAIL_CALL = "公寓详情点击拨打电话";
    public static final String REPORT_APARTMENT_DETAIL_SHARE = "公寓详情点击分享";
    public static final String REPORT_APARTMENT_DETAIL_ORDER = "公寓详情点击立即预订";
    public static final String REPORT_APARTMENT_DETAIL_LOOK_COMMENT = "点击查看全部评论";
    public static final String REPORT_APARTMENT_DETAIL_LOOK_FACILITY = "点击查看全部设施";
    public static final String REPORT_APARTMENT_DETAIL_LOOK_MAP = "点击查看地图";
    public static final String REPORT_APARTMENT_DETAIL_LOOK_DETAIL = "点击查看详情";
    public static final String REPORT_APARTMENT_DETAIL_OTHER_APARTMENT = "点击公寓其他房型";
    public static final String REPORT_APARTMENT_DETAIL_CHECK_TIME_EDIT = "房间详情页面_入住/退房时间选择";
    public static final String REPORT_APARTMENT_DETAIL_CHECK_TIME_EDIT_CHECKIN = "入住时间";
    public static final String REPORT_APARTMENT_DETAIL_CHECK_TIME_EDIT_CHECKOUT = "退房时间";


    //房间详情来源
    public static final String REPORT_APARTMENT_EDTAIL_SOURCE_KEY = "进入房间详情页来源";


    //日期选择页
    public static final String REPORT_DATE_NEXT_STEP = "日期选择_点击下一步";
    public static final String REPORT_DATE_ORDER_DETAIL = "点击查看预订明细";


    //订单填写页

    public static final String REPORT_EDIT_ORDER_ROOM_NUM = "房量修改次数";
    public static final String REPORT_EDIT_ORDER_ROOM_KEY = "房量修改值";
    public static final String REPORT_EDIT_ORDER_SUBMIT_ORDER = "提交订单";
    public static final String REPORT_EDIT_ORDER_PAGE = "订单填写页面";
    public static final String REPORT_EDIT_ORDER_SOURCE_KEY = "订单来源路径";
    public static final String REPORT_EDIT_ORDER_SUBMIT_ORDER_SUCESS = "提交订单成功来源";

    //优惠券页面
    public static final String REPORT_SELECT_COUPONS = "选择优惠券页面";
    public static final String REPORT_COUPONS_PAGE = "我的优惠券页面";
    public static final String REPORT_COUPONS_PASSED_PAGE = "点击查看过期优惠券";
    public static final String REPORT_COUPONS_USED_PAGE = "已使用优惠券";
    public static final String REPORT_COUPONS_CAN_USE_PAGE = "可使用优惠券";
    public static final String REPORT_COUPONS_LOOK = "优惠券_点击去看看";

    //支付页面
    public static final String REPORT_PAY_PAGE = "支付页面";
    public static final String REPORT_PAY_CHANNEL = "支付渠道";
    public static final String REPORT_PAY_CHANNEL_UNIONPAY = "银联";
    public static final String REPORT_PAY_CHANNEL_WECHAT = "微信";
    public static final String REPORT_PAY_CHANNEL_ALIPAY = "支付宝";
    public static final String REPORT_PAY_SUCCESS = "支付成功页面";
    public static final String REPORT_PAY_SUCCESS_MAIN = "支付成功页面_点击首页";
    public static final String REPORT_PAY_SUCCESS_DETAIL = "支付成功页面_点击详情";

    //待点评详情页面
    public static final String REPORT_WAIT_COMMENT_DETAIL_PAGE = "待点评详情页面";

    //待入住详情页面
    public static final String REPORT_WAIT_LIVE_DETAIL_PAGE = "待入住详情页面";
    public static final String REPORT_WAIT_PAY_DETAIL_PAGE = "待支付详情页面";
    public static final String REPORT_WAIT_PAY_DETAIL_PAGE_PAY = "待支付详情页面_立即支付";
    public static final String REPORT_WAIT_PAY_DETAIL_PAGE_CANCLE = "其他详情页面_取消订单";
    public static final String REPORT_WAIT_PAY_DETAIL_PAGE_COMMENT = "待评价详情页面_立即评价";

    //全部订单详情页面
    public static final String REPORT_ALL_ORDER_DETAIL_PAGE_PAY = "全部订单详情页面_立即支付";
    public static final String REPORT_ALL_ORDER_DETAIL_PAGE_CANCLE = "全部订单详情页面_取消订单";
    public static final String REPORT_ALL_ORDER_DETAIL_PAGE_COMMENT = "全部订单详情页面_立即评价";

    //点评页面
    public static final String REPORT_COMMENT_PAGE = "点评页面";
    public static final String REPORT_COMMENT_SCORE = "点评分数";
    public static final String REPORT_COMMENT_UPLOAD_IMG = "点击上传照片次数";
    public static final String REPORT_COMMENT = "点评次数";
    public static final String REPORT_COMMENT_TAG_PAGE = "点评标签";

    //再来一单
    public static final String REPORT_ORDER_AGAIN = "再来一单";
    public static final String REPORT_ORDER_AGAIN_SOURCE = "再来一单来源";

    //绑定手机号页面
    public static final String REPORT_BIND_PHONE_PAGE = "绑定手机号页面";
    public static final String REPORT_BIND_PHONE_PAGE_BIND = "绑定手机号页面_点击绑定";
    public static final String REPORT_BIND_PHONE_PAGE_BIND_SUCCESS = "绑定手机号页面_绑定成功";

    //订单列表页面
    public static final String REPORT_WAIT_PAY_PAGE = "待支付列表页面";
    public static final String REPORT_WAIT_LIVE_PAGE = "待入住列表页面";
    public static final String REPORT_WAIT_COMMENT_PAGE = "待点评列表页面";
    public static final String REPORT_ALL_ORDER_PAGE = "全部订单列表页面";

    //订单列表页面点击立即支付/立即评价
    public static final String REPORT_WAIT_PAY_PAGE_PAY = "待支付列表页面_立即支付";
    public static final String REPORT_WAIT_PAY_PAGE_COMMENT = "待评价列表页面_立即评价";
    public static final String REPORT_ALL_ORDER_PAGE_PAY = "全部订单列表页面_立即支付";
    public static final String REPORT_ALL_ORDER_PAGE_COMMENT = "全部订单列表页面_立即评价";

    //订单详情页面点击地图
    public static final String REPORT_ORDER_PAGE_CLICK_MAP = "订单详情页-点击地图";
    public static final String REPORT_ORDER_PAGE_CLICK_MAP_TYPE = "订单详情页类型-点击地图";

    //取消订单
    public static final String REPORT_CANCEL_ORDER_CONTENT = "取消订单原因";
    public static final String REPORT_CANCEL_ORDER = "取消订单";

    //登录
    public static final String REPORT_LOGIN_WECHAT = "微信登录";
    public static final String REPORT_LOGIN_PIN = "快速登录";
    public static final String REPORT_LOGIN_PWD = "密码登录";

    //个人中心页面
    public static final String REPORT_MINE_PAGE = "个人中心页面";

    //设置
    public static final String REPORT_SETTING_PAGE = "设置页面";
    public static final String REPORT_SETTING_EDIT_PWD = "修改密码";
    public static final String REPORT_SETTING_SET_PWD = "重置密码";
    public static final String REPORT_SETTING_UPLOAD_AVATAR = "上传头像";

    //个人设置
    public static final String REPORT_EDIT_LOGOUT = "退出登录";
    public static final String REPORT_EDIT_GOOD_COMMENT = "给个好评";
    public static final String REPORT_EDIT_CLEAR_CACHE = "清除缓存";

    public static final String REPORT_EDIT_PAGE = "账户信息页面";

    //帮助中心
    public static final String REPORT_HELP_PAGE = "进入帮助页面";
    public static final String REPORT_CONNECT_SERVICE = "联系客服";

    //反馈
    public static final String REPORT_FEEDBACK_PAGE = "进入反馈页面";
    public static final String REPORT_FEEDBACK__SUBMIT = "反馈页面提交按钮";

    //关于页面
    public static final String REPORT_ABOUT_LANSATOR_PAGE = "关于一呆页面";
    public static final String REPORT_ABOUT_PUBLIC = "点击微信公众号";
    public static final String REPORT_ABOUT_PUBLIC_WECHAT = "点击分享到微信次数";

    //邀请好友
    public static final String REPORT_INVITE_FRIEND_PAGE = "邀请好友页面";
    public static final String REPORT_SHARE_PAGE = "分享出现次数";
    public static final String REPORT_SHARE_PLATFORM = "分享平台";
    public static final String REPORT_SHARE_PLATFORM_CONTENT = "分享平台内容";
    public static final String REPORT_SHARE_PLATFORM_WECHAT = "分享到微信";
    public static final String REPORT_SHARE_PLATFORM_MOMENTS = "朋友圈";
    public static final String REPORT_SHARE_PLATFORM_QQ = "QQ";
    public static final String REPORT_SHARE_PLATFORM_QZONE = "QQ空间";
    public static final String REPORT_SHARE_PLATFORM_SINA = "微博";

    /**
     * 计数上报
     *
     * @param context 上下文
     * @param id      唯一标识
     */
    public static void count(Context context, String id) {
        // When reporting is switched off, the method returns before either SDK is touched, so
        // nothing is logged either.
        if (Constant.unReport) {
            return;
        }

        // Umeng is called first here, which is the reverse of the keyed overload.
        try {
            //umeng
            Dplus.track(id, null);
        } catch (Exception e) {
            LogUtils.logError("MTA", e.toString());
            // Returning on an Umeng failure means the MTA event is also dropped in this overload,
            // so a Dplus exception loses the event on both sides.
            return;
        }

        // Logged at error level even on the normal path, so these lines show up in error filters
        // during debugging.
        LogUtils.logError("MTA", "MTA上报 id = " + id);
        //mta
        StatService.trackCustomEvent(context, id);
    }

    /**
     * 计数上报
     *
     * @param context    上下文
     * @param id         唯一标识
     * @param properties 扩展属性
     */
    public static void count(Context context, String id, Properties properties) {
        // The same global switch as the id-only overload; when it is set, neither SDK nor the log
        // sees the event.
        if (Constant.unReport) {
            return;
        }

        //mta
        LogUtils.logError("MTA", "MTA上报 id = " + id + " , extra = " + properties.toString());
        // MTA is sent before the Umeng conversion, so the event still reaches MTA when Dplus or
        // properties2Map throws below.
        StatService.trackCustomKVEvent(context, id, properties);

        //umeng
        try {
            // Dplus takes a Map rather than Properties, so the entries are copied through
            // properties2Map first.
            Dplus.track(id, properties2Map(properties));
        } catch (Exception e) {
            // The failure is only logged and not rethrown; the MTA event above has already been
            // sent.
            LogUtils.logError("MTA", e.toString());
        }
    }

    /**
     * 去重计数统计
     *
     * @param context    上下文
     * @param id         唯一标识
     * @param properties 扩展属性
     */
    public static void uniqueCount(Context context, String id, Properties properties) {
        if (Constant.unReport) {
            return;
        }

        // One Date instance supplies both the calendar part (through VDate) and the clock part, so
        // the day and the time come from the same instant.
        Date date = new Date(System.currentTimeMillis());
        VDate vDate = new VDate(date);

        // Pieces are joined without zero padding, so a device id g at 9:05:07 yields
        // "g&<year>-<month>-<day> 9:5:7", and the month and day are printed however VDate numbers
        // them. The time resolves only to the second, so two calls from one device within the same
        // second produce the same suffix.
        String uniqueDate = ScreenUtils.getGuid(context)
                + "&"
                + vDate.getYear() + "-" + vDate.getMonth() + "-" + vDate.getDay()
                + " "
                + date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds();

        // A new Properties is built so the caller's object is never altered by the suffixing.
        Properties p = new Properties();
        // An empty properties argument leaves p empty, and the event is sent with no key-value
        // pairs; a null argument throws at entrySet.
        for (Map.Entry entry : properties.entrySet()) {
            // Each value is string-concatenated, so a value of 3 under key k becomes "3|g&…" under
            // k; non-string values are turned into text and null values become "null|…".
            p.put(entry.getKey(), entry.getValue() + "|" + uniqueDate);
        }

        // The log shows the caller's untagged properties, not the suffixed copy actually sent.
        LogUtils.logError("MTA", "MTA上报 id = " + id + " , extra = " + properties.toString());
        // Only MTA receives this event; Umeng is not called from uniqueCount.
        StatService.trackCustomKVEvent(context, id, p);
    }


    /**
     * 页面开始
     *
     * @param context 上下文
     * @param name    页面名称
     */
    public static void onPageStart(Context context, String name) {
        // Page tracking ignores Constant.unReport, so pages are still reported when the count
        // methods are silenced.
        try {
            // Page entry is sent to MTA as a custom event whose id is the page name, with "进入页面"
            // as its argument.
            StatService.trackCustomEvent(context, name, "进入页面");
            // Runs only if the MTA call did not throw; on an exception the Umeng scene is never
            // started, and a later onPageEnd for this name has no matching start.
            DplusScene.onPageStart(name);
        } catch (Exception e) {
            LogUtils.logError("MTA", e.toString());
        }
    }

    /**
     * 页面结束
     *
     * @param name 页面名称
     */
    public static void onPageEnd(String name) {
        try {
            // Only Umeng is told the page ended; MTA gets a single entry event per visit and no
            // end event, and the null second argument passes no extra data.
            DplusScene.onPageEnd(name, null);
        } catch (Exception e) {
            // Exceptions are logged and swallowed so page lifecycle callbacks never fail because
            // of analytics.
            LogUtils.logError("MTA", e.toString());
        }
    }

    /**
     * 添加公共参数
     *
     * @param p 属性
     * @return 属性
     */
    private static Properties addInfo(Context context, Properties p) {
        // The passed Properties is modified in place and the same instance is returned, so the
        // caller's object carries these keys afterwards; any value already stored under these keys
        // is overwritten.
        p.put(MTA_ID_OPEN_NETWORK, ScreenUtils.getNetworkType(context));
        // The channel is looked up under the key "InstallChannel" through ChannelUtils.
        p.put(MTA_ID_OPEN_CHANNEL, ChannelUtils.getChannel(context, "InstallChannel"));
        p.put(MTA_ID_OPEN_SYSTEM_VERSION, ScreenUtils.getSystemVersion());
        p.put(MTA_ID_SYSTEM, MTA_ID_SOURCE);
        // Manufacturer and model are concatenated with no separator, so the two parts can't be
        // split apart again.
        p.put(MTA_ID_OPEN_PHONE, android.os.Build.MANUFACTURER + android.os.Build.MODEL);
        return p;
    }

    /**
     * 转换集合
     *
     * @param p 扩展属性
     */
    private static HashMap<String, Object> properties2Map(Properties p) {
        // The raw cast treats the Properties (a Hashtable of objects) as a Map so the HashMap copy
        // constructor accepts it; key types are not checked at runtime, and later changes to p do
        // not affect the returned map.
        return new HashMap<String, Object>((Map) p);
    }

}
