/*
 * Uploads a bitmap as the user's portrait and keeps the locally stored user profile in step with
 * the result. uploadAvatar encodes the bitmap through compressBitmap and posts it as the only file
 * part. On success it writes the returned address into the stored user info and then hands that
 * address to the caller's UploadCallback; on failure only onUploadFailed is called. openInvite is
 * a separate helper that opens the invite page in the in-app web view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.ReturnUploadAvatar;
import com.lansator.apps.client.returndto.UserInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传头像
 */
public class AvatarUploader {

    private static final String TAG = AvatarUploader.class.getSimpleName();

    /**
     * 上传到服务器接口
     * @param context
     * @param bitmap
     * @param uploadCallback
     */
    public static void uploadAvatar(final Context context, Bitmap bitmap, final UploadCallback uploadCallback) {

        // This one-element parameter array travels with the single file part; both are passed by
        // position to the upload call.
        String[] params = {""};
        final List<byte[]> fileparams = new ArrayList<byte[]>();

        fileparams.add(compressBitmap(bitmap));

        HttpClient client = new HttpClient(context);
        client.upload(ServerCfg.HOSTNEW, "user/upload_portrait",
                fileparams, params, null, new ResponseCallback<ReturnUploadAvatar>() {
                    @Override
                    public void onSuccess(ReturnUploadAvatar response) {
                        handleAvatar(response);
                    }

                    // The stored profile is updated only when one exists, but onUploadSuccess
                    // fires either way, so callers get the new address even when nothing was saved
                    // locally.
                    public void handleAvatar(ReturnUploadAvatar response) {
                        UserInfo.UserInfoData userInfo = UserInfoStore.getUserInfo(context);
                        if (userInfo != null) {
                            userInfo.setHeader(response.getData());
                            UserInfoStore.saveUserInfo(context, userInfo);
                            LogUtils.logError(TAG, "upload avatar url: " + response.getData());
                        }
                        uploadCallback.onUploadSuccess(response.getData());
                    }

                    @Override
                    public void onFailure(Request error, Exception e) {
                        // The base callback's own failure handling runs before the caller is told.
                        super.onFailure(error, e);
                        uploadCallback.onUploadFailed();
                    }
                });
    }

    /**
     * 压缩图片
     * @param bitmap
     * @return
     */
    private static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        /**100：表示不压缩，把压缩后的数据存放到bs中*/
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
        byte[] data = bs.toByteArray();
        return data;
    }

    /**
     * 点击跳到邀请界面
     * @param context
     */
    public static void openInvite(Context context) {
        Intent intent=new Intent(context, WebViewActivity.class);
        // The page address is read from SystemConfig at call time and passed under the "url"
        // extra.
        intent.putExtra("url", SystemConfig.getInviteUrl(context));
        context.startActivity(intent);
    }


    public interface UploadCallback {
        void onUploadSuccess(String url);
        void onUploadFailed();
    }
}
