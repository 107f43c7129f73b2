/*
 * Drives a two-stage screen that first verifies a phone by SMS code and then sets a password;
 * codeValidated decides how its two inputs are read. In stage one, send-code checks RECEIVE_SMS,
 * starts the SMS watcher and calls model.bindAccount, and a successful send starts a 60-second
 * countdown. Submitting stage one checks the code with bindWithCode, and a success flag in the
 * reply sets codeValidated. In stage two, two matching passwords go to bindWithToken with the
 * stored mobile and code, and success finishes the Activity with RESULT_OK. The context must be an
 * Activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.UserInfo;
import com.lansator.apps.client.returndto.ValidateCodeDTO;

public class RegisterPresenter implements ResetPwdCallback, SendCodeCallback, ValidateCodeCallback, RegisterView {
  Context context;
  LoginView view;
  SocialService model;
  /**
   * Phone number set by requestSmsCode and again by the stage-one submit; reused by bindWithToken
   * and onNextClick.
   */
  String mobile;
  /**
   * SMS code kept from the stage-one submit and sent as the token when the password is set.
   */
  String code;
  CountDownTimer timer;
  private boolean counting = false;
  /**
   * False while verifying the phone, true once onCodeValid accepts the code; it selects the branch
   * in onInputChanged, onRegisterClick and onNextClick.
   */
  private boolean codeValidated;
  private SmsCodeWatcher smsWatcher;

  public RegisterPresenter(Context context, LoginView view) {
    this.context = context;
    this.view = view;
    this.model = new PasswordModelImpl();
    smsWatcher = new SmsCodeWatcherImpl();
  }

  @Override
  public void onPhoneChanged(String phone) {
    // Sending is enabled only for a valid number while no countdown runs.
    if (PhoneUtils.isMobile(phone) && !counting) {
      view.setCancelable(true);
    } else {
      view.setCancelable(false);
    }
  }

  @Override
  public void onInputChanged(String code, String redundancy) {
    // Stage one: the first argument must be non-empty and the second a valid mobile.
    if (!codeValidated) {
      if (PhoneUtils.isMobile(redundancy) && !TextUtils.isEmpty(code)) {
        view.setEnabled(true);
      } else {
        view.setEnabled(false);
      }
    } else {
      // Stage two: both passwords must be 6 to 17 characters, e.g. lengths 6 and 17 enable, 5 or
      // 18 disable.
      if (code.length() > 5 && code.length() < 18 && redundancy.length() > 5 && redundancy.length() < 18) {
        view.setEnabled(true);
      } else {
        view.setEnabled(false);
      }
    }
  }

  @Override
  public void onSendCodeClick(String account, EditText securityCode) {
    if (PermissionUtils.hasPermission((Activity) context, Manifest.permission.RECEIVE_SMS)) {
      smsWatcher.startWatching(context, securityCode);
      requestSmsCode(account);
    } else {
      PermissionUtils.requestPermission((Activity) context, Manifest.permission.RECEIVE_SMS, 1);
    }
  }

  @Override
  public void onRegisterClick(String code, String redundancy) {
    if (!codeValidated) {
      // Phone and code are stored before the emptiness check, so even an empty submit overwrites
      // the saved values.
      this.mobile = code;
      this.code = redundancy;
      if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(redundancy)) {
        model.bindWithCode(context, this.mobile, this.code, this);
      } else {
        if (TextUtils.isEmpty(code)) {
          ToastUtils.showToast(context, "请输入手机号");
        } else {
          ToastUtils.showToast(context, "");
        }
      }
    } else {
      // Stage two: the inputs are the password and its repeat; code must be non-null or equals
      // throws.
      if (code.equals(redundancy)) {
        // The first password becomes the new one, sent with the stored mobile and SMS code.
        this.model.bindWithToken(context, this.mobile, this.code, code, this);
      } else {
        ToastUtils.showToast(context, "您输入的两次密码不一致，请重新输入");
      }
    }
  }

  @Override
  public void stopWatching(Context context) {
    smsWatcher.stopWatching(context);
    cancelTimer();
  }

  @Override
  public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, EditText securityCode,
      String mobile) {
    // Both branches request the code; the watcher starts only with permission granted. requestCode
    // and permissions are not read.
    if (PermissionUtils.verifyPermissions(grantResults)) {
      smsWatcher.startWatching(context, securityCode);
      requestSmsCode(mobile);
    } else {
      requestSmsCode(mobile);
    }
  }

  @Override
  public void onNextClick() {
    if (!codeValidated) {
      // Stage one: a logged-in user leaves the screen; otherwise the view shows progress and the
      // countdown is cancelled.
      if (LoginManager.isLoggedIn(context)) {
        ((Activity) context).finish();
      } else {
        view.showProgress();
        cancelTimer();
      }
    } else {
      // Stage two: goes back to stage one and refills the view with the saved mobile and code.
      codeValidated = false;
      view.showMessage(mobile, code);
    }
  }

  @Override
  public void onSendSuccess() {
    MTACfg.count(context, "");
    ToastUtils.showToast(context, "验证码发送成功");
    startCountdown();
    view.reset();
  }

  @Override
  public void onCodeValid(ValidateCodeDTO data) {
    // Only the success flag in the reply advances to stage two; otherwise codeValidated stays
    // false.
    if (data.getData().isIsSuccess()) {
      view.requestFocus();
      codeValidated = true;
    } else {
      ToastUtils.showToast(context, "");
    }
  }

  @Override
  public void onCodeInvalid() {
  }

  private void startCountdown() {
    view.setCancelable(false);
    counting = true;
    // Same 60-second countdown with 1-second ticks as the bind flow, kept in timer so cancelTimer
    // can stop it.
    timer = new CountDownTimer(60 * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        view.showToast("" + millisUntilFinished / 1000 + "");
      }

      @Override
      public void onFinish() {
        counting = false;
        view.setCancelable(true);
        view.showToast("");
      }
    };
    timer.start();
  }

  @Override
  public void onSendError(String errorMsg) {
    ToastUtils.showToast(context, errorMsg);
  }

  /**
   * Password set: ends the Activity with RESULT_OK and no result data.
   */
  @Override
  public void onResetSuccess(UserInfo.UserInfoData data) {
    ((Activity) context).setResult(Activity.RESULT_OK);
    ((Activity) context).finish();
  }

  @Override
  public void onResetFailed() {
  }

  /**
   * Also clears counting, so a valid phone can enable sending again; with no timer started,
   * nothing changes.
   */
  public void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      counting = false;
    }
  }

  private void requestSmsCode(String account) {
    if (PhoneUtils.isMobile(account)) {
      this.mobile = account;
      // The number is saved before the request so later steps can use it; 2 is passed as the
      // module.
      model.bindAccount(context, 2, account, this);
    } else {
      ToastUtils.showToast(context, "请输入正确的手机号码");
    }
  }

  @Override
  public void onReset() {
    view.showMessage("", "");
  }
}
