/*
 * Declares the account operations: sending a verification code for binding, binding a phone
 * number, and pushing stored profile data.
 */
package unnamed;

import android.content.Context;

public interface AccountService {
    void bindAccount(Context context, int mobile, String verifyCode, SendCodeCallback callback);
    void bindPhone(Context context, String code, String captcha, BindPhoneCallback callback);
    void updateProfile(Context context, BindPhoneCallback callback);
}
