/*
 * Handles a password-change screen. onInputChanged enables submit when both password fields hold 6
 * to 17 characters. onSubmit passes account and password to PasswordService.changePassword with
 * this presenter as callback. onResetSuccess saves the returned user, puts it in the result Intent
 * under data and finishes the Activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.UserInfo;

public class ResetPwdPresenter implements ResetPwdCallback, ResetPwdView {
  Context context;
  LoginView view;
  PasswordService model;

  public ResetPwdPresenter(Context context, LoginView view) {
    this.context = context;
    this.view = view;
    this.model = new PasswordServiceImpl();
  }

  @Override
  public void onInputChanged(String account, String pwd, String repeat) {
    // Only lengths are compared and account is not read; e.g. lengths 6 and 12 enable submit, 5
    // disables it.
    if (5 < repeat.length() && repeat.length() < 18 && 5 < pwd.length() && pwd.length() < 18) {
      view.setEnabled(true);
    } else {
      view.setEnabled(false);
    }
  }

  @Override
  public void onCancel() {
    view.clearInput();
  }

  @Override
  public void onSubmit(String account, String pwd) {
    // An empty account or password does nothing and shows no message.
    if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
      model.changePassword(context, account, pwd, this);
    }
  }

  @Override
  public void onResetSuccess(UserInfo.UserInfoData data) {
    MTACfg.count(context, "");
    ToastUtils.showToast(context, "");
    // The user data is saved before the Activity returns it.
    UserInfoStore.saveUserInfo(context, data);
    Intent data1 = new Intent();
    data1.putExtra("data", data);
    ((Activity) context).setResult(Activity.RESULT_OK, data1);
    ((Activity) context).finish();
  }

  @Override
  public void onResetFailed() {
  }
}
