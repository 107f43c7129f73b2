/*
 * Shows a full-screen share popup and sends a ShareContent through ShareSDK to the platform picked
 * in its grid. show() builds the popup and raises isSharing, and the popup's dismiss listener
 * lowers it again. A grid click goes to share(), which for WeChat positions first loads the image
 * as a bitmap. It then calls shareToPlatform(), which closes the popup, fills that platform's
 * parameters and registers this object for the result. ShareSDK's result callbacks and the cancel
 * button only post a message code to handler, which shows a toast and notifies the optional
 * ShareListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Properties;

public class ShareHelper implements View.OnClickListener, PlatformActionListener {
    private static final String TAG = ShareHelper.class.getSimpleName();

    private Context context;

    private PopupWindow popupWindow;
    private ShareListener listener;
    public View view;
    /**
     * Raised by show() and cleared only by the popup's dismiss listener, so any path that closes
     * the popup resets it.
     */
    public boolean isSharing;

    private ShareContent content;

    /**
     * Called from handler after a share ends: success for message 1, failure for 2 and cancel for
     * 3. Code 3 is also sent when the cancel button is pressed.
     */
    public interface ShareListener {
        void onShareSuccess();

        void onShareCancel();

        void onShareFail();
    }

    public ShareHelper(Context context, View view,
                       ShareContent shareContent) {
        this.context = context;
        this.content = shareContent;
        this.view = view;
        LogUtils.logError(TAG, "url: " + shareContent.getUrl() + " ,pic:　" + shareContent.getImageUrl()
                + " ,title: " + shareContent.getTitle() + " ,content: "
                + shareContent.getContent());
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the content for a reused helper. Any share started after this call reads the new
     * content, and the next show() builds a fresh popup.
     */
    public void update(View view,
                       ShareContent shareContent) {
        this.content = shareContent;
        this.view = view;
        LogUtils.logError(TAG, "url: " + shareContent.getUrl() + " ,pic:　" + shareContent.getImageUrl()
                + " ,title: " + shareContent.getTitle() + " ,content: "
                + shareContent.getContent());
    }

    /**
     * Builds a new popup on every call and overwrites popupWindow, so dismiss() reaches only the
     * latest one.
     */
    private void showPopup() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popwindow_share, null);
        RelativeLayout rootLayout = (RelativeLayout) contentView.findViewById(R.id.popwindow_share_root);
        // Taps on the root that no child consumes close the popup. Unlike the cancel button, this
        // posts no cancel message, so the listener is not told.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        GridView gridView = (GridView) contentView
                .findViewById(R.id.share_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                LogUtils.logError(TAG, "position: " + position);
                share(position);
            }
        });
        // Grid positions follow ShareGridAdapter's array order and are passed unchanged to
        // share().
        gridView.setAdapter(new ShareGridAdapter(context));

        contentView.findViewById(R.id.share_cancel).setOnClickListener(this);

        BlurOverlayHelper.applyBlurBackground(context, contentView, contentView.findViewById(R.id.share_gridview_layout), contentView.findViewById(R.id.popwindow_share_blur_img));
        // The window matches its parent in both directions, so anchoring it at the top-left corner
        // with zero offsets covers the whole screen.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation((View) contentView.findViewById(R.id.popwindow_share_blur_img), Gravity.TOP | Gravity.START, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isSharing = false;
            }
        });
    }

    public void show() {
        showPopup();
        // The dismiss listener set in showPopup() is the only place that clears this flag.
        isSharing = true;
        MTACfg.count(context, "分享出现次数");
    }

    public void dismiss() {
        // Does nothing before the first show(), when no popup exists yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        LogUtils.logError("-------------------------------------msg1", "success" + v.getId());
        // Only the cancel button is routed here. It closes the popup and then reports a cancel
        // with message 3, the same code ShareSDK's onCancel posts.
        switch (v.getId()) {
            case R.id.share_cancel:
                dismiss();
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
                break;

            default:
                break;
        }
    }

    /**
     * Any position outside 0 to 4 shares nothing, but it is still counted under the shared event
     * with empty properties.
     */
    private void shareToPlatform(int position) {
        // Closing the popup first fires its dismiss listener, so isSharing is already false while
        // the platform share runs.
        dismiss();
        Properties properties = new Properties();
        switch (position) {
            case 0:// 微信好友
                Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
                Wechat.ShareParams wechatParams = new Wechat.ShareParams();
                wechatParams.title = content.getTitle();
                wechatParams.text = content.getContent();
                wechatParams.url = content.getUrl();
                wechatParams.shareType = content.getShareType();

                // The WeChat branches pass the decoded bitmap, which share() loads first when only
                // an image URL was given. QQ, Weibo and QZone pass the URL instead.
                wechatParams.imageData = content.getImage();

                wechat.share(wechatParams);
                wechat.setPlatformActionListener(this);

                // WeChat friends is counted twice: once under its own event here and once under
                // the shared event after the switch.
                properties.put("分享平台内容", "分享到微信");
                MTACfg.count(context, "分享到微信", properties);
                break;
            case 1:// 朋友圈
                Platform wechatMoments = ShareSDK.getPlatform(context,
                        WechatMoments.NAME);
                WechatMoments.ShareParams wechatMomentsParams = new WechatMoments.ShareParams();
                wechatMomentsParams.title = content.getTitle();
                wechatMomentsParams.text = content.getContent();
                wechatMomentsParams.url = content.getUrl();
                wechatMomentsParams.shareType = content.getShareType();
                wechatMomentsParams.imageData = content.getImage();

                wechatMoments.share(wechatMomentsParams);
                wechatMoments.setPlatformActionListener(this);

                properties.put("分享平台内容", "朋友圈");
                break;
            case 2:// QQ
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                QQ.ShareParams qqParams = new QQ.ShareParams();
                qqParams.title = content.getTitle();
                qqParams.text = content.getContent();
                // The QQ parameters here carry the page link in titleUrl and set no url field.
                qqParams.titleUrl = content.getUrl();
                qqParams.imageUrl = content.getImageUrl();

                qq.share(qqParams);
                qq.setPlatformActionListener(this);

                properties.put("分享平台内容", "QQ");
                break;
            case 3:// 微博
                Platform sinaWeibo = ShareSDK.getPlatform(context,
                        SinaWeibo.NAME);
                SinaWeibo.ShareParams swParams = new SinaWeibo.ShareParams();
                // Weibo gets one text made of content, title and URL joined with no separator; for
                // example "ab" + "cd" + "u" gives "abcdu".
                swParams.text = content.getContent() + content.getTitle() + content.getUrl();

                String imageUrl = content.getImageUrl();
                LogUtils.logError(TAG, "image url: " + imageUrl);
                // This line needs a non-null image URL. Every occurrence of "cn" anywhere in it,
                // not only in the host, is replaced by "com".
                imageUrl = imageUrl.replace("cn", "com");
                swParams.imageUrl = imageUrl;

                sinaWeibo.share(swParams);
                sinaWeibo.setPlatformActionListener(this);
                LogUtils.logError(TAG, "image url: " + imageUrl + "text url: " + swParams.text);

                properties.put("分享平台内容", "微博");
                LogUtils.logError("-------------------------------------msg1", "end");
                break;
            case 4:// qq空间
                Platform qZone = ShareSDK.getPlatform(context, QZone.NAME);
                QZone.ShareParams qZoneParams = new QZone.ShareParams();
                qZoneParams.title = content.getTitle();
                qZoneParams.text = content.getContent();
                // QZone receives the page URL twice, as both the site link and the title link.
                qZoneParams.siteUrl = content.getUrl();
                qZoneParams.titleUrl = content.getUrl();

                qZoneParams.imageUrl = content.getImageUrl();

                qZone.share(qZoneParams);
                qZone.setPlatformActionListener(this);

                properties.put("分享平台内容", "QQ空间");
                break;
            default:
                break;
        }
        // properties holds the platform label set by the chosen branch, or nothing for an unknown
        // position.
        MTACfg.count(context, "分享平台", properties);
    }

    /**
     * Positions 0, 1 and 5 need a bitmap. When only the image URL is known, the share waits for
     * the image loader to deliver it; every other case shares at once.
     */
    public void share(final int position) {
        // WeChat shares need the bitmap itself, so load it first when only the URL is known
        if (content.getImageUrl() != null && content.getImage() == null && (position == 0 || position == 5 || position == 1)) {
            // The loading dialog needs an Activity context. It is closed on success or failure,
            // but a cancelled load never reaches shareToPlatform.
            LoadingDialog.show((Activity) context);
            // The image is requested at a 100 by 100 pixel target size for decoding.
            ImageSize imageSize = new ImageSize(100, 100);
            ImageLoader.getInstance().loadImage(content.getImageUrl(), imageSize, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String uri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load only shows a toast. No share is attempted and the
                    // ShareListener is not called.
                    LoadingDialog.dismiss();
                    ToastUtils.showToast(context, "分享失败，请稍后再试~");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    LoadingDialog.dismiss();
                    // The bitmap and its disk-cache path are written into the shared content
                    // object. A later share of the same content therefore skips the download,
                    // because getImage() is no longer null.
                    content.setImage(loadedImage);
                    content.setImagePath(ImageLoader.getInstance().getDiskCache().get(imageUri).getAbsolutePath());
                    shareToPlatform(position);
                    LogUtils.logError(TAG, "get pic success, path: " + ImageLoader.getInstance().getDiskCache().get(imageUri).getAbsolutePath());
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            shareToPlatform(position);
        }

    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs
     * this helper, and every toast and listener call runs there. The codes are 1 for success, 2
     * for failure with the toast text in obj, and 3 for cancel.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.logError("-------------------------------------msg1", "msg");
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast(context, "分享成功~");
                    dismiss();
                    LogUtils.logError(TAG, "onComplete");
                    if (listener != null) {
                        listener.onShareSuccess();
                    }
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    ToastUtils.showToast(context, errorMsg);
                    LogUtils.logError(TAG, "onError");
                    if (listener != null) {
                        listener.onShareFail();
                    }
                    break;
                case 3:
                    ToastUtils.showToast(context, "分享取消~");
                    LogUtils.logError(TAG, "onCancel");
                    if (listener != null) {
                        listener.onShareCancel();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onComplete(Platform p, int action,
                           HashMap<String, Object> result) {
        LogUtils.logError("-------------------------------------msg1", "success" + action);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
        // The platform's stored account is removed after the success message has already been
        // queued.
        p.removeAccount(true);
    }

    @Override
    public void onError(Platform p, int action, Throwable t) {
        String msgStr;
        // The failure is classified by the exception's simple class name. A missing WeChat client
        // gets an install hint, and every other error gets the generic text.
        if (t.getClass().getSimpleName().equals("WechatClientNotExistException")) {
            msgStr = "您还没安装微信，请先安装微信";
        } else {
            msgStr = "分享失败~";
        }

        Message msg = new Message();
        msg.what = 2;
        msg.obj = msgStr;
        // The chosen text travels in msg.obj, and case 2 of handler casts it back to String for
        // the toast.
        handler.sendMessage(msg);

        t.printStackTrace();

    }

    @Override
    public void onCancel(Platform p, int action) {
        LogUtils.logError("-------------------------------------msg3", "cancel" + action);
        Message msg = new Message();
        msg.what = 3;
        handler.sendMessage(msg);
    }
}
