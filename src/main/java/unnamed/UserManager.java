package unnamed;

import android.content.Context;

import com.lansator.apps.client.returndto.UserInfo;

/**
 * The logged-in user as UserInfoStore keeps it.
 */
public class UserManager {
    private final Context context;

    private UserManager(Context context) {
        this.context = context;
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(context);
    }

    public User getUser() {
        return new User(UserInfoStore.getUserInfo(context));
    }

    public static class User {
        private final UserInfo.UserInfoData data;

        User(UserInfo.UserInfoData data) {
            this.data = data;
        }

        /** The account's mobile, which identifies it; empty when nobody is logged in. */
        public String getUserId() {
            return data == null ? "" : data.getMobile();
        }
    }
}
