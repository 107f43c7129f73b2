/* Stand-in for ShareSDK's WeChat moments platform (not the vendor's SDK): its name and share fields; ShareSDK.getPlatform does the rest. */
package cn.sharesdk.wechat.moments;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
        public String title, text, url;
        public int shareType;
        public Bitmap imageData;
    }
}
