/*
 * Changes the password by posting the old and new passwords, each encrypted with CryptoUtils,
 * while the loading dialog shows, then reports to the ResetPwdCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.UserInfo;

public class PasswordServiceImpl implements PasswordService {
    @Override
    public void changePassword(Context context, String oldPwd, String newPwd, final ResetPwdCallback callback) {
        RequestParams params = new RequestParams();
        params.put("old_passwd", CryptoUtils.encrypt(oldPwd.getBytes()));
        params.put("new_passwd", CryptoUtils.encrypt(newPwd.getBytes()));
        // The context must be an Activity because it is cast for the loading dialog.
        LoadingDialog.show((Activity) context);
        // A final copy so the anonymous callback can capture the context.
        final Context context1 = context;
        new HttpClient(context).post(ServerCfg.HOSTNEW, "user/change_password_by_old", params, new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo t) {
                handleUserInfo(t);
            }
            public void handleUserInfo(UserInfo userInfo) {
                callback.onResetSuccess(userInfo.getData());
            }

            @Override
            public void onFailure(Request t, Exception e) {
                // Failure runs the base handling, closes the loading dialog, toasts the error
                // message and calls onResetFailed with no detail.
                super.onFailure(t, e);
                LoadingDialog.dismiss();
                ToastUtils.showToast(context1, e.getMessage());
                callback.onResetFailed();
            }
        }.showTip());
    }
}
