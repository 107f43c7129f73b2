/*
 * Input events a bind-phone screen forwards to its presenter: text changes, page shown, send-code
 * and bind clicks, permission results, and teardown through stopWatching.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public interface BindPhoneView {
  void onPhoneChanged(String newText);

  void onInputChanged(String account, String securityCode);

  void onPageShown();

  void onSendCodeClick(String account, EditText editText);

  void onBindClick(String account, String code);

  void stopWatching(Context context);

  void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, EditText editText, String phone);
}
