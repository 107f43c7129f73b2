/*
 * Drives the profile screen. At construction it shows cached user info or the logged-out state and
 * checks for a newer app version. Refresh fetches the summary when logged in, and the result is
 * merged into the stored user info before the view shows it. Clicks are mapped from view ids to
 * screens, most of them gated by a login check. A login started here is launched through the
 * fragment with request code 4, and a successful result redraws cached data and reloads the
 * summary.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.mine.about.AboutActivity;
import com.lansator.apps.client.mine.account.setting.AccountSettingActivity;
import com.lansator.apps.client.mine.coupons.CouponsTabActivity;
import com.lansator.apps.client.mine.order.orderlist.OrderIndexActivity;
import com.lansator.apps.client.mine.set.SetActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.MineInfoEntity;
import com.lansator.apps.client.returndto.UserInfo;

public class MinePresenterImpl implements MineInfoListener, MinePresenter {

  Context context;
  MineView view;
  MineInfoLoader loader;
  Fragment fragment;
  /**
   * Set when the invite item is opened and cleared when onRefreshStart is called.
   */
  boolean shareClicked;

  public MinePresenterImpl(Context context, Fragment fragment, MineView view) {
    this.context = context;
    this.view = view;
    loader = new MineInfoLoaderImpl();
    this.fragment = fragment;
    init();
  }

  /**
   * Cached data is shown only if the user is logged in and user info is stored; a logged-in user
   * without stored info gets the logged-out state.
   */
  private void init() {
    UserInfo.UserInfoData userInfo = UserInfoStore.getUserInfo(context);
    if (LoginManager.isLoggedIn(context) && userInfo != null) {
      view.showUserInfo(userInfo);
    } else {
      view.showLoggedOutState();
    }
    checkVersion();
  }

  @Override
  public void refresh() {
    if (LoginManager.isLoggedIn(context)) {
      loader.loadMineInfo(context, this);
    } else {
      view.showLoggedOutState();
    }
  }

  @Override
  public void onMineInfoLoaded(MineInfoEntity mineInfoEntity) {
    // Profile image, nickname and level from the server overwrite the stored user info and are
    // saved, so the next init shows them without a network call. The static expiry flag is updated
    // only when stored info exists, while the view is updated either way.
    UserInfo.UserInfoData userInfo = UserInfoStore.getUserInfo(context);
    if (userInfo != null) {
      userInfo.setHeader(mineInfoEntity.getMineInfo().getFigureUrl());
      userInfo.setNick(mineInfoEntity.getMineInfo().getNickName());
      userInfo.setLevel(mineInfoEntity.getMineInfo().getLevel());
      UserInfoStore.saveUserInfo(context, userInfo);
      MainActivity.mineExpired = mineInfoEntity.getMineInfo().isExpired();
      mineInfoEntity.getMineInfo().setLevel(userInfo.getLevel());
    }
    view.showMineInfo(mineInfoEntity.getMineInfo());
  }

  @Override
  public void onRefreshStart() {
    shareClicked = false;
  }

  private void openInvite() {
    Intent i = new Intent(context, WebViewActivity.class);
    i.putExtra("url", SystemConfig.getInviteUrl(context));
    i.putExtra("title", "邀请好友");
    context.startActivity(i);

  }

  @Override
  public void handleClick(int viewId) {
    switch (viewId) {
      // 设置
      case R.id.mine_setting:
        context.startActivity(new Intent(context, SetActivity.class));
        break;
      // Avatar and name both open account settings, but only after a login check.
      case R.id.mine_index_avatar:
      case R.id.mine_index_name:
        if (checkLogin()) {
          Intent accountSettingIntent = new Intent(context, AccountSettingActivity.class);
          context.startActivity(accountSettingIntent);
        }
        break;
      // The member center opens in the web view without a login check and records a click
      // statistic.
      case R.id.mine_member_center:
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", WebViewActivity.TYPE_MEMBER);
        intent.putExtra("url", "http://m.lodging.example/user/mycards?seller_channel_id=223");
        intent.putExtra("status", 2);
        context.startActivity(intent);
        MTACfg.count(context, "点击会员中心");
        break;
      // When the user is already logged in, checkLogin does nothing here.
      case R.id.mine_index_login:
        checkLogin();
        break;
      // 等待支付
      case R.id.mine_order_wait_pay:
        if (checkLogin()) {
          Intent intent1 = new Intent(context, OrderIndexActivity.class);
          // Each order entry opens the same order screen with a different type extra: 1, 3, 5 and
          // 0 for the wait-pay, wait-stay, wait-comment and full order items.
          intent1.putExtra("type", 1);
          context.startActivity(intent1);
        }
        break;
      case R.id.mine_order_wait_stay:
        if (checkLogin()) {
          Intent intent1 = new Intent(context, OrderIndexActivity.class);
          intent1.putExtra("type", 3);
          context.startActivity(intent1);
        }
        break;
      case R.id.mine_order_wait_comment:
        if (checkLogin()) {
          Intent intent1 = new Intent(context, OrderIndexActivity.class);
          intent1.putExtra("type", 5);
          context.startActivity(intent1);
        }
        break;
      case R.id.order_mine_item:
        if (checkLogin()) {
          Intent intent1 = new Intent(context, OrderIndexActivity.class);
          intent1.putExtra("type", 0);
          context.startActivity(intent1);
        }
        break;
      case R.id.coupons_mine_item:
        if (checkLogin()) {
          context.startActivity(new Intent(context, CouponsTabActivity.class));
        }
        break;
      case R.id.share_mine_item:
        // The invite page opens without a login check.
        shareClicked = true;
        openInvite();
        break;
      case R.id.fragment_mine_help:
        Intent help = new Intent(context, WebViewActivity.class);
        help.putExtra("type", WebViewActivity.TYPE_HELP);
        help.putExtra("url", "http://m.lodging.example/public/html/about/help.html");
        context.startActivity(help);
        MTACfg.count(context, "进入帮助页面");
        break;
      case R.id.about_mine_item:
        context.startActivity(new Intent(context, AboutActivity.class));
        break;
    }
  }

  // Opens the login screen when the user is not logged in
  private boolean checkLogin() {
    // Returns true when logged in. Otherwise it launches login through the fragment, so the result
    // reaches the fragment's onActivityResult, which forwards request code 4 back here, and
    // returns false so the caller skips its screen.
    boolean logged = true;
    if (!LoginManager.isLoggedIn(context)) {
      logged = false;

      Intent i = new Intent(context, LoginActivity.class);
      i.putExtra("type", 2);
      fragment.startActivityForResult(i, 4);
    }
    return logged;
  }

  private void checkVersion() {

    // The server version is cached in the navigation preferences; when it is absent, the installed
    // version is the default, so both arguments to the comparison are the same.
    String serviceVersion = context.getSharedPreferences("navigation", Context.MODE_PRIVATE)
        .getString("versionName", AppUtils.getVersionName(context));
    boolean newer = AppUtils.isVersionNewer(serviceVersion, AppUtils.getVersionName(context));
    if (newer) {
      view.showAboutVersion(true, serviceVersion);
    } else {
      view.showAboutVersion(false, null);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results are handled; a cancelled login changes nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case 4:
        // After login, cached user info is shown at once and the full summary is reloaded over the
        // network.
        UserInfo.UserInfoData userInfo = UserInfoStore.getUserInfo(context);
        if (userInfo != null) {
          view.showUserInfo(userInfo);
        }
        loader.loadMineInfo(context, this);
        break;
    }
  }
}
