/*
 * Keeps two static maps keyed by name|domain|path. One holds the HttpCookie objects; the other
 * holds each cookie's absolute expiry in epoch milliseconds, or -1 when the cookie has no max-age.
 * The first instance loads both maps from a JSON array in prefs, and every change rewrites the
 * whole array. Each read or write of the maps happens while locked on the class, so all instances
 * and threads share one view.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookie store kept in SharedPreferences: every instance sees the same cookies, and they outlive
 * a restart. A cookie replaces one of the same name, domain and path; expired ones are dropped.
 */
public class CookieStorage implements CookieStore {
    private static final String SP = "cookies";
    private static final String KEY = "cookies";
    /**
     * Null until the first constructor call loads it; it is static, so later instances skip the
     * load.
     */
    private static Map<String, HttpCookie> cookies;
    private static Map<String, Long> expiries;
    private final SharedPreferences sp;

    public CookieStorage(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP, Context.MODE_PRIVATE);
        synchronized (CookieStorage.class) {
            if (cookies == null) {
                load();
            }
        }
    }

    /**
     * Cookies with the same name but a different domain or path are kept side by side.
     */
    private static String key(HttpCookie c) {
        return c.getName() + "|" + c.getDomain() + "|" + c.getPath();
    }

    private void load() {
        cookies = new LinkedHashMap<>();
        expiries = new LinkedHashMap<>();
        try {
            JSONArray array = new JSONArray(sp.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HttpCookie c = new HttpCookie(o.getString("name"), o.getString("value"));
                c.setVersion(0);
                c.setDomain(o.optString("domain", null));
                c.setPath(o.optString("path", null));
                c.setSecure(o.optBoolean("secure", false));
                c.setHttpOnly(o.optBoolean("httpOnly", false));
                // A stored expiry is turned back into remaining seconds. For example, a cookie
                // saved at T+3600000 and loaded at T+600000 gets max-age 3000. A past expiry is
                // clamped to 0, which counts as expired and is dropped by the next removeExpired.
                // An expiry of -1 leaves max-age unset, so those cookies survive restarts.
                long expiry = o.getLong("expiry");
                if (expiry >= 0) {
                    c.setMaxAge(Math.max(0, (expiry - System.currentTimeMillis()) / 1000));
                }
                cookies.put(key(c), c);
                expiries.put(key(c), expiry);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Map.Entry<String, HttpCookie> e : cookies.entrySet()) {
                HttpCookie c = e.getValue();
                // JSONObject.put with a null value leaves the key out, and load reads a missing
                // domain or path back as null through optString.
                array.put(new JSONObject().put("name", c.getName()).put("value", c.getValue())
                        .put("domain", c.getDomain()).put("path", c.getPath())
                        .put("secure", c.getSecure()).put("httpOnly", c.isHttpOnly())
                        .put("expiry", expiries.get(e.getKey())));
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        // Runs after a JSON error too, writing whatever entries were added to the array.
        sp.edit().putString(KEY, array.toString()).apply();
    }

    private void removeExpired() {
        for (Iterator<HttpCookie> it = cookies.values().iterator(); it.hasNext(); ) {
            HttpCookie c = it.next();
            if (c.hasExpired()) {
                it.remove();
                expiries.remove(key(c));
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        synchronized (CookieStorage.class) {
            // The domain is filled in before key() is used, so a cookie lands under the same key
            // whether or not the server named its domain.
            if (cookie.getDomain() == null && uri != null) {
                cookie.setDomain(uri.getHost());
            }
            // Any cookie stored under this key is removed first. An incoming cookie that is
            // already expired (max-age 0) therefore deletes the stored one without replacing it.
            cookies.remove(key(cookie));
            expiries.remove(key(cookie));
            if (!cookie.hasExpired()) {
                cookies.put(key(cookie), cookie);
                // For example, max-age 3600 added at time T stores T+3600000, and a negative
                // max-age stores -1.
                expiries.put(key(cookie), cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
            }
            removeExpired();
            save();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        for (HttpCookie c : getCookies()) {
            if (uri.getHost() != null && (uri.getHost().equalsIgnoreCase(c.getDomain())
                    || HttpCookie.domainMatches(c.getDomain(), uri.getHost()))) {
                result.add(c);
            }
        }
        return result;
    }

    @Override
    public List<HttpCookie> getCookies() {
        synchronized (CookieStorage.class) {
            removeExpired();
            return new ArrayList<>(cookies.values());
        }
    }

    @Override
    public List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (HttpCookie c : getCookies()) {
            // Each URI is rebuilt with an http scheme from the domain and path, since the scheme a
            // cookie came from is not stored.
            result.add(URI.create("http://" + c.getDomain() + (c.getPath() == null ? "" : c.getPath())));
        }
        return result;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        synchronized (CookieStorage.class) {
            // The uri is ignored: removal goes by the cookie's key alone, and the store is
            // rewritten even when nothing matched.
            expiries.remove(key(cookie));
            boolean removed = cookies.remove(key(cookie)) != null;
            save();
            return removed;
        }
    }

    @Override
    public boolean removeAll() {
        synchronized (CookieStorage.class) {
            boolean removed = !cookies.isEmpty();
            cookies.clear();
            expiries.clear();
            save();
            return removed;
        }
    }
}
