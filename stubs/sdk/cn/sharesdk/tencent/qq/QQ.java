/* Stand-in for ShareSDK's QQ platform (not the vendor's SDK): its name and share fields; ShareSDK.getPlatform does the rest. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
        public String title, text, titleUrl, imageUrl;
    }
}
