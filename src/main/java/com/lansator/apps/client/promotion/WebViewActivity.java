/*
 * Hosts a BridgeWebView that loads the URL passed in the launching intent and lets the page call
 * native code through named bridge handlers for member payment, sharing, login, opening an
 * apartment, setting the title and placing a call. onCreate reads the extras, syncs cookies and
 * loads the page, then registers handlers and builds the toolbar. A missing URL finishes the
 * activity at once. Handlers that start another screen keep the page's callback in
 * mCallBackFunction. onActivityResult answers it as JSON with a "ret" code, or reloads the page or
 * closes on certain result codes. Back presses walk the web history before closing.
 */
package com.lansator.apps.client.promotion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.WebViewSetting;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.mine.feedback.FeedBackActivity;
import com.lansator.apps.client.mine.membercenter.MemberPayActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.libs.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BridgeHandler;
import unnamed.ChoiceRepository;
import unnamed.DefaultBridgeHandler;
import unnamed.LoginManager;
import unnamed.LogUtil;
import unnamed.ResponseCallback2;
import unnamed.ShareContent;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

/**
 * 通用型webview activity页面
 *
 */
public class WebViewActivity extends BaseActivity{
    private static final int FUNCTION_LOGIN = 1;
    private static final int FUNCTION_SHARE = 2;
    /**
     * Result code that makes this activity return result 7 to its own caller and close.
     */
    private static final int ORDER_SLIVER = 3;
    /**
     * Result code a child activity returns to have the page reloaded. It is compared with
     * resultCode, not requestCode, so it applies whichever screen was started.
     */
    private static final int FLUSH = 2;
    private static final String TAG = WebViewActivity.class.getSimpleName();
    BridgeWebView _webView;
    private TextView mTitleTV;
    /**
     * Last bridge callback received from create_order, share or login. Each such call overwrites
     * it, so only the most recent one can be answered from onActivityResult.
     */
    ResponseCallback2 mCallBackFunction;
    /**
     * Set to FUNCTION_LOGIN by the login handler. onActivityResult only answers a login request
     * when it holds that value.
     */
    private int mFunctionType = 0;
    private String url;

    /**
     * Chooses the fixed title and right button in initToolBar: TYPE_HELP or TYPE_MEMBER, or 0 when
     * the extra is absent.
     */
    private int mType = 0;

    /**
     * Passed on unchanged as the "status" extra when upgradePay opens MemberPayActivity.
     */
    private int mStatus;//会员升级支付渠道的所做的业务逻辑

    private static final int REQUEST_CODE_LOGIN = 1;

    public static final int TYPE_HELP = 1;
    public static final int TYPE_MEMBER = 2;

    private TextView mRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        init();
    }

    private void init() {
        url = getIntent().getStringExtra("url");
        mType = getIntent().getIntExtra("type", 0);
        mStatus = getIntent().getIntExtra("status", 0);
        // Cookies are synced for the URL before the page loads, so the first request already
        // carries them. Without a URL the activity closes and no handlers or toolbar are set up.
        if (url != null){
            WebViewSetting.syncCookie(this, url);
            initView(url);
        }else{
            finish();
            return;
        }

        // Both calls need _webView, which initView assigns, so they can only run after the URL
        // branch above.
        setHandler();
        // Must come after initView, since initToolBar uses mRightBtn and only initView looks it
        // up.
        initToolBar();
    }

    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleTV = (TextView) findViewById(R.id.webview_title);
        // An explicit title extra is applied first, but TYPE_HELP and TYPE_MEMBER then overwrite
        // it with their fixed titles. The page can still change it later through setTitle.
        String title = getIntent().getStringExtra("title");
        if (title != null){
            mTitleTV.setText(title);
        }

        if (mType == TYPE_HELP) {
            mTitleTV.setText("帮助中心");
            mRightBtn.setText("反馈");
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MTACfg.count(WebViewActivity.this, "进入反馈页面");
                    startActivity(new Intent(WebViewActivity.this, FeedBackActivity.class));
                }
            });
        } else if (mType == TYPE_MEMBER) {
            mTitleTV.setText("会员中心");
        }
    }

    private void initView(String url) {
        _webView = (BridgeWebView) findViewById(R.id.webview);
        mRightBtn = (TextView) findViewById(R.id.webview_right_btn);
        loadUrl(url);

    }

    private void loadUrl(String url) {
        WebSettings ws = _webView.getSettings();
        // 不使用缓存:
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends the app version name and code to the default user agent, e.g. "...
        // lansator/2.1/21", so the page can tell it runs inside this app.
        ws.setUserAgentString(ws.getUserAgentString() + " lansator/" + AppUtils.getVersionName(this) +"/"+ AppUtils.getVersionCode(this));

        // Messages the page sends without a handler name go to DefaultBridgeHandler.
        _webView.setDefaultHandler(new DefaultBridgeHandler());
        _webView.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType){
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg){

            }
        });
        _webView.loadUrl(url);
    }

    private void setHandler() {
        // The callback is kept here, but upgradePay only replies when parsing fails. The payment
        // screen reports back through onActivityResult's result-code switch instead.
        _webView.registerHandler("create_order", new BridgeHandler() {
            @Override
            public void handler(String data, final ResponseCallback2 callBackFunction) {
                mCallBackFunction = callBackFunction;
                upgradePay(data, callBackFunction);
            }
        });

        _webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, ResponseCallback2 callBackFunction) {
                Log.e(TAG, "call share : " + data);
                mCallBackFunction = callBackFunction;
                share(data, callBackFunction);
            }
        });

        // The payload is only logged. Type 2 tells LoginActivity the request came from the page,
        // and the reply waits for onActivityResult with REQUEST_CODE_LOGIN.
        _webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, final ResponseCallback2 callBackFunction) {
                Log.e(TAG, "call login : " + data);
                mCallBackFunction = callBackFunction;

                mFunctionType = FUNCTION_LOGIN;
                Intent i = new Intent(WebViewActivity.this, LoginActivity.class);
                i.putExtra("type", 2);// 标识从H5调login
                WebViewActivity.this.startActivityForResult(i, REQUEST_CODE_LOGIN);
            }
        });

        _webView.registerHandler("goApartmentDetail", new BridgeHandler() {
            @Override
            public void handler(String data, ResponseCallback2 callBack) {
                goApartmentDetail(data,callBack);
            }
        });
        _webView.registerHandler("setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, ResponseCallback2 callBack) {
                // A missing or non-string "title" makes getString throw, and the title stays
                // unchanged. An empty title is ignored too. The page gets no reply either way.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("title");
                    if(title!=null&&!TextUtils.isEmpty(title)){
                        mTitleTV.setText(title);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        _webView.registerHandler("call", new BridgeHandler() {
            @Override
            public void handler(String data, ResponseCallback2 callBack) {
                try {
                    // Reads the number from "num" and counts a customer-service event only after
                    // the dial call returns. A malformed payload is only logged, and no reply is
                    // sent.
                    JSONObject jsonObject = new JSONObject(data);
                    String num = jsonObject.getString("num");
                    AppUtils.callPhone(WebViewActivity.this,num);
                    MTACfg.count(WebViewActivity.this,"联系客服");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 升级会员支付
     *
     * @param data
     * @param callBackFunction
     */
    private void upgradePay(String data, final ResponseCallback2 callBackFunction) {
        // On success nothing is sent back here, because the payment screen is started with request
        // code 0. onActivityResult only looks at that screen through its resultCode switch. A
        // payload without "trade_code" replies {"ret":2} at once.
        JsonObject result = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject(data);

            Intent intent = new Intent(WebViewActivity.this, MemberPayActivity.class);
            intent.putExtra("type", -1);
            intent.putExtra("trade_code", jsonObject.getString("trade_code"));
            intent.putExtra("status", mStatus);
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            result.addProperty("ret", 2);
            callBackFunction.onCallBack(result.toString());
        }

    }

    /**
     * 分享
     * 
     * @param data
     * @param callBackFunction
     */
    private void share(String data, final ResponseCallback2 callBackFunction) {
        // callBackJson is shared by the three listener methods, so whichever fires sets "ret" to 0
        // for success, 1 for cancel or 2 for failure. A payload missing any of title, content, url
        // or imgUrl replies 2 without showing the share panel.
        final JsonObject callBackJson = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            String shareUrl = jsonObject.getString("url");
            String imgUrl = jsonObject.getString("imgUrl");

            ShareContent shareContent = new ShareContent();
            // The launcher icon is the bitmap in every share, while the page's image URL is passed
            // separately through setImageUrl.
            shareContent.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            // The page's url fills the app name, link and subtitle fields alike.
            shareContent.setAppName(shareUrl);
            shareContent.setUrl(shareUrl);
            shareContent.setContent(content);
            shareContent.setTitle(title);
            shareContent.setShareType(4);
            shareContent.setSubtitle(shareUrl);
            shareContent.setImageUrl(imgUrl);

            ShareHelper shareHelper = new ShareHelper(this, getWindow()
                    .getDecorView(), shareContent);
            shareHelper.setListener(new ShareHelper.ShareListener() {

                @Override
                public void onShareSuccess() {
                    callBackJson.addProperty("ret", 0);
                    callBackFunction.onCallBack(callBackJson.toString());
                }

                @Override
                public void onShareCancel() {
                    callBackJson.addProperty("ret", 1);
                    callBackFunction.onCallBack(callBackJson.toString());
                }

                @Override
                public void onShareFail() {
                    callBackJson.addProperty("ret", 2);
                    callBackFunction.onCallBack(callBackJson.toString());
                }
            });
            shareHelper.show();
        } catch (JSONException e) {
            e.printStackTrace();
            callBackJson.addProperty("ret", 2);
            callBackFunction.onCallBack(callBackJson.toString());
        }

    }
    private void goApartmentDetail(String data,final ResponseCallback2 callBackFunction){
        // hotelId and roomId must be ints. If either is missing or not a number, the catch shows a
        // toast and replies {"erroMsg":"参数错误","ret":1}.
        JsonObject result = new JsonObject();
        try {
            JSONObject jsonObject = new JSONObject(data);
            int hotelId = jsonObject.getInt("hotelId");
            int roomId = jsonObject.getInt("roomId");
            String check_in =null;
            String check_out = null;
            // Dates are read only when both words appear anywhere in the raw text, otherwise they
            // stay null. For example, {"hotelId":5,"roomId":9,"checkIn":"x"} skips both. A payload
            // containing "checkOut" only inside a value makes getString throw and replies ret 1.
            if(data.contains("checkIn")&&data.contains("checkOut")){
                check_in = jsonObject.getString("checkIn");
                check_out = jsonObject.getString("checkOut");
                LogUtil.logError(TAG,"checkin: "+check_in+" ,checkOut: "+check_out );
            }

            HouseParamsDTO houseParamsDTO = new HouseParamsDTO();
            houseParamsDTO.setCheck_in(check_in);
            houseParamsDTO.setCheck_out(check_out);
            houseParamsDTO.setApartment_id(hotelId);
            houseParamsDTO.setRoom_id(roomId);
            Intent i = new Intent(this, ApartmentDetailActivity.class);
            i.putExtra("dto", houseParamsDTO);
            startActivity(i);
            // Marks the order source as banner in the inherited OrderSource field, then replies
            // {"ret":0} right after starting the detail screen, not when that screen closes.
            OrderSource = ORDERSOURCE_BANNER;
            result.addProperty("ret", 0);
            callBackFunction.onCallBack(result.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "参数错误");
            result.addProperty("erroMsg","参数错误");
            result.addProperty("ret", 1);
            callBackFunction.onCallBack(result.toString());
        }
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login reply is sent only when the login handler set mFunctionType and left a
        // callback. A logged-in user gets ret 0, with cookies resynced for the page's original URL
        // first, and anyone else gets ret 1.
        switch (requestCode){
            case REQUEST_CODE_LOGIN:
                //登录完成后回调
                JsonObject json = new JsonObject();
                    if (mFunctionType == FUNCTION_LOGIN) {
                        if (mCallBackFunction != null) {
                            if (LoginManager.isLoggedIn(this)) {
                                json.addProperty("ret", 0);
                                WebViewSetting.syncCookie(this, _webView.getOriginalUrl());
                            } else {
                                json.addProperty("ret", 1); // 未登录
                            }
                            LogUtil.logError(TAG, "json: " + json.toString());
                            mCallBackFunction.onCallBack(json.toString()); // 必须要callback回去
                        }
                    }
                break;
            default:
                break;
        }
        // Checked regardless of requestCode, so the payment screen or any other child can return 2
        // to reload the page or 3 to close this screen with result 7.
        switch (resultCode) {
            case FLUSH:
                LogUtil.logError("flush", url + "--");
                _webView.reload(); // 刷新webview
                break;
            case ORDER_SLIVER:
                setResult(7);
                finish();
                break;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity.
        _webView.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        _webView.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Consumes the back key so it walks the web history instead of closing the activity
            // directly.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        if (_webView.canGoBack()){
            _webView.goBack();
        }else{
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the early exit when no URL is given. AppUtils decides
        // whether the main screen is started once this one closes.
        if (AppUtils.shouldStartMainActivity(this)){
            ChoiceRepository.startMainActivity(this, 0);
        }
    }
}
