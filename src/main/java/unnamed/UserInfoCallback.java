/*
 * Outcome of fetching user info: user data when loaded, or failure.
 */
package unnamed;

import com.lansator.apps.client.returndto.UserInfo;

public interface UserInfoCallback {
  void onUserInfoLoaded(UserInfo.UserInfoData data);

  void onUserInfoFailed();
}
