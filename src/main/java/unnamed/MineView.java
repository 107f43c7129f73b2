/*
 * Screen operations the presenter drives: loaded summary, cached user data, logged-out state and
 * update notice.
 */
package unnamed;

import com.lansator.apps.client.returndto.MineInfoEntity;
import com.lansator.apps.client.returndto.UserInfo;

public interface MineView {

  void showMineInfo(MineInfoEntity.MineInfo mineInfo);

  void showUserInfo(UserInfo.UserInfoData userInfoData);

  void showLoggedOutState();

  void showAboutVersion(boolean show, String version);

}
