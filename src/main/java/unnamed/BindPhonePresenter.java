/*
 * Presenter for the bind-phone screen, driven by the view through BindPhoneView and answering
 * AccountService through BindPhoneCallback and SendCodeCallback. On a send-code click it checks
 * RECEIVE_SMS, starts the SMS watcher, and asks bindModel.bindAccount for a code. A successful
 * send starts a 60-second countdown that keeps sending disabled while the counting flag is set. A
 * bind click calls bindModel.bindPhone, and bind success triggers updateProfile. onLoginSuccess
 * saves the user data and finishes the Activity with it. The context is cast to Activity
 * throughout, so it must be one.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.UserInfo;

public class BindPhonePresenter implements BindPhoneCallback, SendCodeCallback, BindPhoneView {
  /**
   * True from a successful send until the countdown finishes; while true, onPhoneChanged keeps
   * view.setCancelable(false).
   */
  private boolean counting = false;
  Context context;
  LoginView view;
  AccountService bindModel;
  private SmsCodeWatcher smsWatcher;
  /**
   * Kept so stopWatching can cancel a countdown that is still running.
   */
  private CountDownTimer timer;

  public BindPhonePresenter(Context context, LoginView view) {
    this.context = context;
    this.view = view;
    this.bindModel = new AccountServiceImpl();
    smsWatcher = new SmsCodeWatcherImpl();
  }

  @Override
  public void onPhoneChanged(String newText) {
    // A valid number enables sending only when no countdown runs, so typing cannot cut the wait
    // short.
    if (PhoneUtils.isMobile(newText) && !counting) {
      view.setCancelable(true);
      view.showToast("");
    } else {
      view.setCancelable(false);
    }
  }

  @Override
  public void onInputChanged(String account, String securityCode) {
    if (PhoneUtils.isMobile(securityCode) && !TextUtils.isEmpty(account)) {
      view.setEnabled(true);
    } else {
      view.setEnabled(false);
    }
  }

  @Override
  public void onPageShown() {
    view.finishView();
    MTACfg.count(context, "绑定手机号页面");
  }

  @Override
  public void onSendCodeClick(String account, EditText securityCode) {
    // Without RECEIVE_SMS the code is only requested here; onPermissionResult sends it once the
    // user answers.
    if (PermissionUtils.hasPermission((Activity) context, Manifest.permission.RECEIVE_SMS)) {
      smsWatcher.startWatching(context, securityCode);
      requestSmsCode(account);
    } else {
      PermissionUtils.requestPermission((Activity) context, Manifest.permission.RECEIVE_SMS, 1);
    }
  }

  @Override
  public void onBindClick(String mobile, String smsCode) {
    bindModel.bindPhone(context, mobile, smsCode, this);
    MTACfg.count(context, "绑定手机号页面_点击绑定");
  }

  @Override
  public void stopWatching(Context context) {
    // Must run when the screen goes away, so the SMS receiver is unregistered and the timer stops
    // updating the view.
    smsWatcher.stopWatching(context);
    if (timer != null) {
      timer.cancel();
    }
  }

  @Override
  public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, EditText securityCode,
      String mobile) {
    // Both branches request the code, but only a granted permission starts the watcher; otherwise
    // the user types the code. requestCode and permissions are not read.
    if (PermissionUtils.verifyPermissions(grantResults)) {
      smsWatcher.startWatching(context, securityCode);
      requestSmsCode(mobile);
    } else {
      requestSmsCode(mobile);
    }
  }

  @Override
  public void onBindSuccess(UserInfo.UserInfoData data) {
    // Bind success does not finish the screen; it triggers a profile update with this presenter as
    // callback.
    bindModel.updateProfile(context, this);
    MTACfg.count(context, "绑定手机号页面_绑定成功");
  }

  @Override
  public void onBindCancel() {

  }

  @Override
  public void onLoginSuccess(UserInfo.UserInfoData data) {
    // Saves the user data before finishing, so it is stored by the time the Activity returns its
    // result.
    UserInfoStore.saveUserInfo(context, data);
    finishWithResult(data);
  }

  @Override
  public void onLoginCancel() {

  }

  /**
   * Hands the user data back to the calling Activity under the extra key data with RESULT_OK, then
   * closes the screen.
   */
  private void finishWithResult(UserInfo.UserInfoData data) {
    Intent data1 = new Intent();
    data1.putExtra("data", data);
    ((Activity) context).setResult(Activity.RESULT_OK, data1);
    ((Activity) context).finish();
  }

  @Override
  public void onSendSuccess() {
    ToastUtils.showToast(context, "验证码发送成功");
    startCountdown();
  }

  @Override
  public void onSendError(String errorMsg) {
    ToastUtils.showToast(context, errorMsg);
  }

  private void requestSmsCode(String account) {
    if (PhoneUtils.isMobile(account)) {
      // 3 is passed as the module; RegisterPresenter passes 2 for its flow.
      bindModel.bindAccount(context, 3, account, this);
    } else {
      ToastUtils.showToast(context, "请输入正确的手机号码");
    }
  }

  private void startCountdown() {
    view.setCancelable(false);
    counting = true;
    // 60 000 ms in all with a tick each 1 000 ms; onTick shows whole seconds left, e.g. 45 300 ms
    // shows 45.
    timer = new CountDownTimer(60 * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        view.showToast("" + millisUntilFinished / 1000 + "");
      }

      @Override
      public void onFinish() {
        // Clearing counting lets onPhoneChanged enable sending again.
        counting = false;
        view.setCancelable(true);
        view.showToast("");
      }
    }.start();
  }
}
