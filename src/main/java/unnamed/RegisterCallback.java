/*
 * Result of registration: user data on success, or the numeric error code.
 */
package unnamed;

import com.lansator.apps.client.returndto.UserInfo;

public interface RegisterCallback {
  void onRegisterSuccess(UserInfo.UserInfoData data);

  void onRegisterFailed(int errCode);
}
