/*
 * Result of a code login: user data on success, or a bare failure.
 */
package unnamed;

import com.lansator.apps.client.returndto.UserInfo;

public interface LoginCallback {
  void onLoginSuccess(UserInfo.UserInfoData data);

  void onLoginFailed();
}
