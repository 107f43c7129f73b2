/*
 * Declares changing the password from the old one to a new one.
 */
package unnamed;

import android.content.Context;

public interface PasswordService {
    void changePassword(Context context, String oldPwd, String newPwd, ResetPwdCallback callback);
}
