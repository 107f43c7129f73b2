/*
 * Implements LoginModel by wrapping VerifyCodeSender and LoginManager, turning their results into
 * SendCodeCallback, LoginCallback and UserInfoCallback calls. sendSmsCode and loginByCode first
 * show a LoadingDialog, which needs an Activity context, and dismiss it in both the success and
 * the error branch. fetchUserInfo shows no dialog and delegates to LoginManager.authorizeWechat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.returndto.UserInfo;

public class LoginModelImpl implements LoginModel {

  @Override
  public void sendSmsCode(Context context, int codeType, String phone, final SendCodeCallback callback) {
    LoadingDialog.show((Activity) context);
    new VerifyCodeSender(context, phone, codeType, new VerifyCodeSender.Callback() {
      @Override
      public void onVerified() {
        LoadingDialog.dismiss();
        callback.onSendSuccess();
      }

      @Override
      public void onError(Exception e) {
        LoadingDialog.dismiss();
        e.printStackTrace();
        // The exception message becomes the error text, which may be null if the exception carries
        // none.
        callback.onSendError(e.getMessage());
      }
    }).sendVerifyCode();
  }

  @Override
  public void loginByCode(Context context, String phone, String code, final LoginCallback callback) {
    LoadingDialog.show((Activity) context);
    LoginManager loginManager = LoginManager.getInstance(context);
    loginManager.loginWithSmsCode(phone, code, new LoginManager.LoginCallback() {
      @Override
      public void onSuccess2(UserInfo.UserInfoData data) {
        LoadingDialog.dismiss();
        callback.onLoginSuccess(data);
      }

      @Override
      public void onError2(int errCode) {
        LoadingDialog.dismiss();
        // The numeric error code is dropped; callers only learn that login failed.
        callback.onLoginFailed();
      }
    });
  }

  @Override
  public void fetchUserInfo(Context context, final UserInfoCallback callback) {
    LoginManager loginManager = LoginManager.getInstance(context);
    loginManager.authorizeWechat(context, new LoginManager.LoginCallback() {
      @Override
      public void onSuccess2(UserInfo.UserInfoData data) {
        callback.onUserInfoLoaded(data);
      }

      @Override
      public void onError2(int errCode) {
        callback.onUserInfoFailed();
      }
    });
  }
}
