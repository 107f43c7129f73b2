/* Stand-in for ShareSDK's Sina Weibo platform (not the vendor's SDK): its name and share fields; ShareSDK.getPlatform does the rest. */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
        public String text, imageUrl;
    }
}
