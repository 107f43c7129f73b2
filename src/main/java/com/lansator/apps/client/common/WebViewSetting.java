/*
 * Configures a WebView for JavaScript, DOM and database storage, app cache and zoom, and copies
 * the app's stored cookies into the shared CookieManager for matching hosts. initWebView applies
 * view styling first and then the settings, using the cache mode passed in. syncCookie is static
 * and stands alone, and it removes every cookie when the user is logged out.
 */
package com.lansator.apps.client.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.CookieStorage;
import unnamed.LogUtils;
import unnamed.LoginManager;

public class WebViewSetting {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes of app cache.
     */
    private static final int WEB_VIEW_CACHE_SIZE = 100 * 1024 * 1024;
	private static final String LOG_TAG = WebViewSetting.class.getSimpleName();

	private static String[] WHITE_LIST_URL = new String[] {
            "http://m.lodging.example",
            ""
	};

	private Context _context;
	private WebView _webView;
	private String _url ;
	
	public WebViewSetting(Context context, WebView webView, String url) {
		_context = context;
		_webView = webView;
		_url = url;
	}

	public void initWebView(int cacheMOde) {
		_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// An alpha of 1 out of 255 makes the black background almost fully transparent.
		_webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		initWebViewSetting(cacheMOde);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewSetting(int cacheMOde) {
		WebSettings webSettings = _webView.getSettings();
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// 打开js支持
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置dom storage
		webSettings.setDatabaseEnabled(true);

		// Database and app cache files go in private app directories named database and cache,
		// which getDir creates if they are absent.
		String databasePath = _context.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setDomStorageEnabled(true);
		// 设置cache
		webSettings.setAppCacheMaxSize(WEB_VIEW_CACHE_SIZE);
		webSettings.setAppCachePath(
				_context.getDir("cache", Context.MODE_PRIVATE).getPath());
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(cacheMOde);


		// 按键控制
		webSettings.setBuiltInZoomControls(true);
		// 利用自动resize屏幕
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

	}

	public static void syncCookie(Context context, String url) {

		// The sync manager is created before CookieManager is used.
		CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
		// A logged-out user has all cookies removed, so no session cookie stays in the WebView.
		if (!LoginManager.isLoggedIn(context)) {
			cookieManager.removeAllCookie();
		} else {
			String host = null;

			try {
                URL s = new URL(url);
                host = s.getHost();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
            if (host!= null) {
                String hosts[] = host.split("\\.");
                for (int i=0;i<hosts.length;i++) {
                    LogUtils.logError("cooki", hosts.length+"--" + hosts[i]);
                }
                // && binds tighter than ||, so this matches either three or more labels ending in
                // lodging.example (m.lodging.example splits to m, lodging and example) or exactly
                // the two labels lodging and example.
                if (hosts.length > 2 && hosts[hosts.length-2].equals("lodging") && hosts[hosts.length-1].equals("example") || !(hosts.length > 2) && hosts.length == 2 && hosts[0].equals("lodging") && hosts[1].equals("example")) {

                    LogUtils.logError("cookie", "host: " + host);
                    // Existing cookies are cleared first, then each stored cookie is written as
                    // name=value for the api host, the page host and ServerCfg.HOSTNEW.
                    cookieManager.removeAllCookie();

                    for (HttpCookie cookie : new CookieStorage(context).getCookies()) {
                        cookieManager.setCookie("api.lodging.example", cookie.getName()+"="+cookie.getValue());
                        cookieManager.setCookie(host, cookie.getName()+"="+cookie.getValue());

                        cookieManager.setCookie(ServerCfg.HOSTNEW, cookie.getName()+"="+cookie.getValue());
                        LogUtils.logError("cookie", "cookie: " + cookie.getName());
                    }
                }
            }
		}
	}
}
