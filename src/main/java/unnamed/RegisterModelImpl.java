/*
 * Implements RegisterModel on top of LoginManager and shows no loading dialog. registerByCode
 * passes phone and code to loginWithPassword, with the code in the password argument. On failure
 * it forwards the error code unchanged. fetchUserInfo works as in LoginModelImpl: it calls
 * authorizeWechat and maps the result to UserInfoCallback.
 */
package unnamed;

import android.content.Context;

import com.lansator.apps.client.returndto.UserInfo;

public class RegisterModelImpl implements RegisterModel {

  @Override
  public void registerByCode(Context context, String phone, String code, final RegisterCallback callback) {
    LoginManager loginManager = LoginManager.getInstance(context);
    loginManager.loginWithPassword(phone, code, new LoginManager.LoginCallback() {
      @Override
      public void onSuccess2(UserInfo.UserInfoData data) {
        callback.onRegisterSuccess(data);
      }

      @Override
      public void onError2(int errCode) {
        callback.onRegisterFailed(errCode);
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
