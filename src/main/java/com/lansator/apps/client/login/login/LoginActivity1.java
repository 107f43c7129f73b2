/*
 * Runs the phone-and-password login screen. The phone field keeps the previous text snapshot so it
 * can undo an edit that goes past 11 characters. Both fields restyle the login button as they
 * change. A valid click shows a non-cancelable LoadingDialog and passes the shared loginCallback
 * to LoginManager. On success that callback reports a "login" event, sets RESULT_OK and finishes.
 * The register, quick-login and forgot-password links open RegisterActivity for a result, and
 * onActivityResult then closes this screen with RESULT_OK. The phone field is pre-filled from
 * shared preferences at startup.
 */
package com.lansator.apps.client.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.login.RegisterActivity;
import com.lansator.apps.client.returndto.UserInfo;

import java.util.Properties;

import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.PhoneValidator;
import unnamed.Logger;

/**
 *登录界面
 */
public class LoginActivity1 extends BaseActivity implements OnClickListener{

	private static final String TAG = LoginActivity1.class.getSimpleName();
	
	private EditText usernameInput;
	private EditText passwordInput;
	private TextView registerView;
	private TextView loginButton;
	/**
	 * Taken from the "type" intent extra, defaulting to 0 when the extra is absent.
	 */
	private int loginType;
	private Toolbar toolbar;
	
	/**
	 * Shared by both the password and the wechat login paths, so both end by dismissing the same
	 * LoadingDialog. A success with null userInfo only dismisses the dialog and leaves the screen
	 * open.
	 */
	LoginManager.OnLoginCallback loginCallback = new LoginManager.OnLoginCallback() {
		
		@Override
		public void onLoginSuccess(UserInfo.UserInfoData userInfo) {
			LoadingDialog.dismiss();
			if(userInfo != null){
				reportLoginEvent(String.valueOf(userInfo.getId()),userInfo.getPhone());				
				ToastUtils.show(LoginActivity1.this, "登录成功");
				setResult(Activity.RESULT_OK);
				finish();				
			}
		}
		
		@Override
		public void onLoginFail() {
			Logger.debug(TAG, "login fail");
			LoadingDialog.dismiss();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
	}
	
	private void init(){
		// Keeps the soft keyboard hidden when the screen first opens, even though the username
		// field may be pre-filled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		loginType = getIntent().getIntExtra("type", 0);
		initViews();
		// Must run after initViews because it writes into usernameInput. The watchers are already
		// attached, so the pre-filled text restyles the button. It stays disabled-looking while
		// the password is empty.
		loadSavedUsername();
		initToolbar();
	}
	
	private void initToolbar(){
		toolbar = (Toolbar) findViewById(R.id.login_toolbar);
		toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initViews(){
		findViewById(R.id.login_index_login).setOnClickListener(this);
		findViewById(R.id.login_wechat_login).setOnClickListener(this);
		findViewById(R.id.login_wechat).setOnClickListener(this);
		findViewById(R.id.login_quick_login).setOnClickListener(this);
		
		loginButton = (TextView) findViewById(R.id.login_index_login);
		findViewById(R.id.login_forget_password).setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.login_index_register);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		
		usernameInput.addTextChangedListener(new PhoneLengthWatcher());
		passwordInput.addTextChangedListener(new LoginButtonWatcher());
		
		registerView.setOnClickListener(this);
	}
	
	private void loadSavedUsername(){
		// Reads the "userName" key from the private "userPhoneNumber" file. A missing key yields
		// "", leaving the field blank.
		SharedPreferences sharedPreferences = getSharedPreferences("userPhoneNumber",Context.MODE_PRIVATE);
		String phoneNumber = sharedPreferences.getString("userName", "");
		usernameInput.setText(phoneNumber);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes match those sent from onClick: 1 is register, 2 is quick login and 3
		// is forgot password. For 3 the screen closes only if LoginManager reports a logged-in
		// user; otherwise the user stays here to log in.
		if(RESULT_OK == resultCode){
			switch (requestCode) {
			case 1:
				setResult(RESULT_OK);
				finish();
				break;
			case 2:
				setResult(RESULT_OK);
				finish();
				break;
			case 3:
				if(LoginManager.isLoggedIn(this)){
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_index_register:
			intent = new Intent(this,RegisterActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 1);
			break;
		case R.id.login_index_login:
			// The login button is only styled as disabled, never actually disabled, so clicks with
			// an empty field are ignored here without a message.
			if (passwordInput.getText().length() == 0 || usernameInput.getText().length() == 0){
				break;
			}
			Logger.debug(TAG, "click login");
			attemptLogin();
			break;
		case R.id.login_forget_password:
			intent = new Intent(this,RegisterActivity.class);
			intent.putExtra("type",3);
			startActivityForResult(intent, 3);
			break;
		case R.id.login_quick_login:
			intent = new Intent(this,RegisterActivity.class);
			intent.putExtra("type",2);
			startActivityForResult(intent, 2);
			break;
		case R.id.login_wechat_login:
		case R.id.login_wechat:
			loginWithWechat();
			break;
		default:
			break;
		}
	}
	
	private void attemptLogin(){
		// Emptiness is tested on the trimmed username, but PhoneValidator receives the untrimmed
		// text. Both failures show the same toast.
		if( TextUtils.isEmpty(usernameInput.getText().toString().trim())
				|| TextUtils.isEmpty(passwordInput.getText().toString()) ){
			ToastUtils.show(this, "请填写正确的账号和密码");
			return ;
		}else if(!PhoneValidator.isPhoneNumber(usernameInput.getText().toString())){
			ToastUtils.show(this, "请填写正确的账号和密码");
			return ;
		}
		LoadingDialog.show(this);
		// Made non-cancelable so the user cannot leave the dialog while the request is in flight.
		// Both callback methods dismiss it.
		LoadingDialog.setNotCancelable();
		requestLogin();
	}
	
	/**
	 * send login request
	 */
	private void requestLogin(){
		String phone = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		LoginManager.getInstance(this).login(phone, password, loginCallback);
	}
	
	/**
	 * after login success
	 */
	private void reportLoginEvent(String uid, String phone){
		Properties properties = new Properties();
		properties.put("uid", uid);
		// Properties is a Hashtable and rejects null values, so a null phone is replaced with "".
		// The uid comes from String.valueOf and is never null.
		properties.put("phone", phone == null ? "" : phone);
		MTACfg.uniqueCount(this, "login", properties);
	}
	
	/**
	 * set the loginbutton is operatable or not through
	 * chech the text of password_edit_text and username_edit_text
	 */
	private void updateLoginButtonState(){
		// Both branches apply the same 8dp vertical padding after changing the background, because
		// setting a background drawable can replace the view's padding.
		if (passwordInput.getText().length() != 0 && usernameInput.getText().length() != 0){
			loginButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.round_corner_btn_blue_solide_selector));
			loginButton.setTextColor(getResources().getColor(R.color.white));
			int itemPaddingHeight = CommonUtils.dpToPx(this,8.0F);
			loginButton.setPadding(0, itemPaddingHeight,0, itemPaddingHeight);			
		} else {
			loginButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_cannt_click_solide));
			loginButton.setTextColor(getResources().getColor(R.color.font_bg_blue_cannt_click));
			int itemPaddingHeight = CommonUtils.dpToPx(this,8.0F);
			loginButton.setPadding(0, itemPaddingHeight,0, itemPaddingHeight);
		}
	}
	
	private void loginWithWechat(){
		LoginManager.getInstance(this).wechatLogin(this, loginCallback);
	}
	
	class PhoneLengthWatcher implements TextWatcher{
		/**
		 * Captured before every change so onTextChanged can restore it if the new text is too
		 * long.
		 */
		String previousText;

		@Override
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			previousText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			Logger.debug("login text start before count", start + "   " + before + "   " + count 
					+ "    " + s.length());
			// Example: with 11 digits entered, pasting one more gives length 12, so the field is
			// reset to the 11-digit snapshot and a toast is shown. The nested setText runs the
			// watcher again with length 11, so it does not revert a second time.
			if (s.length() > 11) {
				usernameInput.setText(previousText);
				ToastUtils.show(LoginActivity1.this, "只能输入11位数字手机号");
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLoginButtonState();
		}
		
	}
	
	/**
	 * Attached to the password field only, to restyle the login button whenever the password
	 * changes.
	 */
	class LoginButtonWatcher implements TextWatcher{
		
		@Override
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLoginButtonState();
		}
	}
}
