/*
 * Outcome of a password change: user data on success, or a bare failure.
 */
package unnamed;

import com.lansator.apps.client.returndto.UserInfo;

public interface ResetPwdCallback {
  void onResetSuccess(UserInfo.UserInfoData data);

  void onResetFailed();
}
