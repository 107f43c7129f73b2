/* Stand-in for ShareSDK's QZone platform (not the vendor's SDK): its name and share fields; ShareSDK.getPlatform does the rest. */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone {
    public static final String NAME = "QZone";

    public static class ShareParams extends Platform.ShareParams {
        public String title, text, siteUrl, titleUrl, imageUrl;
    }
}
