/*
 * Login operations: send an SMS code, log in with phone and code, fetch user info; each reports
 * through a callback.
 */
package unnamed;

import android.content.Context;

public interface LoginModel {
  void sendSmsCode(Context context, int module, String mobile, SendCodeCallback callback);

  void loginByCode(Context context, String phone, String code, LoginCallback callback);

  void fetchUserInfo(Context context, UserInfoCallback callback);
}
