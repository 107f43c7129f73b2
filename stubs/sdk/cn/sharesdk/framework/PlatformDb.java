/*
 * Stand-in for ShareSDK's PlatformDb (not the vendor's SDK): a plain map of the account's values. A
 * test builds one with put() under the keys "userID", "token", "nickname", "icon", "gender"
 * ("m"/"f") and "unionid", and gives it to ShareSDK.setAccount.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getToken() {
        return get("token");
    }
}
