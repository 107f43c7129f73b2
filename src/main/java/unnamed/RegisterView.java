/*
 * Events a two-stage register screen forwards to its presenter: phone and input changes, next,
 * reset, send-code and register clicks, permission results, and teardown.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public interface RegisterView {
  void onPhoneChanged(String phone);

  void onInputChanged(String code, String redundancy);

  void onNextClick();

  void onReset();

  void onSendCodeClick(String mobile, EditText verifyCode);

  void onRegisterClick(String code, String redundancy);

  void stopWatching(Context context);

  void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, EditText securityCode, String mobile);
}
