/*
 * One screen serves three flows chosen by an int mode: account registration, quick login with an
 * SMS code, and password reset. readMode takes the mode from the launching intent, and bindViews
 * wires the listeners and shows or relabels views for that mode. Tapping a link or the header
 * button changes the mode and reruns bindViews and setupToolbar in place. The send-code button
 * asks VerifyCodeSender for a code, passing a type derived from the mode, and on success starts a
 * 60-second countdown that blocks resending. Submit validates the form, then runs registerAccount,
 * quickLogin or changePassword, and a successful reset logs in with the new password. A success
 * ends the screen through finishWithResult with RESULT_OK; the text watchers cap input lengths and
 * restyle the buttons.
 */
package com.lansator.apps.client.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.login.login.LoginActivity1;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.BooleanData;
import com.lansator.apps.client.returndto.UserInfo;
import com.lansator.apps.client.util.http.HttpUtil;
import com.google.gson.Gson;

import java.util.Properties;

import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.CommonUtils;
import unnamed.EncodeUtils;
import unnamed.ToastUtils;
import unnamed.RequestParams;
import unnamed.PhoneValidator;
import unnamed.Logger;
import unnamed.HttpRequest;
import unnamed.VerifyCodeSender;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Read from the intent, then changed by onClick. bindViews, sendVerifyCode, validateInput,
     * isFormFilled and the submit dispatch all branch on it, so a new mode has to be handled in
     * each of them.
     */
    private int mode;
    private Toolbar toolbar;
    private TextView rightButton, sendCodeButton, registerButton;
    private EditText phoneEdit, codeEdit, passwordEdit;
    /**
     * The watchers enforce these limits, but validateInput uses its own literal 11 and 4, so
     * changing these fields alone does not change validation.
     */
    private final int phoneLength = 11;
    private final int codeLength = 4;
    private boolean passwordVisible = false;
    private ImageView passwordToggle;
    /**
     * True while the resend countdown runs. The form watcher reads it to keep the send button grey
     * until onFinish clears it.
     */
    private boolean countingDown = false;
    /**
     * Kept so onDestroy can cancel the countdown, which stops ticks from updating the button after
     * the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * The watchers are created once as fields so bindViews can remove and re-add the same
     * instance. Rerunning bindViews on a mode switch therefore never stacks duplicate listeners.
     */
    private final TextWatcher phoneWatcher = new PhoneTextWatcher();
    private final TextWatcher codeWatcher = new VerifyCodeTextWatcher();
    private final TextWatcher formWatcher = new RegisterFormWatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Logger.debug(TAG, "register activity oncreat");
        initialize();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * readMode must run before bindViews, because bindViews switches on mode to set up the views.
     */
    private void initialize() {
        readMode();
        bindViews();
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 1 = register, 2 = quick login, 3 = forgotten password
    private void readMode() {
        Intent intent = getIntent();
        // Falls back to registration (1) when the intent carries no "type" extra.
        mode = intent.getIntExtra("type", 1);
    }

    /**
     * Runs on create and again on each mode switch. Setting click listeners again replaces the old
     * ones, and text already typed into the fields is kept across switches.
     */
    private void bindViews() {
        registerButton = (TextView) findViewById(R.id.register_register);
        sendCodeButton = (TextView) findViewById(R.id.register_send_verify);
        rightButton = (TextView) findViewById(R.id.register_right_tv);
        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.register_phone_num);
        phoneEdit.removeTextChangedListener(phoneWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit = (EditText) findViewById(R.id.register_verify);
        codeEdit.removeTextChangedListener(codeWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        passwordEdit = (EditText) findViewById(R.id.register_pwd);
        passwordEdit.removeTextChangedListener(formWatcher);
        passwordEdit.addTextChangedListener(formWatcher);
        passwordToggle = (ImageView) findViewById(R.id.register_pwd_image);
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the field between the visible-password and hidden-password input
                // variants and swaps the icon to match. Focus is requested so the field stays
                // active, and passwordVisible is flipped last so the next tap does the opposite.
                if (!passwordVisible) {
                    passwordEdit.setFocusable(true);
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();

                    passwordToggle.setImageResource(R.drawable.password_visible);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setFocusable(true);
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();
                    passwordToggle.setImageResource(R.drawable.password_invisible);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                passwordVisible = !passwordVisible;
            }
        });

        // Registration shows the password field, terms tip, bottom layout, third-party login and a
        // login button. Quick login hides the password field, since only phone and code are
        // needed. Reset hides the tip and the header button.
        switch (mode) {
            case 1:
                ((TextView) findViewById(R.id.register_tip)).setText(Html.fromHtml("温馨提示:点击注册，即同意<font color=\"#008ae4\">《示例服务条款》"));
                findViewById(R.id.register_pwd_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.register_tip).setOnClickListener(this);
                ((TextView) findViewById(R.id.register_register)).setText("注册");
                ((TextView) findViewById(R.id.register_title)).setText("注册");
                findViewById(R.id.register_bottom_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.register_third_login_layout).setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("登录");
                break;
            case 2:
                ((TextView) findViewById(R.id.register_tip)).setText(Html.
                        fromHtml("温馨提示:未注册示例账号的手机号，登录时将自动注册示例账号且代表您已同意<font color=\"#008ae4\">《示例服务条款》"));
                findViewById(R.id.register_pwd_layout).setVisibility(View.GONE);
                findViewById(R.id.register_tip).setOnClickListener(this);
                ((TextView) findViewById(R.id.register_register)).setText("验证并登录");
                ((TextView) findViewById(R.id.register_title)).setText("快速登录");
                findViewById(R.id.register_bottom_layout).setVisibility(View.GONE);
                rightButton.setText("注册");
                rightButton.setVisibility(View.VISIBLE);
                findViewById(R.id.register_third_login_layout).setVisibility(View.GONE);
                break;
            case 3:
                findViewById(R.id.register_pwd_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.register_tip).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.register_register)).setText("设置新密码");
                ((TextView) findViewById(R.id.register_title)).setText("找回密码");
                findViewById(R.id.register_bottom_layout).setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                findViewById(R.id.register_third_login_layout).setVisibility(View.GONE);
                break;
        }
        // These three links get listeners in every mode, whether or not their layouts are visible.
        findViewById(R.id.register_forget_password).setOnClickListener(this);
        findViewById(R.id.register_quick_login).setOnClickListener(this);
        findViewById(R.id.register_wechat).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_right_tv:
                // In registration the header button leaves for the login screen. In quick login it
                // switches this screen to registration in place. finish() only marks the activity
                // to end, so the startActivity after it still runs.
                if (mode == 1) {
                    finish();
                    startActivity(new Intent(this, LoginActivity1.class));
                    break;
                } else if (mode == 2) {
                    mode = 1;
                }
                bindViews();
                setupToolbar();
                break;
            case R.id.register_send_verify:
                //send verify code
                if (!PhoneValidator.isValid("" + phoneEdit.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的手机号码~");
                } else {
                    sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_gray_normal_solide));
                    sendVerifyCode(phoneEdit.getText().toString());
                }
                break;
            case R.id.register_register:
                //validate the form, then register, quick-login or reset the password depending on the mode
                if (validateInput() && isFormFilled()) {
                    LoadingDialog.show(this);
                    switch (mode) {
                        case 1:
                            registerAccount();
                            break;
                        case 2:
                            quickLogin();
                            break;
                        case 3:
                            changePassword();
                            break;
                    }
                }
                break;
            case R.id.register_forget_password:
                mode = 3;
                bindViews();
                setupToolbar();
                break;
            case R.id.register_quick_login:
                mode = 2;
                bindViews();
                setupToolbar();
                break;
            case R.id.register_wechat:
                loginWithWechat();
                break;
            case R.id.register_tip:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens the terms page in WebViewActivity, which receives the address and page
                // title as extras.
                intent.putExtra("url", "http://m.sample.example/Policy/");
                intent.putExtra("title", "示例网服务条款");
                startActivity(intent);
                break;
        }

    }

    /**
     * Both callbacks dismiss the loading dialog. Non-null user data ends the screen with
     * RESULT_OK, and null data only shows a retry toast.
     */
    private void loginWithWechat() {
        LoadingDialog.show(this);
        LoginManager.getInstance(this).wechatLogin(this, new LoginManager.Callback() {
            @Override
            public void onResult(UserInfo.UserInfoData data) {
                LoadingDialog.dismiss();
                if (data != null) {
                    finishWithResult(true);
                    finish();
                } else {
                    ToastUtils.show(RegisterActivity.this, "登录失败，请重试~");
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismiss();
            }
        });
    }

    private void sendVerifyCode(String phone) {
        LoadingDialog.show(this);
        // Maps the mode to the code purpose the sender expects: registration 1, reset 2, quick
        // login 4. For example, mode 2 sends type 4, and any unlisted mode sends 0.
        int type = 0;
        switch (mode) {
            case 2:
                type = 4;
                break;
            case 1:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }
        VerifyCodeSender.send(this, phone, type, new VerifyCodeSender.Callback() {
            @Override
            public void onResponse(String response) {
                Logger.debug(TAG, "send message response: " + response);
                LoadingDialog.dismiss();
                Gson gson = new Gson();
                // The response is parsed as BooleanData. Success starts the countdown; otherwise
                // the server's message is shown and resending stays possible.
                BooleanData data = gson.fromJson(response, BooleanData.class);
                if (data.isSuccess()) {
                    ToastUtils.show(RegisterActivity.this, "验证码发送成功");
                    startCountdown();
                } else {
                    ToastUtils.show(RegisterActivity.this, data.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Makes the button unclickable for 60000 ms and shows the remaining seconds every 1000 ms
     * using integer division, so 42500 ms left shows 42. onFinish restores clickability, the label
     * and the blue background.
     */
    private void startCountdown() {
        sendCodeButton.setClickable(false);
        countingDown = true;
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                countingDown = false;
                sendCodeButton.setClickable(true);
                sendCodeButton.setText("发送验证码");
                sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_solide_selector));
            }
        };
        timer.start();
    }

    /**
     * Checks fields in order, toasts only the first failure and returns false for it. The phone
     * must be exactly 11 chars, and the trimmed code must be non-empty and at least 4 chars.
     * Registration and reset also need a password of 6 to 18 untrimmed chars that is not only
     * whitespace, so "abc12" (length 5) fails while "abc123" passes.
     */
    private boolean validateInput() {
        if (phoneEdit.getText().toString().length() != 11) {
            ToastUtils.show(this, "请输入11位手机号");
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim()) || codeEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入验证码~");
        } else if (codeEdit.getText().toString().trim().length() < 4) {
            ToastUtils.show(this, "请输入4位的验证码");
        } else if (mode == 1 || mode == 3) {
            if (TextUtils.isEmpty(passwordEdit.getText().toString()) || passwordEdit.getText().toString().trim().equals("")) {
                ToastUtils.show(this, "请输入6-18位密码");
            } else if (passwordEdit.getText().toString().length() < 6) {
                ToastUtils.show(this, "请输入6-18位密码");
            } else if (passwordEdit.getText().toString().length() > 18) {
                ToastUtils.show(this, "请输入6-18位密码");
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * The password bytes are encoded with EncodeUtils before being sent, while phone and code go
     * as typed. On non-null data it records a register_success count with the user's id and phone,
     * toasts, and ends with RESULT_OK. Null data only dismisses the dialog.
     */
    private void registerAccount() {
        LoadingDialog.show(this);
        LoginManager.getInstance(this).register(phoneEdit.getText().toString(),
                EncodeUtils.encode(passwordEdit.getText().toString().getBytes()), codeEdit.getText().toString(), new LoginManager.Callback() {
            @Override
            public void onResult(UserInfo.UserInfoData data) {
                LoadingDialog.dismiss();
                if (data != null) {
                    Properties properties = new Properties();
                    properties.put("uid", data.getId());
                    properties.put("register_phone_num", data.getPhone());
                    MTACfg.uniqueCount(RegisterActivity.this, "register_success", properties);
                    ToastUtils.show(RegisterActivity.this, "注册成功");
                    finishWithResult(true);
                    finish();
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Registration and reset need all three fields non-empty; quick login needs only phone and
     * code. Both the submit check and the button styling depend on this.
     */
    private boolean isFormFilled() {
        if (mode == 3 || mode == 1) {
            return passwordEdit.getText().length() != 0 && phoneEdit.getText().length() != 0 && codeEdit.getText().length() != 0;
        } else {
            return !(phoneEdit.getText().length() == 0 || codeEdit.getText().length() == 0);
        }
    }

    // Updates the register and send-code buttons as the form changes
    class RegisterFormWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * The two subclasses inherit this, so the styling refreshes after every edit to any of the
         * three fields. Padding is set again after each background swap because setting a
         * background drawable can replace the view's padding with the drawable's own. The send
         * button turns blue only when the phone has 11 chars, the field is enabled and no
         * countdown runs.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (isFormFilled()) {
                registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_solide_selector));
                int rightPadding = CommonUtils.dp2px(RegisterActivity.this, 8.0F);
                registerButton.setPadding(0, rightPadding, 0, rightPadding);
                registerButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_cannt_click_solide));
                registerButton.setTextColor(getResources().getColor(R.color.font_bg_blue_cannt_click));
                int rightPadding = CommonUtils.dp2px(RegisterActivity.this, 8.0F);
                registerButton.setPadding(0, rightPadding, 0, rightPadding);
            }
            if (phoneEdit.getText().toString().length() == 11 && phoneEdit.isEnabled() && !countingDown) {
                sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_solide_selector));
            } else {
                sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_gray_normal_solide));
            }
        }
    }

    // Reverts input longer than the phone number length
    class PhoneTextWatcher extends RegisterFormWatcher {
        /**
         * Snapshot of the text before each edit, used to undo an edit that goes over the limit.
         */
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An edit that makes the text longer than 11 chars is undone by restoring the
            // snapshot. For example, typing a twelfth digit after "13812345678" restores
            // "13812345678". The restoring setText re-enters this watcher with text within the
            // limit, so it does not loop.
            if (charSequence.length() > phoneLength) {
                phoneEdit.setText(previousText);
                ToastUtils.show(RegisterActivity.this, "只能输入11位数字手机号");
            }
        }
    }

    // Reverts input longer than the verify code length
    class VerifyCodeTextWatcher extends RegisterFormWatcher {
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            previousText = charSequence.toString();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same undo as the phone watcher, with a limit of 4, so pasting "12345" over "123"
            // puts "123" back.
            if (charSequence.length() > codeLength) {
                codeEdit.setText(previousText);
                ToastUtils.show(RegisterActivity.this, "只能输入4位验证码");
            }
        }
    }

    /**
     * Logs in with phone and code only; the loading dialog was already shown by onClick. Non-null
     * data ends the screen with RESULT_OK. Null data or an error only dismisses the dialog and
     * leaves the screen open.
     */
    private void quickLogin() {
        LoginManager.getInstance(this).quickLogin(phoneEdit.getText().toString(), codeEdit.getText().toString(), new LoginManager.Callback() {

            @Override
            public void onResult(UserInfo.UserInfoData data) {
                Logger.debug(TAG, "quick login success: " + data);
                LoadingDialog.dismiss();
                if (data != null) {
                    finishWithResult(true);
                }
            }

            @Override
            public void onError() {
                Logger.debug(TAG, "quick login fail: ");
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the phone, the code and the encoded new password to User/ChangePassword. On a success
     * response the dialog is left showing and loginWithPassword, which dismisses it, logs in with
     * the plain new password. Otherwise the body is parsed as UserInfo to show the server's
     * message.
     */
    private void changePassword() {
        LoadingDialog.show(this);
        RequestParams params = new RequestParams();
        params.put("UserPhone", phoneEdit.getText().toString());
        params.put("ValidateCode", codeEdit.getText().toString());
        params.put("Pwd", EncodeUtils.encode(passwordEdit.getText().toString().getBytes()));
        new HttpUtil(this).setOption(true).post(params, "User/ChangePassword", new HttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.debug(TAG, "chang password: " + response);
                if (CommonUtils.isSuccessResponse(response)) {
                    loginWithPassword(phoneEdit.getText().toString(), passwordEdit.getText().toString());
                } else {
                    UserInfo info = new Gson().fromJson(response, UserInfo.class);
                    ToastUtils.show(RegisterActivity.this, info.getMsg());
                    LoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(HttpRequest request, Exception e) {
                e.printStackTrace();
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * If login with the new password fails, the user is told to log in with it and the screen ends
     * with RESULT_CANCELED. A success ends with RESULT_OK. onError only dismisses the dialog and
     * keeps the screen open.
     */
    private void loginWithPassword(String phone, String password) {
        LoginManager.getInstance(this).login(phone, password, new LoginManager.Callback() {
            @Override
            public void onResult(UserInfo.UserInfoData data) {
                LoadingDialog.dismiss();
                if (data != null) {
                    finishWithResult(true);
                } else {
                    ToastUtils.show(RegisterActivity.this, "登录失败，请使用新密码登陆");
                    finishWithResult(false);
                }
            }

            @Override
            public void onError() {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sets the result for the caller that started this screen for a result, then closes it.
     */
    private void finishWithResult(boolean success) {
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }
}
