/*
 * Holds analytics settings in public fields. The shorter constructors delegate to the full one,
 * with crash reporting on and, when no send policy is given, policy 102.
 */
package com.umeng.analytics;

import android.content.Context;

public class UMAnalyticsConfig {

    public String mAppkey = null;
    public String mToken  = null;
    public String mChannelId = null;
    public boolean mIsCrashEnable = true;
    public Context mContext = null;
    public int mSendPolicy = 102;

    /**
     * A private no-argument constructor, so instances come only from the public constructors.
     */
    private UMAnalyticsConfig() {
    }

    public  UMAnalyticsConfig(Context context, String appkey, String token, String channelId, boolean isCrashEnable, int sendPolicy) {
        mContext = context;
        mAppkey = appkey;
        mToken = token;
        mChannelId = channelId;
        mIsCrashEnable = isCrashEnable;
        mSendPolicy = sendPolicy;

    }

    public UMAnalyticsConfig(Context context, String appkey, String token, String channelId) {
    	this(context, appkey,  token, channelId, true, 102);
    }
    
    public UMAnalyticsConfig(Context context, String appkey, String token, String channelId, int sendPolicy) {
    	this(context, appkey,  token, channelId, true, sendPolicy);
    }
}
