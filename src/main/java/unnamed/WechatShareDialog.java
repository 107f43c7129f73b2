/*
 * Shows a small dialog whose share button sends a configured image to other apps. The dialog is
 * built once in the constructor, so the context must be an Activity. Tapping share records an
 * event and loads the image URL from SystemConfig through the image loader. Once loading
 * completes, the disk-cached file is shared through the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 分享图片的对话框
 */
public class WechatShareDialog {

    private Context context;
    private Dialog dialog;

    public WechatShareDialog(Context context) {

        this.context=context;
        initView();
    }

    private void initView() {
        View mainView= (View) ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_wechat_public,null);
        dialog= DialogHelper.createWrapWidthDialog(context,mainView, R.style.custom_dialog,ViewGroup.LayoutParams.WRAP_CONTENT, 0.4F,true);
        mainView.findViewById(R.id.dialog_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
                MTACfg.count(context,"");
            }
        });
    }

    public void show() {
        dialog.show();
    }


    private void shareImage() {
        String imgUrl= SystemConfig.getShareImg(context);
        // With no configured image, the tap does nothing beyond recording the event.
        if (imgUrl!=null){
            // Disk caching is required here, because the completion handler shares the cached file
            // rather than the decoded bitmap.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_4444)
                    .build();

            ImageLoader.getInstance().loadImage(imgUrl,options,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                // Failure and cancellation are ignored, so the user gets no feedback when the
                // image cannot be loaded.
                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String path, View view, Bitmap bitmap) {
                    Uri uri=null;
                    // The file is looked up by the loaded URL in the loader's disk cache, then
                    // shared as a file Uri with an image MIME type.
                    File file=ImageLoader.getInstance().getDiskCache().get(path);
                    String absolutePath=file.getAbsolutePath();
                    uri=Uri.fromFile(new File(absolutePath));
                    Log.d("share","uri:"+uri);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                    intent.setType("image/*");
                    context.startActivity(Intent.createChooser(intent,""));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        }
    }
}
