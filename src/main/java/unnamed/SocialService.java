/*
 * Declares binding through a token, binding with a code and captcha, and sending a code for
 * account binding.
 */
package unnamed;

import android.content.Context;

public interface SocialService {
    void bindWithToken(Context context, String code, String captcha, String token, ResetPwdCallback callback);
    void bindWithCode(Context context, String code, String captcha, ValidateCodeCallback callback);
    void bindAccount(Context context, int action, String code, SendCodeCallback callback);
}
