/* Stand-in for ShareSDK's WeChat friends platform (not the vendor's SDK): its name and share fields; ShareSDK.getPlatform does the rest. */
package cn.sharesdk.wechat.friends;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
        public String title, text, url;
        public int shareType;
        public Bitmap imageData;
    }
}
