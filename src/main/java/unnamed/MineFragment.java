/*
 * Shows the user's profile screen: avatar, name, membership badge, order counters, coupon and
 * invite hints, and an update notice. It is the view half of a presenter pair. It builds its
 * widgets, then creates a MinePresenterImpl that immediately pushes cached state into it, and asks
 * the presenter to refresh whenever the page resumes or is unhidden. Clicks are forwarded to the
 * presenter by view id, but only while a network is connected or connecting. Activity results come
 * back here and are passed on, so a login started by the presenter can update the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.MineInfoEntity;
import com.lansator.apps.client.returndto.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.stat.StatService;

public class MineFragment extends Fragment implements View.OnClickListener, MineView {

  private static final String TAG = MineFragment.class.getSimpleName();

  private View rootView;

  private TextView payCountText;
  private TextView commentCountText;
  private TextView livingCountText;
  private TextView couponCountText;
  private TextView loginText;
  private TextView inviteCountText;
  private TextView nameText;
  private TextView memberLabel;
  private RelativeLayout headLayout;

  private ImageView avatarView;
  private ImageView memberIcon;

  private LinearLayout memberCenterLayout;
  /**
   * Last fragment created by newInstance; onDestroy clears it only if that fragment is still the
   * stored one, so destroying an older copy does not drop a newer one.
   */
  private static MineFragment instance;

  /**
   * Host activity captured in onAttach; used for the presenter, system services, resources and the
   * app context.
   */
  private Activity activity;
  /**
   * Created in onCreateView, so the refresh calls from onResume and onHiddenChanged rely on the
   * view having been built first.
   */
  private MinePresenter presenter;

  public static MineFragment newInstance() {
    LogUtil.logError(TAG, "mine index new instance");
    instance = new MineFragment();
    return instance;
  }

  @Override
  public void onResume() {
    super.onResume();
    MTACfg.onPageStart(getActivity(), "个人中心页面");
    StatService.onResume(getActivity());
    // Reloads profile data each time the page comes to the front; when logged out the presenter
    // shows the logged-out state instead of loading.
    presenter.refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    StatService.onPause(getActivity());
    MTACfg.onPageEnd("个人中心页面");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (instance == this) {
      instance = null;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    MTACfg.count(getActivity(), "个人中心页面");
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Views must be bound before the presenter is built, because its constructor calls straight
    // back into showUserInfo or showLoggedOutState and showAboutVersion, which use these fields
    // and rootView.
    rootView = inflater.inflate(R.layout.activity_mine_index, container, false);
    initViews(rootView);
    presenter = new MinePresenterImpl(activity, MineFragment.this, this);

    // Header height follows a 108:65 ratio to screen width using integer division: width 1080
    // gives 1080/108*65 = 650 px, while width 720 gives 6*65 = 390 px.
    headLayout.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 108 * 65));
    // The avatar is a square one fifth of the screen width, for example 216 px on a 1080 px
    // screen, centered below the settings button.
    int offset = ScreenUtils.getScreenWidth(getContext()) / 5;
    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(offset,offset);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.addRule(RelativeLayout.BELOW,R.id.mine_setting);
    layoutParams.setMargins(0,AppUtils.dpToPx(getContext(), 20.0F),0,AppUtils.dpToPx(getContext(), 10.0F));
    avatarView.setLayoutParams(layoutParams);
    // Leave room for the translucent status bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // Bottom padding of 10dp is added together with the status-bar-height top padding.
      headLayout.setPadding(0,ScreenUtils.getStatusBarHeight(getActivity()),0,AppUtils.dpToPx(getActivity(), 10.0F));
    }


    return rootView;
  }

  /**
   * Looks up the widgets this fragment updates later and routes every clickable item, including
   * the avatar and name, to onClick.
   */
  private void initViews(View rootView) {
    avatarView = (ImageView) rootView.findViewById(R.id.mine_index_avatar);
    headLayout = (RelativeLayout) rootView.findViewById(R.id.mine_fragment_head);
    loginText = (TextView) rootView.findViewById(R.id.mine_index_login);
    payCountText = (TextView) rootView.findViewById(R.id.mine_wait_pay_num);
    commentCountText = (TextView) rootView.findViewById(R.id.mine_wait_comment_num);
    livingCountText = (TextView) rootView.findViewById(R.id.mine_wait_living_num);
    couponCountText = (TextView) rootView.findViewById(R.id.mine_coupon_num);
    nameText = (TextView) rootView.findViewById(R.id.mine_index_name);
    inviteCountText = (TextView) rootView.findViewById(R.id.invite_friend__num);
    memberCenterLayout = (LinearLayout) rootView.findViewById(R.id.mine_member_center);
    memberIcon = (ImageView) rootView.findViewById(R.id.diamonds_icon);
    memberLabel = (TextView) rootView.findViewById(R.id.member_info);

    memberCenterLayout.setOnClickListener(this);
    loginText.setOnClickListener(this);
    nameText.setOnClickListener(this);
    rootView.findViewById(R.id.fragment_mine_help).setOnClickListener(this);
    rootView.findViewById(R.id.mine_order_wait_stay).setOnClickListener(this);
    rootView.findViewById(R.id.mine_order_wait_pay).setOnClickListener(this);
    rootView.findViewById(R.id.mine_order_wait_comment).setOnClickListener(this);
    rootView.findViewById(R.id.coupons_mine_item).setOnClickListener(this);
    rootView.findViewById(R.id.mine_setting).setOnClickListener(this);
    rootView.findViewById(R.id.order_mine_item).setOnClickListener(this);
    rootView.findViewById(R.id.share_mine_item).setOnClickListener(this);
    rootView.findViewById(R.id.about_mine_item).setOnClickListener(this);
    avatarView.setOnClickListener(this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding and showing the fragment does not trigger onResume, so a refresh is also done when it
    // becomes visible again.
    if (!hidden) {
      presenter.refresh();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogUtil.logError(TAG, "setUserVisibleHint1111111111111111111111111111111111");
  }

  @Override
  public void onClick(View paramView) {
    // Wi-Fi or mobile data must be connected or connecting for the click to reach the presenter;
    // the mobile network info is null-checked before use. Otherwise a short toast is shown and
    // nothing opens.
    ConnectivityManager manager =
        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean wifiConnected =
        manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
    boolean mobileConnected = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
        && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
    if (wifiConnected | mobileConnected) {
      presenter.handleClick(paramView.getId());
    } else {
      Toast.makeText(getActivity(), "网络连接失败，请检查网络连接后再试一次", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results of activities started through the fragment, such as login with request code 4, are
    // handed to the presenter.
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void showMineInfo(MineInfoEntity.MineInfo mineInfo) {
    // Fills the screen from a freshly loaded summary: avatar, member badge, three order counters,
    // coupon count, and the invite hint, which is hidden when its stored text is null or empty.
    loadAvatar(mineInfo.getFigureUrl());
    setMemberLevel(mineInfo.getLevel());
    setBadgeCount(payCountText, mineInfo.getUnPay());
    setBadgeCount(livingCountText, mineInfo.getWaitCheckIn());
    setBadgeCount(commentCountText, mineInfo.getNoComment());
    // A coupon count of zero hides the label; otherwise it shows the number followed by a suffix.
    if (mineInfo.getCouponCount() == 0) {
      couponCountText.setVisibility(View.GONE);
    } else {
      couponCountText.setText(mineInfo.getCouponCount() + "张可用");
      couponCountText.setVisibility(View.VISIBLE);
    }
    if (SystemConfig.getInvitefFriendsHint(activity.getApplicationContext()) == null
        || "".equals(SystemConfig.getInvitefFriendsHint(activity.getApplicationContext()))) {
      inviteCountText.setVisibility(View.GONE);
    } else {
      inviteCountText.setVisibility(View.VISIBLE);
      inviteCountText.setText(SystemConfig.getInvitefFriendsHint(activity.getApplicationContext()));
    }
    String nickname = mineInfo.getNickName();
    UserInfo.UserInfoData userInfo = UserInfoStore.getUserInfo(getActivity());
    // Fall back to the mobile number when no nickname is set
    if ((nickname == null || TextUtils.isEmpty(nickname)) && userInfo != null) {
      nickname = userInfo.getMobile() == null ? "" : "" + userInfo.getMobile();
    }
    // The static expiry flag, set by the presenter before this call, controls the dot on the
    // coupons item; the host must be MainActivity because of the cast that follows.
    if (MainActivity.mineExpired) {
      rootView.findViewById(R.id.coupons_point).setVisibility(View.VISIBLE);
    } else {
      rootView.findViewById(R.id.coupons_point).setVisibility(View.GONE);
    }
    ((MainActivity) getActivity()).updateMinePoint();
    // The name replaces the login prompt once data has arrived.
    nameText.setText(nickname == null ? "" : nickname);
    nameText.setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.mine_index_login).setVisibility(View.GONE);
  }

  /**
   * Levels 1 to 3 each set icon, label text, label color and background; the silver and gold
   * backgrounds get alpha 50 and 85 out of 255. Any other level leaves the previous styling, but
   * the member layout is still made visible.
   */
  private void setMemberLevel(int level) {
    LogUtil.logError("----------", level + "");
    switch (level) {
      // 普通会员
      case 1:
        memberIcon.setImageResource(R.drawable.ordinary_member);
        memberLabel.setText("普通会员");
        memberLabel.setTextColor(activity.getResources().getColor(com.mapbox.mapboxsdk.R.color.white));
        memberCenterLayout.setBackgroundResource(R.drawable.round_corner_btn_ordinary_member);
        break;
      // 白银会员
      case 2:
        memberIcon.setImageResource(R.drawable.silver_member);
        memberLabel.setText("白银会员");
        memberLabel.setTextColor(activity.getResources().getColor(com.mapbox.mapboxsdk.R.color.white));
        memberCenterLayout.setBackgroundResource(R.drawable.round_corner_btn_silver_member);
        memberCenterLayout.getBackground().setAlpha(50);
        break;
      // 黑金会员
      case 3:
        memberIcon.setImageResource(R.drawable.gold_member);
        memberLabel.setText("黑金会员");
        memberLabel.setTextColor(activity.getResources().getColor(R.color.gold));
        memberCenterLayout.setBackgroundResource(R.drawable.round_corner_btn_gold_member);
        memberCenterLayout.getBackground().setAlpha(85);
        break;
      default:
        break;
    }
    memberCenterLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the badge for zero, otherwise shows the number. Values above 9 get 2dp side padding
   * instead of 3dp, so 12 pads 2dp and 7 pads 3dp; the padding is set even when the badge is
   * hidden.
   */
  private void setBadgeCount(TextView totalView, int count) {

    if (count == 0) {
      totalView.setVisibility(View.GONE);
    } else {
      totalView.setVisibility(View.VISIBLE);
      totalView.setText("" + count);
    }
    if (count > 9) {
      totalView.setPadding(AppUtils.dpToPx(getActivity(), 2.0F), 0, AppUtils.dpToPx(getActivity(), 2.0F), 0);
    } else {
      totalView.setPadding(AppUtils.dpToPx(getActivity(), 3.0F), 0, AppUtils.dpToPx(getActivity(), 3.0F), 0);
    }
  }

  /**
   * Shared avatar options: a placeholder drawable, memory and disk caching, and full 32-bit color.
   */
  DisplayImageOptions displayOptions =
          new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_default)
              .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

  /**
   * An empty URL for a logged-in user shows the default portrait at once. In every other case,
   * including an empty URL while logged out, the URL goes to the image loader, and the avatar
   * changes only if a bitmap arrives, cropped to a circle; failures are only logged.
   */
  public void loadAvatar(String url) {
    if (TextUtils.isEmpty(url) && LoginManager.isLoggedIn(activity)) {
      avatarView.setImageResource(R.drawable.icon_default_portrait);
    } else {
      ImageLoader.getInstance().loadImage(url, displayOptions, new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {}

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          LogUtil.logError(TAG, "load avatar failed-------------------------------");
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          if (loadedImage != null) {
            avatarView.setImageBitmap(AppUtils.toCircleBitmap(loadedImage));
          }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {}
      });
    }
  }

  @Override
  public void showUserInfo(UserInfo.UserInfoData userInfoData) {
    // Shows cached user data without a network call; a null or empty nickname falls back to the
    // mobile number, or to an empty string if that is null too.
    loadAvatar(userInfoData.getHeader());
    setMemberLevel(userInfoData.getLevel());
    if (userInfoData.getNick() == null || "".equals(userInfoData.getNick())) {
      nameText.setText(userInfoData.getMobile() == null ? "" : "" + userInfoData.getMobile());
    } else {
      nameText.setText(userInfoData.getNick());
    }
    nameText.setVisibility(View.VISIBLE);
    loginText.setVisibility(View.GONE);
    memberCenterLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoggedOutState() {
    // Hides every count and the member badge, swaps the name for the login prompt and restores the
    // default header background.
    payCountText.setVisibility(View.GONE);
    livingCountText.setVisibility(View.GONE);
    commentCountText.setVisibility(View.GONE);

    loginText.setVisibility(View.VISIBLE);
    nameText.setVisibility(View.GONE);
    couponCountText.setVisibility(View.GONE);
    memberCenterLayout.setVisibility(View.GONE);
    // The default icon is set first. If the user is in fact logged in, which happens when no user
    // info is cached, loadAvatar replaces it with the default portrait; otherwise the empty URL
    // goes to the loader.
    avatarView.setImageResource(R.drawable.icon_default);
    loadAvatar("");
    headLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_bg));
  }

  @Override
  public void showAboutVersion(boolean hasUpdate, String newVersion) {
    // The update row appears with the newer version string only when the presenter found one;
    // otherwise it is hidden.
    if (hasUpdate) {
      rootView.findViewById(R.id.mine_fragment_about_version_layout).setVisibility(View.VISIBLE);
      ((TextView) rootView.findViewById(R.id.mine_fragment_about_version)).setText(newVersion);
    } else {
      rootView.findViewById(R.id.mine_fragment_about_version_layout).setVisibility(View.GONE);
    }

  }
}
