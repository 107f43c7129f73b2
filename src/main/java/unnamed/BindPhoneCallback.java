/*
 * Outcomes a bind-phone flow reports: bind success or cancel, then login success or cancel.
 */
package unnamed;

import com.lansator.apps.client.returndto.UserInfo;

public interface BindPhoneCallback {
  void onBindSuccess(UserInfo.UserInfoData data);

  void onBindCancel();

  void onLoginSuccess(UserInfo.UserInfoData data);

  void onLoginCancel();
}
