/*
 * Serves client configuration that the server returns from data/get_basic_data, cached as one JSON
 * string in SharedPreferences. getRemoteConfigInfo fetches and caches it; each getter re-reads
 * that string, parses it with Gson into a fresh ConfigEntity and returns one field, or a built-in
 * default. getConfigeInfo only parses, while getConfigInfo also starts a fetch when the cache is
 * empty, so the filter, sort and string-group getters return null on first use. A static
 * city-to-drawable map must be filled by setHashMap.
 */
package com.lansator.apps.client.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.HttpClient;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class SystemConfig {
    public static final String ORDER_DATE = "LastDate";
    public static final String SYSTEM_CONFIG_SP = "SystemConfig_php"; // 客户端系统配置字段
    public static final String SYSTEM_CONFIG_SP_KEY = "SystemConfig_key_php"; // 客户端系统配置字段
    /**
     * Filled only by setHashMap; until that runs every lookup through getCityInHashmap returns 0.
     */
    public static final HashMap<String, Integer> mCityList = new HashMap<>();

    /**
     * Repeat calls overwrite the same keys with the same ids. The "default" entry is returned only
     * when asked for by name, since getCityInHashmap does not fall back to it.
     */
    public static void setHashMap() {
        mCityList.put("重庆", R.drawable.chongqing);
        mCityList.put("柳州", R.drawable.liuzhou);
        mCityList.put("南宁", R.drawable.nanning);
        mCityList.put("惠州", R.drawable.huizhou);
        mCityList.put("深圳", R.drawable.shenzhen);
        mCityList.put("阳江", R.drawable.yangjiang);
        mCityList.put("咸宁", R.drawable.xianning);
        mCityList.put("西安", R.drawable.xian);
        mCityList.put("青岛", R.drawable.qindao);
        mCityList.put("威海", R.drawable.weihai);
        mCityList.put("烟台", R.drawable.yantai);
        mCityList.put("玉溪", R.drawable.yuxi);
        mCityList.put("北海", R.drawable.beihai);
        mCityList.put("佳木斯", R.drawable.jiamusi);
        mCityList.put("海口", R.drawable.haikou);
        mCityList.put("文昌", R.drawable.wenchang);
        mCityList.put("万宁", R.drawable.wanning);
        mCityList.put("银川", R.drawable.yinchuang);
        mCityList.put("渭南", R.drawable.weinan);
        mCityList.put("香格里拉", R.drawable.xianggelila);
        mCityList.put("厦门", R.drawable.xiamen);
        mCityList.put("泉州", R.drawable.quanzhou);
        mCityList.put("海阳", R.drawable.haiyang);
        mCityList.put("桂林", R.drawable.guilin);
        mCityList.put("抚顺", R.drawable.fushun);
        mCityList.put("防城港", R.drawable.fangchengxiang);
        mCityList.put("大连", R.drawable.dalian);
        mCityList.put("澄迈", R.drawable.chengmai);
        mCityList.put("北京", R.drawable.beijing);
        mCityList.put("广州", R.drawable.guangzhou);
        mCityList.put("丽江", R.drawable.lijiang);
        mCityList.put("大理", R.drawable.dali);
        mCityList.put("西双版纳", R.drawable.xishuangbanna);
        mCityList.put("华山", R.drawable.huashan);
        mCityList.put("default", R.drawable.defaultcity);
    }

    public static int getCityInHashmap(String city) {
        // Returns 0 for an unknown city so callers can test for 0; unboxing the missing Integer
        // directly would throw NullPointerException.
        return mCityList.get(city) == null ? 0 : mCityList.get(city);
    }

    public interface GetConfigInfoCallBack {
        void onSuccess(ConfigEntity entity);

        void onFail();
    }

    public static String getPriceSortName(Context context) {

        String priceSortName = "价格排序";
        // These getters call getConfigeInfo twice, once to test and once to read, so the cached
        // JSON is parsed twice per call; the literal is the result only when nothing usable is
        // cached.
        if (getConfigeInfo(context) != null) {
            priceSortName = getConfigeInfo(context).getData().getSortType().getTitle();
        }
        return priceSortName;
    }

    public static String getPaySuccessPage(Context context) {
        String page="http://pay.lodging.example:8092/card/alipay_notify";
        if (getConfigeInfo(context) != null) {
            page = getConfigeInfo(context).getData().getCard_alipay_notify_url();
        }
        return page;
    }

    public static String getCommentSortName(Context context) {
        String priceSortName = "好评排序";
        if (getConfigeInfo(context) != null) {
            priceSortName = getConfigeInfo(context).getData().getDefaultStrings().getComment_sort_name();
        }
        return priceSortName;
    }

    /***
     * Get special price text
     */
    public static String getSpecialPrice(Context context) {
        String specialPrice = "特价";
        if (getConfigeInfo(context) != null) {
            specialPrice = getConfigeInfo(context).getData().getDefaultStrings().getPreferential_name();
        }
        return specialPrice;
    }

    /***
     * Get Basic price
     */
    public static String getBasicPrice(Context context) {
        String price = "门市价";
        if (getConfigeInfo(context) != null) {
            price = getConfigeInfo(context).getData().getDefaultStrings().getBasic_price_name();
        }
        return price;
    }

    /***
     * Get Standard
     */
    public static String getStandardName(Context context) {
        String name = "标准价";
        if (getConfigeInfo(context) != null) {
            name = getConfigeInfo(context).getData().getDefaultStrings().getStandard_name();
        }
        return name;
    }

    /**
     * Get the silver upgrade price
     */
    public static int getSilverUpgradePrice(Context context) {
        int silverPrice = 68;
        if (getConfigeInfo(context) != null) {
            silverPrice = getConfigeInfo(context).getData().getSilver_upgrade_price();
        }
        return silverPrice;
    }

    public static String getPayMinutes(Context context) {
        // There is no literal fallback here: without cached config the result is null.
        String minutes = null;
        if (getConfigeInfo(context) != null) {
            minutes = getConfigeInfo(context).getData().getLast_pay_minutes();
        }
        return minutes;
    }

    /***
     * Get invite friends hint
     */
    public static String getInvitefFriendsHint(Context context) {
        String invite = "邀请好友领取度假基金";
        if (getConfigeInfo(context) != null) {
            invite = getConfigeInfo(context).getData().getDefaultStrings().getInvite_friends_hint();
        }
        return invite;
    }

    /**
     * 获取支付宝回调URL
     */
    public static String getAliPayUrl(Context context) {
        ConfigEntity configEntity = getConfigeInfo(context);
        return configEntity == null ? null : configEntity.getData().getAlipay_notify_url();
    }

    /***
     * 获得邀请URL
     */
    public static String getInviteUrl(Context context) {
        String url = "http://m.lodging.example/user/InviteFriend";
        if (getConfigeInfo(context) != null) {
            url = getConfigeInfo(context).getData().getInvite_friends_url();
        }
        return url;
    }

    /***
     * 获得错误提示信息
     */
    public static ConfigEntity.DataEntity.CodeMsgEntity getErroeMsg(Context context, String errorCode) {
        // Stays null when no config is cached or when code_msg has no entry for errorCode, so
        // callers must null-check before reading the message.
        ConfigEntity.DataEntity.CodeMsgEntity error = null;
        if (getConfigeInfo(context) != null) {
            LogUtils.logError("systemConfig", getConfigeInfo(context).getData().getCode_msg().size() + "size");
            error = getConfigeInfo(context).getData().getCode_msg().get(errorCode);
        } else {
            LogUtils.logError("systemConfig", "---------------------------------is null");
        }
        return error;
    }

    /**
     * 异步获取数据
     */
    public static void getRemoteConfigInfo(final Context context, final GetConfigInfoCallBack callBack) {
        HttpClient client = new HttpClient(context);
        // The request goes to whatever ServerCfg.HOSTNEW holds at call time, so ServerCfg.setHost
        // must run first for a saved host to take effect; no parameters are sent.
        client.request(ServerCfg.HOSTNEW, "data/get_basic_data", (RequestParams) null, new ResponseCallback<ConfigEntity>() {
            @Override
            public void onSuccess(ConfigEntity configEntity) {
                LogUtils.logError("tag", configEntity.toString());
                // The entity is serialized back to JSON and cached before the callback runs, so
                // getters called inside onSuccess already see the new values. callBack may be
                // null, as getConfigInfo passes.
                saveConfigInfo(context, new Gson().toJson(configEntity));
                if (callBack != null) {
                    callBack.onSuccess(configEntity);
                }
            }

            @Override
            public void onFailure(Request httpError, Exception e) {
                // On failure the cache is left untouched, so getters keep returning earlier stored
                // values or their defaults.
                super.onFailure(httpError, e);
                LogUtils.logError("tag", "shibailaaaaaaaaaaa");
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
    }

    /**
     * Unlike getConfigeInfo this starts a fetch when the cache is empty, yet still returns null
     * for that call because the fetch is asynchronous; each such call before the fetch finishes
     * starts another request.
     */
    private static ConfigEntity getConfigInfo(Context context) {
        ConfigEntity configEntity = null;
        String configInfo = getStringConfigeInfo(context);
        if (TextUtils.isEmpty(configInfo)) {
            getRemoteConfigInfo(context, null);
        } else {
            try {
                configEntity = new Gson().fromJson(configInfo, ConfigEntity.class);
            } catch (JsonSyntaxException e) {
                // A malformed cached string is logged and treated as missing until the next
                // successful remote fetch replaces it.
                e.printStackTrace();
            }
        }
        return configEntity;
    }

    private static void saveConfigInfo(Context context, String configInfo) {
        // A null is skipped so an existing cache is never erased; apply updates the in-memory
        // preferences at once and writes to disk in the background.
        if (configInfo != null) {
            SharedPreferences sp = context.getSharedPreferences(SYSTEM_CONFIG_SP, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(SYSTEM_CONFIG_SP_KEY, configInfo);
            edit.apply();
        }
    }

    /***
     * Get String config info
     */
    private static String getStringConfigeInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SYSTEM_CONFIG_SP, Context.MODE_PRIVATE);
        return sp.getString(SYSTEM_CONFIG_SP_KEY, "");
    }

    /**
     * Get config info
     *
     * @return the config entity info
     */

    private static ConfigEntity getConfigeInfo(Context context) {

        // Never touches the network; with nothing cached Gson parses the empty string to null,
        // which the getters treat as missing config.
        ConfigEntity configEntity = null;
        String configInfo = getStringConfigeInfo(context);
        try {
            configEntity = new Gson().fromJson(configInfo, ConfigEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return configEntity;
    }

    /***
     * Get default check out date
     */
    public static String getDefaultCheckOutDate(Context context) {

        // 20 is the default cutoff hour; a config value that does not parse as an integer,
        // including null, leaves it at 20.
        int dateTime = 20;
        ConfigEntity configEntity = getConfigeInfo(context);
        if (configEntity != null) {
            try {
                dateTime = Integer.parseInt(configEntity.getData().getDefaultDateTime());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // The pre-decrement makes the test hour >= cutoff. With cutoff 20: at 20:15, 20 > 19, so
        // check-out is two days ahead; at 19:59, 19 > 19 is false, so it is tomorrow. dateTime is
        // local, so nothing carries between calls.
        if (hour > --dateTime) {
            return AppUtils.getDateAfterDays(2);
        } else {
            return AppUtils.getDateAfterDays(1);
        }
    }

    /***
     * Get default check in date
     */
    public static String getDefaultCheckInDate(Context context) {
        int dateTime = 20;
        ConfigEntity configEntity = getConfigeInfo(context);
        if (configEntity != null) {
            try {
                dateTime = Integer.parseInt(configEntity.getData().getDefaultDateTime());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Same cutoff as getDefaultCheckOutDate, so the two dates stay one day apart: from the
        // cutoff hour on, check-in moves from today to tomorrow.
        if (hour > --dateTime) {
            return AppUtils.getDateAfterDays(1);
        } else {
            return AppUtils.getDateAfterDays(0);
        }
    }

    /**
     * Get share image's url
     */
    public static String getShareImg(Context context) {
        String result = null;
        ConfigEntity configEntity = getConfigeInfo(context);
        // getData is also null-checked, so an entity without a data block yields null instead of
        // throwing.
        if (configEntity != null && configEntity.getData() != null) {
            result = configEntity.getData().getShareImg();
        }
        return result;
    }

    /**
     * Get hotel filter value
     */
    @Nullable
    public static List<ConfigEntity.DataEntity.FiltersEntity> getFilters(Context context) {
        List<ConfigEntity.DataEntity.FiltersEntity> result = null;
        ConfigEntity configEntity = getConfigInfo(context);
        if (configEntity != null && configEntity.getData() != null && configEntity.getData().getFilters() != null) {
            result = configEntity.getData().getFilters();
        }
        return result;
    }

    @Nullable
    public static List<ConfigEntity.DataEntity.FiltersEntity> getFiltersCity(Context context, String cityId) {
        // Each call gets a freshly parsed list, so the pruning below changes only the returned
        // objects, never the cached JSON.
        List<ConfigEntity.DataEntity.FiltersEntity> filters = getFilters(context);
        if (filters == null)
            return null;
        for (ConfigEntity.DataEntity.FiltersEntity filter : filters) {
            List<ConfigEntity.DataEntity.FiltersEntity.ValuesEntity> valuesEntities = new ArrayList<>();
            for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity value : filter.getValues()) {
                // A value is kept when its city list is null or empty, meaning unrestricted, or
                // when it names cityId. With cityId "12", a value listing ["12", "30"] stays, one
                // listing ["30"] is dropped, one with no list stays; contains uses equals, so the
                // strings must match exactly.
                if (value.getCityId() == null || value.getCityId().size() == 0 || value.getCityId().contains(cityId)) {
                    valuesEntities.add(value);
                }
            }
            // A filter whose values are all dropped stays in the list with an empty value list.
            filter.setValues(valuesEntities);
        }
        return filters;
    }

    /**
     * Get sort type
     */
    @Nullable
    public static ConfigEntity.DataEntity.SortTypeEntity getSortType(Context context) {
        ConfigEntity.DataEntity.SortTypeEntity sortType = null;
        // Null both when the cache is empty, which also starts a fetch, and when the config has no
        // sort type.
        ConfigEntity configEntity = getConfigInfo(context);
        if (configEntity != null && configEntity.getData() != null && configEntity.getData().getSortType() != null) {
            sortType = configEntity.getData().getSortType();
        }
        return sortType;
    }

    /**
     * Get default strings
     */
    public static ConfigEntity.DataEntity.DefaultStrings getComment(Context context) {
        ConfigEntity.DataEntity.DefaultStrings comment = null;
        // Returns the whole DefaultStrings group, or null when it is missing or a first fetch is
        // pending.
        ConfigEntity configEntity = getConfigInfo(context);
        if (configEntity != null && configEntity.getData() != null && configEntity.getData().getDefaultStrings() != null) {
            comment = configEntity.getData().getDefaultStrings();
        }
        return comment;
    }
}
