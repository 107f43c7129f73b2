/*
 * Logs a user in by password, SMS code or WeChat, keeps the session state and tells observers when
 * it changes. Each route posts to a server path through HttpClient; success goes through
 * onLoginSuccess, which stores the user, sets loginState to 2, updates push tags and notifies
 * observers before the caller's LoginCallback. WeChat login first authorizes through ShareSDK,
 * maps the profile it returns, and saves the nick and avatar for later profile updates. Logout and
 * isLoggedIn are static and work from stored cookies and user info, not from the singleton.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.squareup.okhttp.Request;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.lansator.apps.client.returndto.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

public class LoginManager extends Observable {
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Global login flag: 0 after logout or a failed login, 2 after success; no other values are
     * set here.
     */
    public static int loginState = 0;
    private static LoginManager instance = null;
    private Context context;
    /**
     * Built with the default constructor, so it delivers to the looper of the thread that creates
     * LoginManager; the WeChat error callback uses it to show toasts.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logError(TAG, "receive handler msg");
            ToastUtils.showToast(context, (String) msg.obj);
        }
    };

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            // The first context passed is kept for the life of the singleton; later arguments are
            // ignored.
            instance = new LoginManager(context);
        }
        return instance;
    }

    private LoginManager(Context context) {
        this.context = context;
    }

    public void loginWithPassword(String mobile, String password, final LoginCallback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
		params.put("passwd", CryptoUtils.encrypt(password.getBytes()));
        HttpClient apiClient = new HttpClient(context);
        apiClient.post(ServerCfg.HOSTNEW, "user/user_login", params, new StringCallback() {
            @Override
            public void onSuccess(String content) {
                int statusCode = AppUtils.getStatusCode(content);
                // A non-zero status shows a toast but does not stop processing; the SystemConfig
                // message is shown only when its is_show flag is set, otherwise a generic one.
                if (statusCode != 0) {
                    ConfigEntity.DataEntity.CodeMsgEntity codeMsg = SystemConfig.getErroeMsg(context, statusCode + "");
                    if(codeMsg != null) {
                        if(codeMsg.isIs_show()) {
                            ToastUtils.showToast(context, codeMsg.getMsg());
                        } else {
                            ToastUtils.showToast(context, "哎呀，获取数据出错了");
                        }
                    } else {
                        ToastUtils.showToast(context, "哎呀，获取数据出错了");
                    }
                }
                UserInfo userInfo = null;
                try {
                    Gson gson = new Gson();
                    userInfo = gson.fromJson(content, UserInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                //接口返回正确解析JSON字符串成功
                if (userInfo != null && AppUtils.isSuccessResponse(content)) {
                    onLoginSuccess(userInfo, callback);
                    //接口返回错误
                } else {
                    if (AppUtils.getStatusCode(content) == -521) {
                        callback.onError2(1);
                    } else {
                        callback.onError2(2);
                    }
                }
            }

            @Override
            public void onFailure(Request t, Exception e) {
                // Transport failures also report code 2 and leave loginState unchanged.
                callback.onError2(2);
            }
        });
    }


    public void loginWithWechat(String openId, int gender, String nick, String header, String unionId, String accessToken, LoginCallback callback) {
        LogUtil.logError(TAG, "loginWithOpenId: " + openId);
        RequestParams params = new RequestParams();
        params.put("open_id", openId);
        params.put("union_id", unionId);
        params.put("gender", gender);
        params.put("nick", nick);
        params.put("header", header);
        params.put("app_from", 2);
        params.put("access_token", accessToken);
        // 保存昵称和头像信息
        SharedPreferences preferences = context.getSharedPreferences("WechatPre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("nick",nick);
        editor.putString("header",header);
        // commit writes synchronously, so the values are on disk before the request starts.
        editor.commit();
        LogUtil.logError("oopo1", nick +"----"+header);
        this.requestLogin(params, "user/wechat_login", callback);
    }


    public void loginWithSmsCode(String mobile, String code, final LoginCallback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        requestLogin(params, "user/user_code_login", callback);
    }

    /**
     * Shared by WeChat and SMS login; unlike password login, a failure here toasts the error and
     * goes through onLoginFailure, which clears stored user data and notifies observers.
     */
    private void requestLogin(RequestParams params, String path, final LoginCallback callback) {
        HttpClient apiClient = new HttpClient(context);
        apiClient.post(ServerCfg.HOSTNEW, path, params, new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo t) {
                handleUserInfo(t);
            }
            public void handleUserInfo(UserInfo userInfo) {
                onLoginSuccess(userInfo, callback);

            }
            @Override
            public void onFailure(Request t, Exception e) {
                super.onFailure(t, e);
                ToastUtils.showToast(context, e.getMessage());
                onLoginFailure(2, callback);

            }
        }.showTip());
    }

    private void onLoginSuccess(UserInfo userInfo, LoginCallback callback) {
        UserInfoStore.saveUserInfo(context, userInfo.getData());
        loginState = 2;
        setPushTags(userInfo.getData());
        // Observable delivers notifyObservers only after setChanged, so both calls are needed.
        setChanged();
        notifyObservers();
        // The callback may be null; observers are notified regardless.
        if (callback != null) {
            callback.onSuccess2(userInfo.getData());
        }
    }

    private void onLoginFailure(int errorCode, LoginCallback callback) {
        // Passing false clears local user info and push tags without calling the logout endpoint
        // or removing cookies.
        logout(context, false);
        loginState = 0;
        setChanged();
        notifyObservers();
        if (callback != null) {
            callback.onError2(errorCode);
        }
    }

    public void authorizeWechat(final Context context, final LoginCallback callback) {
        // The context argument is used only to look up the platform; toasts and requests use the
        // singleton's stored context.
        Platform wechatPlat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechatPlat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.logError(TAG, "onComplete: " + platform.getDb().getUserIcon() + " " + platform.getDb().getUserGender() + " " + platform.getDb().getUserName() + " ,unionid: " + platform.getDb().get("unionid"));
                PlatformDb platformDb = platform.getDb();
                loginWithPlatform(platformDb, callback);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.logError(TAG, "onError : " + throwable.getClass().getSimpleName());
                String message = "登录失败，请重试";
                // The exception is matched by simple class name to show a hint when the WeChat
                // client is missing; every other error gets the generic retry message.
                if (throwable.getClass().getSimpleName().equals("WechatClientNotExistException")) {
                    message = "您还没安装微信，请使用手机号登录";
                }
                Message msg = new Message();
                msg.obj = message;
                msg.arg1 = 0;
                // Sent through the handler so the toast runs on its looper thread rather than on
                // the thread of the SDK callback.
                handler.sendMessage(msg);

                callback.onError2(2);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.logError(TAG, "onCancel");
                // Cancel and error both report code 2, so callers cannot tell them apart by code.
                callback.onError2(2);
            }
        });
        wechatPlat.authorize();
    }

    private void loginWithPlatform(PlatformDb platformDb, LoginCallback callback) {
        LogUtil.logError(TAG, "thirdLogin---------------");
        String userId = platformDb.getUserId();
        String nickname = platformDb.getUserName();
        String icon = platformDb.getUserIcon();
        String gender = platformDb.getUserGender();
        String unionId = (String) platformDb.get("unionid");
        String accessToken = platformDb.getToken();
        // Gender maps "m" to 1, "f" to 2 and anything else, including null, to 3.
        int genderInt = 3;
        if (gender != null && gender.equals("m")) {
            genderInt = 1;
        } else if (gender != null && gender.equals("f")) {
            genderInt = 2;
        }
        loginWithWechat(userId, genderInt, nickname, icon, unionId, accessToken, callback);
    }

    private void setPushTags(UserInfo.UserInfoData userInfoData) {
        // Holds two tags, the app version code and the user's union id; if the two are equal the
        // HashSet keeps one.
        Set<String> tags = new HashSet<>();
        String versionCodeTag = String.valueOf(AppUtils.getVersionCode(context));
        String uid = String.valueOf(userInfoData.getUnion_id());
        tags.add(versionCodeTag);
        tags.add(uid);
        PushTagManager.setTags(context, tags, new TagCallback() {
            @Override
            public void onTagResult(int code, String tag, Set<String> successfulTags) {
                LogUtil.logError(TAG, code + "jpush tag code");
            }
        });
    }

    // 清除cookie和用户信息，tag只保留版本号
    public static void logout(Context context, boolean clearStatus) {
        LogUtil.logError(TAG, "log out");
        if (clearStatus) {
            HttpClient apiClent = new HttpClient(context);
            // The server response is ignored either way, and cookies are removed right after the
            // request is handed to HttpClient, without waiting on its callbacks.
            apiClent.post(ServerCfg.HOSTNEW, "user/user_logout", new RequestParams(), new StringCallback() {
                @Override
                public void onSuccess(String content) {
                }

                @Override
                public void onFailure(Request t, Exception e) {
                }
            });
            CookieStorage cookieStorage = new CookieStorage(context);
            cookieStorage.removeAll();
        }

        // Runs for both values of clearStatus; observers are not notified because this method is
        // static.
        loginState = 0;
        UserInfoStore.clearUserInfo(context);

        // 版本号
        Set<String> tags = new HashSet<>();
        String versionCodeTag = String.valueOf(AppUtils.getVersionCode(context));
        tags.add(versionCodeTag);
        PushTagManager.setTags(context, tags, new TagCallback() {
            @Override
            public void onTagResult(int code, String tag, Set<String> successfulTags) {
                LogUtil.logError(TAG, code + "jpush tag code");
            }
        });
    }

    public static boolean isLoggedIn(Context context) {
        CookieStorage cookieStorage = new CookieStorage(context);
        // api_session、ukey、uid三个cookie都有效时视为已登录
        int status = 0;
        // api_session sets bit 1 whatever its value, while ukey and uid set bits 2 and 4 only when
        // their value is not "deleted"; for example api_session plus uid gives 5, which is not 7,
        // so the result is false.
        for (HttpCookie cookie : cookieStorage.getCookies()) {
            if(cookie.getName() != null && cookie.getName().equals("api_session")) {
                LogUtil.logError(TAG, "sessionkey present");
                status |= 1;
            }
            if(cookie.getName() != null && cookie.getName().equals("ukey") && !cookie.getValue().equals("deleted")) {
                LogUtil.logError(TAG, "ukey present");
                status |= 2;
            }
            if(cookie.getName() != null && cookie.getName().equals("uid") && !cookie.getValue().equals("deleted")) {
                LogUtil.logError(TAG, "uid: " + cookie.getValue());
                status |= 4;
            }
        }
        LogUtil.logError(TAG, "logout status" + status);
        if(status == 7) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * onError2 receives 1 only from password login with status -521, and 2 for every other
     * failure.
     */
    public interface LoginCallback {
        void onSuccess2(UserInfo.UserInfoData userInfo);

        void onError2(int errorCode);
    }

}
