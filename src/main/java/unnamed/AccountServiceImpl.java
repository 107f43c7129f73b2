/*
 * Implements the account operations by showing the shared loading dialog, running a
 * verification-code or network step, then closing the dialog and reporting through the caller's
 * callback. Code sending and phone binding cast the context to an Activity for LoadingDialog, so
 * they need one. Profile updates post the nickname and avatar that LoginManager saved in the
 * "WechatPre" preferences during WeChat login, so that login must have run first for them to be
 * non-empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.UserInfo;

public class AccountServiceImpl implements AccountService {

    @Override
    public void bindAccount(final Context context, int codeType, String code, final SendCodeCallback callback) {
        // A non-Activity context fails this cast with ClassCastException before any code is sent.
        LoadingDialog.show((Activity) context);
        VerifyCodeSender.Callback callback1 = new VerifyCodeSender.Callback() {
            @Override
            public void onVerified() {
                LoadingDialog.dismiss();
                callback.onSendSuccess();
            }

            @Override
            public void onError(Exception e) {
                LoadingDialog.dismiss();
                e.printStackTrace();
                ToastUtils.showToast(context, e.toString());
                // Each path dismisses the dialog before notifying the caller, so the callback runs
                // with the dialog already closed.
                callback.onSendError(e.getMessage());
            }
        };

        VerifyCodeSender sender = new VerifyCodeSender(context, code, codeType, callback1);
        sender.sendVerifyCode();
    }

    @Override
    public void bindPhone(final Context context, String mobile, String code, final BindPhoneCallback callback) {
        LoadingDialog.show((Activity) context);
        RequestParams params = new RequestParams();
        // The first string argument is posted as the mobile number and the second as the code.
        params.put("mobile", mobile);
        params.put("code", code);
        HttpClient apiClient = new HttpClient(context);
        apiClient.post(ServerCfg.HOSTNEW, "user/bind_phone", params, new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo t) {
                handleUserInfo(t);
            }
            public void handleUserInfo(UserInfo userInfo) {
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, "绑定手机号成功");
                callback.onBindSuccess(userInfo.getData());
            }
            @Override
            public void onFailure(Request t, Exception e) {
                // The base failure handling runs first; then the dialog is closed, the error
                // message is toasted and the caller is told the bind was cancelled, with no error
                // detail.
                super.onFailure(t, e);
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, e.getMessage());
                callback.onBindCancel();
            }
        }.showTip());
    }

    @Override
    public void updateProfile(final Context context, final BindPhoneCallback callback) {
        // Missing keys read as empty strings, which are still posted.
        SharedPreferences preferences = context.getSharedPreferences("WechatPre", Context.MODE_PRIVATE);
        String nick = preferences.getString("nick", "");
        String header = preferences.getString("header", "");
        RequestParams params = new RequestParams();
        params.put("nick", nick);
        params.put("header", header);
        LogUtil.logError("oopo2", nick + "----" + header);
        HttpClient apiClient = new HttpClient(context);
        apiClient.post(ServerCfg.HOSTNEW, "user/edit_user_header_nick", params, new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo t) {
                handleUserInfo(t);
            }
            public void handleUserInfo(UserInfo userInfo) {
                LoadingDialog.dismiss();
                LogUtil.logError("oopo3", userInfo.getData().getNick() + "----" + userInfo.getData().getHeader());
                callback.onLoginSuccess(userInfo.getData());
            }
            @Override
            public void onFailure(Request t, Exception e) {
                super.onFailure(t, e);
                LoadingDialog.dismiss();
                // LoadingDialog.dismiss acts only when its showing flag is set, so these calls do
                // nothing unless another caller left the dialog open.
                callback.onLoginCancel();
            }
        });
    }
}
