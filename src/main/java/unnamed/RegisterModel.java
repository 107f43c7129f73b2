/*
 * Registration operations: register with phone and code, and fetch user info, each through a
 * callback.
 */
package unnamed;

import android.content.Context;

public interface RegisterModel {
  void registerByCode(Context context, String phone, String code, RegisterCallback callback);

  void fetchUserInfo(Context context, UserInfoCallback callback);
}
