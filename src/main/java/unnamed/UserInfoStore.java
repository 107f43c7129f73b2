/*
 * Keeps user info as one Gson JSON string under the key "userinfo" in the private preferences file
 * of the same name. saveUserInfo writes it, getUserInfo parses it back, and clearUserInfo blanks
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansator.apps.client.returndto.UserInfo;
import com.google.gson.Gson;

public class UserInfoStore {
    private static final String TAG = UserInfoStore.class.getSimpleName();

    public static void saveUserInfo(Context context, UserInfo.UserInfoData userInfoData) {
        LogUtils.logError(TAG, "save user info");
        if (userInfoData == null) {
            LogUtils.logError(TAG, "save userinfo, but userinfo is null");
        } else {
            final SharedPreferences.Editor editor = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE).edit();
            editor.putString("userinfo", new Gson().toJson(userInfoData));
            // apply writes to disk asynchronously, but the in-memory preferences change at once,
            // so a following getUserInfo sees the new value.
            editor.apply();
        }
    }

    public static UserInfo.UserInfoData getUserInfo(Context context) {
        UserInfo.UserInfoData userInfoData = null;
        LogUtils.logError(TAG, "get user info");

        SharedPreferences sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String userInfoStr = sharedPreferences.getString("userinfo", null);
            if (userInfoStr != null) {
                // After clearUserInfo the stored value is an empty string, which Gson parses to
                // null, so a cleared store reads back as null.
                userInfoData = new Gson().fromJson(userInfoStr, UserInfo.UserInfoData.class);
            }
        }

        return userInfoData;
    }

    public static void clearUserInfo(Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
        // The values are blanked rather than removed, so the keys stay in the file.
        editor.putString("userlevel", "");
        editor.putString("userinfo", "");
        editor.apply();
    }
}
