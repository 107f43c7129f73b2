/*
 * Server calls for the register and password flows. bindAccount sends an SMS code through
 * VerifyCodeSender. bindWithCode posts mobile and code to user/validate_msg_code. bindWithToken
 * posts mobile, code and encrypted new password to user/change_password_by_mobile, then logs in
 * with the new password. Each method shows a LoadingDialog on the Activity context. The dialog is
 * dismissed on failure or at the end of the chained login, so bindWithToken keeps it up through
 * both requests. Results reach the caller through SendCodeCallback, ValidateCodeCallback or
 * ResetPwdCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.UserInfo;
import com.lansator.apps.client.returndto.ValidateCodeDTO;

public class PasswordModelImpl implements SocialService {

  @Override
  public void bindAccount(Context context, int module, String mobile, final SendCodeCallback callback) {
    LoadingDialog.show((Activity) context);
    new VerifyCodeSender(context, mobile, module, new VerifyCodeSender.Callback() {
      @Override
      public void onVerified() {
        LoadingDialog.dismiss();
        callback.onSendSuccess();
      }

      @Override
      public void onError(Exception e) {
        LoadingDialog.dismiss();
        e.printStackTrace();
        callback.onSendError(e.getMessage());
      }
    }).sendVerifyCode();
  }

  @Override
  public void bindWithToken(final Context context, final String mobile, final String token, final String newPwd,
      final ResetPwdCallback callback) {
    LoadingDialog.show((Activity) context);
    HttpClient httpClient = new HttpClient(context);
    RequestParams params = new RequestParams();
    params.put("mobile", mobile);
    params.put("code", token);
    // The new password is encrypted by CryptoUtils from its bytes in the platform default charset;
    // the plain text stays in newPwd for the login that follows.
    params.put("passwd", CryptoUtils.encrypt(newPwd.getBytes()));
    ResponseCallback responseCallback = new ResponseCallback<UserInfo>() {
      @Override
      public void onSuccess(UserInfo o) {
        // The response body is not used; the outcome of the follow-up password login decides
        // between onResetSuccess and onResetFailed.
        loginAfterChange(o);
      }

      public void loginAfterChange(UserInfo data) {
        // The dialog is left up here; loginWithPassword dismisses it when the login answers.
        loginWithPassword(context, mobile, newPwd, callback);
      }

      @Override
      public void onFailure(Request error, Exception e) {
        super.onFailure(error, e);
        LoadingDialog.dismiss();
        callback.onResetFailed();
        // The toast uses mContext, inherited from ResponseCallback, and the exception's message.
        ToastUtils.showToast(mContext, e.getMessage());
      }
    }.showTip();

    httpClient.post(ServerCfg.HOSTNEW, "user/change_password_by_mobile", params, responseCallback);
  }

  @Override
  public void bindWithCode(Context context, String mobile, String code, final ValidateCodeCallback callback) {
    LoadingDialog.show((Activity) context);
    HttpClient httpClient = new HttpClient(context);
    RequestParams params = new RequestParams();
    params.put("mobile", mobile);
    params.put("code", code);
    ResponseCallback responseCallback = new ResponseCallback<ValidateCodeDTO>() {
      @Override
      public void onSuccess(ValidateCodeDTO o) {
        validateSuccess(o);
      }

      public void validateSuccess(ValidateCodeDTO data) {
        LoadingDialog.dismiss();
        // The whole DTO goes to the caller, which must check the success flag inside; a delivered
        // reply alone does not mean the code was accepted.
        callback.onCodeValid(data);
      }

      @Override
      public void onFailure(Request error, Exception e) {
        LoadingDialog.dismiss();
        super.onFailure(error, e);
        callback.onCodeInvalid();
      }
    }.showTip();
    httpClient.post(ServerCfg.HOSTNEW, "user/validate_msg_code", params, responseCallback);
  }

  /**
   * Final step of bindWithToken; it dismisses the dialog shown there, and a success carrying null
   * data is still reported as onResetFailed.
   */
  private void loginWithPassword(Context context, String mobile, String newPwd, final ResetPwdCallback callback) {
    LoginManager manager = LoginManager.getInstance(context);
    manager.loginWithPassword(mobile, newPwd, new LoginManager.LoginCallback() {
      @Override
      public void onSuccess2(UserInfo.UserInfoData data) {
        LoadingDialog.dismiss();
        if (data != null) {
          callback.onResetSuccess(data);
        } else {
          callback.onResetFailed();
        }
      }

      @Override
      public void onError2(int errCode) {
        LoadingDialog.dismiss();
        callback.onResetFailed();
      }
    });
  }
}
