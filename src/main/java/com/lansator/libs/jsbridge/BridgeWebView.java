/*
 * After every page load it injects a script that defines WebViewJavascriptBridge. callHandler
 * packs the name, the data and an optional callback id into a JSON array and hands it to send
 * through the lansatorBridge interface. send hops to the view's thread, dispatch picks a handler,
 * and when the page gave a callback, the answer is evaluated into _handleMessageFromNative. A
 * handler is looked up when the call arrives, so it must be registered by then. Links to other
 * hosts leave the view for another app.
 */
package com.lansator.libs.jsbridge;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeHandler;
import unnamed.BridgeMessage;
import unnamed.ResponseCallback2;

/**
 * A WebView whose pages call the app's handlers by name:
 * WebViewJavascriptBridge.callHandler(name, data, function(responseData) {...}). Each call reaches
 * the handler registered under that name, or else the default one, on the main thread; what the
 * handler answers goes back to the page's function.
 */
public class BridgeWebView extends WebView {

    /**
     * The guard stops a second injection on the same page from replacing the pending-callback
     * table. Callback ids count up per page as cb_1, cb_2, and each callback is deleted before it
     * runs, so it fires at most once. Pages must wait for the WebViewJavascriptBridgeReady event,
     * since the object exists only once loading has finished.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(h,d,cb){var m={handlerName:h,data:typeof d==='string'?d:JSON.stringify(d)};"
            + "if(cb){m.callbackId='cb_'+(++n);cbs[m.callbackId]=cb;}lansatorBridge.send(JSON.stringify([m]));},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s),cb=cbs[m.responseId];"
            + "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    /**
     * A later registerHandler with the same name replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // On API 17 and later the page can call only methods marked @JavascriptInterface, which
        // here is send alone.
        addJavascriptInterface(this, "lansatorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // links to the current page's host open in this view; others open outside it
                String current = view.getUrl();
                // Before any page has loaded there is no current url, so the first navigation
                // stays in the view.
                if (current == null) {
                    return false;
                }
                String host = Uri.parse(current).getHost();
                // Hosts that differ only in letter case match; a url without a host, such as
                // tel:123, yields null, fails the match and goes outside, as does every link when
                // the current page has no host.
                if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
                // true is returned even when no app was found, so the view itself never loads a
                // page on another host.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The injection repeats after each finished load, and the script's guard makes a
                // repeat on the same page return at once; evaluateJavascript needs API 19 or
                // later.
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * The page's side calls this with a JSON array of messages (handlerName, data, callbackId).
     */
    @JavascriptInterface
    public void send(final String messages) {
        // Interface calls arrive on a WebView background thread; posting moves handlers and
        // evaluateJavascript onto the view's thread, which the WebView requires, and keeps
        // messages in arrival order.
        post(new Runnable() {
            @Override
            public void run() {
                for (BridgeMessage message : BridgeMessage.fromJsonArray(messages)) {
                    dispatch(message);
                }
            }
        });
    }

    private void dispatch(final BridgeMessage message) {
        BridgeHandler handler = handlers.get(message.getHandlerName());
        if (handler == null) {
            handler = defaultHandler;
        }
        // With neither a named nor a default handler, the message is dropped and the page's
        // callback stays pending.
        if (handler == null) {
            return;
        }
        handler.handler(message.getData(), new ResponseCallback2() {
            @Override
            public void onCallBack(String data) {
                // a call without a callbackId waits for no answer
                if (message.getCallbackId() == null) {
                    return;
                }
                // responseId echoes the callbackId, and the script uses it to find and delete the
                // stored callback; a second onCallBack for the same call finds nothing and is
                // ignored.
                BridgeMessage response = new BridgeMessage();
                response.setResponseId(message.getCallbackId());
                response.setResponseData(data);
                // JSONObject.quote turns the message's JSON text into one JavaScript string
                // literal, escaping its quotes and backslashes, which the script then hands to
                // JSON.parse. This runs on the thread that calls onCallBack, so handlers should
                // answer on the view's thread.
                evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(response.toJson()) + ");", null);
            }
        });
    }
}
