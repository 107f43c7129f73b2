/*
 * Runs one screen that switches between six numbered modes. Each mode has its own field layout and
 * presenter, and every button tap, text change, back press, permission result and teardown goes to
 * the presenter of the current mode. The starting mode comes from the "type" intent extra and is
 * kept in entryMode, while mode follows each later switch. Presenters drive the screen back
 * through the LoginView callbacks: five of them rebuild the layout for a new mode, and the others
 * toggle the two action buttons, set the send button's label or move focus. Each presenter field
 * is created the first time its mode is entered and is kept afterwards.
 */
package com.lansator.apps.client.login.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ui.CustomEditText;
import com.lansator.apps.client.returndto.UserInfo;

import unnamed.AppUtils;
import unnamed.BindPhonePresenter;
import unnamed.BindPhoneView;
import unnamed.LogUtils;
import unnamed.LoginManager;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.LoginView2;
import unnamed.LoginView3;
import unnamed.PhoneBindPresenter;
import unnamed.RegisterPresenter;
import unnamed.RegisterView;
import unnamed.ResetPwdPresenter;
import unnamed.ResetPwdView;
import unnamed.ToastUtils;
import unnamed.UserInfoStore;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private TextView titleView, sendVerifyButton, registerButton, quickLoginButton, tipView, forgetPasswordButton;

    private CustomEditText phoneEdit, verifyEdit, pwdEdit;

    private RelativeLayout pwdLayout;

    private ImageView wechatButton, phoneIcon, verifyIcon;

    private LinearLayout thirdLoginLayout;

    /**
     * One presenter field per mode: this one serves mode 2, bindPhonePresenter mode 3,
     * passwordLoginPresenter mode 1, changePasswordPresenter mode 5 and resetPasswordPresenter
     * modes 4 and 6. A field stays null until its mode is first entered, so code that uses one
     * must check mode first.
     */
    private LoginView2 smsLoginPresenter;

    private BindPhoneView bindPhonePresenter;

    private LoginView3 passwordLoginPresenter;

    private ResetPwdView changePasswordPresenter;

    private RegisterView resetPasswordPresenter;

    /**
     * mode is the layout shown now and decides every dispatch. entryMode is the mode the screen
     * opened with and is not reassigned after initData, so back navigation can tell where the user
     * started.
     */
    private int mode, entryMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initData();
    }

    private void initData() {

        // A missing extra gives 0, which initPresenter turns into mode 2 while entryMode keeps 0.
        mode = entryMode = getIntent().getIntExtra("type", 0);
        // Views are looked up before presenters are built and started, so any view callback a
        // presenter makes from its start call finds the fields set. Listeners are attached only
        // after the presenter exists, because every tap dispatches to it.
        initViews();
        initPresenter();
        initListeners();
        initToolbar();
        // Both action buttons start disabled, and presenters enable them later through setEnabled
        // and setCancelable.
        setEnabled(false);
        setCancelable(false);
    }

    /**
     * Creates the presenter for the starting mode and makes its opening call. Modes 4 and 6 share
     * one RegisterPresenter.
     */
    private void initPresenter() {
        switch (mode) {
            case 1:
                passwordLoginPresenter = new LoginPresenter(this, this);
                passwordLoginPresenter.onLoginStarted();
                break;
            case 2:
                smsLoginPresenter = new PhoneBindPresenter(this, this);
                smsLoginPresenter.onReset();
                break;
            case 3:
                bindPhonePresenter = new BindPhonePresenter(this, this);
                bindPhonePresenter.onPageShown();
                break;
            case 4:
            case 6:
                resetPasswordPresenter = new RegisterPresenter(this, this);
                resetPasswordPresenter.onReset();
                break;
            case 5:
                changePasswordPresenter = new ResetPwdPresenter(this, this);
                changePasswordPresenter.onCancel();
                break;
            default:
                // unknown type falls back to SMS login
                mode = 2;
                // The recursion runs only once, since mode 2 is a handled case. For example, type
                // 9 becomes mode 2 with entryMode still 9, so the back button later takes the
                // branch that finishes the screen.
                initPresenter();
                break;
        }
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.register_title);
        sendVerifyButton = (TextView) findViewById(R.id.register_send_verify);
        registerButton = (TextView) findViewById(R.id.register_register);
        quickLoginButton = (TextView) findViewById(R.id.register_quick_login);
        tipView = (TextView) findViewById(R.id.register_tip);
        forgetPasswordButton = (TextView) findViewById(R.id.register_forget_password);
        wechatButton = (ImageView) findViewById(R.id.register_wechat);
        phoneIcon = (ImageView) findViewById(R.id.register_et1_icon);
        verifyIcon = (ImageView) findViewById(R.id.register_verify_image);

        phoneEdit = (CustomEditText) findViewById(R.id.register_phone_num);
        verifyEdit = (CustomEditText) findViewById(R.id.register_verify);
        pwdEdit = (CustomEditText) findViewById(R.id.register_pwd);

        pwdLayout = (RelativeLayout) findViewById(R.id.register_pwd_layout);

        thirdLoginLayout = (LinearLayout) findViewById(R.id.register_third_login_layout);
        // A separate watcher instance is added to each of the three fields.
        phoneEdit.addTextChangedListener(new LoginInputWatcher());
        verifyEdit.addTextChangedListener(new LoginInputWatcher());
        pwdEdit.addTextChangedListener(new LoginInputWatcher());
    }


    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back behaviour depends on both the current mode and the starting mode.
                switch (mode) {
                    case 1:
                        // Opened in mode 2 and now in mode 1: the screen switches back to the mode
                        // 2 layout in place instead of closing.
                        if (entryMode == 2) {
                            hideProgress();
                        } else {
                            finish();
                        }
                        break;
                    case 2:
                        if(entryMode==1){
                            // Opened in mode 1 and now in mode 2: the tap goes to the presenter
                            // and the screen stays open. In any other case the presenter is told
                            // and the screen closes.
                            smsLoginPresenter.onNextClick();
                        }else{
                            smsLoginPresenter.onSwitchMode();
                            finish();
                        }
                        break;
                    case 3:
                        // Each branch uses only the presenter that initPresenter created for
                        // entryMode, which is non-null for that starting mode. After either call
                        // the user is logged out through LoginManager, whatever entryMode was.
                        if (entryMode == 1) {
                            passwordLoginPresenter.onLoginStarted();
                        } else if (entryMode == 2) {
                            smsLoginPresenter.onReset();
                        }
                        LoginManager.logout(LoginActivity.this, true);
                        break;
                    case 4:
                    case 6:
                        // This presenter exists here because it was created either by
                        // initPresenter or by showMessage.
                        resetPasswordPresenter.onNextClick();
                        break;
                    case 5:
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }

        });
    }

    private void initListeners() {
        sendVerifyButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        quickLoginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        tipView.setOnClickListener(this);

    }

    /**
     * Switches to mode 1. The presenter is created and mode is set before the setText calls below,
     * because those calls run the input watchers, which dispatch on mode to that presenter.
     */
    @Override
    public void showProgress() {
        if (passwordLoginPresenter == null) {
            passwordLoginPresenter = new LoginPresenter(this, this);
        }
        mode = 1;
        phoneEdit.setText("");
        verifyEdit.setText("");
        titleView.setText("\u5bc6\u7801\u767b\u5f55");
        sendVerifyButton.setVisibility(View.GONE);
        registerButton.setText("\u767b\u5f55");
        quickLoginButton.setText("\u624b\u673a\u9a8c\u8bc1\u7801\u767b\u5f55");
        forgetPasswordButton.setText("\u91cd\u7f6e\u5bc6\u7801");
        pwdEdit.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        verifyEdit.setHint("\u8bf7\u8f93\u51656-18\u4f4d\u5bc6\u7801");
        quickLoginButton.setVisibility(View.VISIBLE);
        verifyIcon.setBackgroundResource(R.drawable.icon_pwd_blue);
        phoneIcon.setBackgroundResource(R.drawable.icon_phone_blue);
        // The second field becomes a masked password input. phoneEdit's input type is not set
        // here, so it keeps the one from the previous mode.
        verifyEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        thirdLoginLayout.setVisibility(View.VISIBLE);

        // When the screen opened in mode 2, the forget-password button is hidden and the
        // quick-login button takes the label otherwise shown on forgetPasswordButton.
        if (entryMode == 2) {
            quickLoginButton.setText("\u91cd\u7f6e\u5bc6\u7801");
            forgetPasswordButton.setVisibility(View.GONE);
        }
    }


    /**
     * Switches to mode 2 in the same order as showProgress: presenter first, then mode, then the
     * text resets that fire the watchers.
     */
    @Override
    public void hideProgress() {
        if (smsLoginPresenter == null) {
            smsLoginPresenter = new PhoneBindPresenter(this, this);
        }
        mode = 2;
        phoneEdit.setText("");
        verifyEdit.setText("");
        titleView.setText("\u624b\u673a\u9a8c\u8bc1\u7801\u767b\u5f55");
        sendVerifyButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        sendVerifyButton.setVisibility(View.VISIBLE);
        registerButton.setText("\u9a8c\u8bc1\u5e76\u767b\u5f55");
        quickLoginButton.setText("\u5bc6\u7801\u767b\u5f55");
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        forgetPasswordButton.setVisibility(View.GONE);
        pwdEdit.setVisibility(View.GONE);

        pwdLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        // Html.fromHtml renders the font tag, so the end of the tip is drawn in a separate colour.
        // In mode 2, tapping tipView reaches smsLoginPresenter.onCountdownStart.
        tipView.setText(Html.fromHtml("\u6e29\u99a8\u63d0\u793a:\u672a\u6ce8\u518c\u793a\u4f8b\u8d26\u53f7\u7684\u624b\u673a\u53f7\uff0c\u767b\u5f55\u65f6\u5c06\u81ea\u52a8\u6ce8\u518c\u793a\u4f8b\u8d26\u53f7\u4e14\u4ee3\u8868\u60a8\u5df2\u540c\u610f<font color=\"#008ae4\">\u300a\u793a\u4f8b\u670d\u52a1\u6761\u6b3e\u300b"));
        verifyEdit.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        verifyIcon.setBackgroundResource(R.drawable.icon_validate_blue);
        phoneIcon.setBackgroundResource(R.drawable.icon_phone_blue);
        verifyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        thirdLoginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to mode 3. Unlike the other mode switches, it leaves the phone field's hint, input
     * type and icon, and the send button's label, as they were.
     */
    @Override
    public void finishView() {
        if (bindPhonePresenter == null) {
            bindPhonePresenter = new BindPhonePresenter(this, this);
        }
        mode = 3;
        titleView.setText("\u7ed1\u5b9a\u624b\u673a\u53f7");
        sendVerifyButton.setVisibility(View.VISIBLE);
        registerButton.setText("\u5b8c\u6210");
        phoneEdit.setText("");
        verifyEdit.setText("");
        quickLoginButton.setVisibility(View.GONE);
        forgetPasswordButton.setVisibility(View.GONE);
        pwdEdit.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        verifyEdit.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        verifyIcon.setBackgroundResource(R.drawable.icon_validate_blue);
        verifyEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        thirdLoginLayout.setVisibility(View.GONE);
    }

    /**
     * Switches to mode 5, where all three fields are masked password inputs and the extra pwdEdit
     * row is shown. The setText calls come after mode is set, so the watchers reach
     * changePasswordPresenter.
     */
    @Override
    public void clearInput() {
        if (changePasswordPresenter == null) {
            changePasswordPresenter = new ResetPwdPresenter(this, this);
        }
        mode = 5;
        titleView.setText("\u4fee\u6539\u5bc6\u7801");
        sendVerifyButton.setVisibility(View.GONE);
        registerButton.setText("\u5b8c\u6210");
        quickLoginButton.setVisibility(View.GONE);
        forgetPasswordButton.setVisibility(View.GONE);
        pwdEdit.setVisibility(View.VISIBLE);
        pwdLayout.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);
        phoneEdit.setHint("\u8bf7\u8f93\u51656-18\u4f4d\u65e7\u5bc6\u7801");
        verifyEdit.setHint("\u8bf7\u8f93\u51656-18\u4f4d\u65b0\u5bc6\u7801");
        pwdEdit.setHint("\u8bf7\u518d\u6b21\u8f93\u51656-18\u4f4d\u65b0\u5bc6\u7801");
        phoneEdit.setText("");
        verifyEdit.setText("");
        phoneEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        verifyEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        thirdLoginLayout.setVisibility(View.GONE);
        verifyIcon.setBackgroundResource(R.drawable.icon_pwd_blue);
        phoneIcon.setBackgroundResource(R.drawable.icon_pwd_blue);
    }

    /**
     * Switches to mode 6 and prefills the phone and code. The fields are filled after mode
     * changes and the button is reset, so the watcher calls these setText calls trigger go to
     * the mode 6 presenter.
     */
    @Override
    public void showMessage(String phone, String code) {
        if (resetPasswordPresenter == null) {
            resetPasswordPresenter = new RegisterPresenter(this, this);
        }
        mode = 6;
        titleView.setText("\u91cd\u7f6e\u5bc6\u7801");
        sendVerifyButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
        sendVerifyButton.setVisibility(View.VISIBLE);
        registerButton.setText("\u4e0b\u4e00\u6b65");
        registerButton.setClickable(false);
        forgetPasswordButton.setVisibility(View.GONE);
        quickLoginButton.setVisibility(View.GONE);
        pwdEdit.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        verifyEdit.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        phoneEdit.setHint("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        verifyIcon.setBackgroundResource(R.drawable.icon_validate_blue);
        phoneIcon.setBackgroundResource(R.drawable.icon_phone_blue);
        verifyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        thirdLoginLayout.setVisibility(View.GONE);
        phoneEdit.setText(phone);
        verifyEdit.setText(code);
    }

    /**
     * Keeps the current mode but turns both fields into masked password inputs and clears them, so
     * the watchers fire with two empty strings for that mode's presenter. setClickable(false)
     * blocks taps without restyling the button, which setEnabled would also do.
     */
    @Override
    public void requestFocus() {
        sendVerifyButton.setVisibility(View.GONE);
        phoneEdit.setText("");
        verifyEdit.setText("");
        phoneEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        verifyEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        phoneEdit.setHint("\u8bf7\u8f93\u51656-18\u4f4d\u65b0\u5bc6\u7801");
        verifyEdit.setHint("\u8bf7\u518d\u6b21\u8f93\u51656-18\u4f4d\u65b0\u5bc6\u7801");
        registerButton.setText("\u5b8c\u6210");
        registerButton.setClickable(false);
        verifyIcon.setBackgroundResource(R.drawable.icon_pwd_blue);
        phoneIcon.setBackgroundResource(R.drawable.icon_pwd_blue);
        phoneEdit.requestFocus();
    }

    /**
     * Gates the main button: its clickability and its look change together.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setEnabled(boolean isEnabled) {
        registerButton.setClickable(isEnabled);
        if (isEnabled) {

            registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_solide_selector));
            registerButton.setTextColor(getResources().getColor(R.color.white));
            // Setting a new background can replace the view's padding with the drawable's own, so
            // the 8dp vertical padding is applied again after each swap, with the horizontal
            // padding set to 0.
            int padding = AppUtils.dpToPx(this, 8.0F);
            registerButton.setPadding(0, padding, 0, padding);
        } else {
            registerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_cannt_click_solide));
            registerButton.setTextColor(getResources().getColor(R.color.font_bg_blue_cannt_click));
            int padding = AppUtils.dpToPx(this, 8.0F);
            registerButton.setPadding(0, padding, 0, padding);
        }

    }

    /**
     * Applies the same gating to the send-code button, without resetting its padding.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setCancelable(boolean isEnabled) {
        if (isEnabled) {
            sendVerifyButton.setClickable(true);
            sendVerifyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_solide_selector));
            sendVerifyButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            sendVerifyButton.setClickable(false);
            sendVerifyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_blue_cannt_click_solide));
            sendVerifyButton.setTextColor(getResources().getColor(R.color.font_bg_blue_cannt_click));
        }
    }

    /**
     * Puts the given text on the send-code button's label; no toast is shown.
     */
    @Override
    public void showToast(String s) {
        sendVerifyButton.setText(s);
    }

    /**
     * Moves input focus to the second field.
     */
    @Override
    public void reset() {
        verifyEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // Taps dispatch on the current mode. A mode with no branch for a button ignores the tap.
        switch (view.getId()) {
            case R.id.register_send_verify:
                sendVerifyCode();
                break;
            case R.id.register_register:
                if (mode == 1) {
                    passwordLoginPresenter.onInputChanged(phoneEdit.getText().toString(),
                            verifyEdit.getText().toString());
                } else if (mode == 2) {
                    smsLoginPresenter.onRegisterClick(phoneEdit.getText().toString(),
                            verifyEdit.getText().toString());
                } else if (mode == 3) {
                    bindPhonePresenter.onBindClick(phoneEdit.getText().toString(), verifyEdit.getText().toString());
                } else if (mode == 5) {
                    // Submission needs pwdEdit and verifyEdit to match exactly (String.equals, no
                    // trimming). For example, "abc123" against "abc12" shows the toast and the
                    // presenter is not called. Only phoneEdit and verifyEdit are sent.
                    if (pwdEdit.getText().toString().equals(verifyEdit.getText().toString())) {
                        changePasswordPresenter.onSubmit(phoneEdit.getText().toString(),
                                verifyEdit.getText().toString());
                    } else {
                        ToastUtils.showToast(this, "\u60a8\u8f93\u5165\u7684\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                    }
                } else if (mode == 6 || mode == 4) {
                    resetPasswordPresenter.onRegisterClick(phoneEdit.getText().toString(), verifyEdit.getText().toString());
                }
                break;
            case R.id.register_quick_login:
                if (mode == 1) {
                    // Mode 1 hands entryMode to the presenter along with the tap.
                    passwordLoginPresenter.onLoginError(entryMode);
                } else if (mode == 2) {
                    smsLoginPresenter.onNextClick();
                }
                break;
            case R.id.register_wechat:
                if (mode == 1) {
                    passwordLoginPresenter.onLoginSuccess();
                } else if (mode == 2) {
                    smsLoginPresenter.onCountdownCancel();
                }
                break;
            case R.id.register_tip:
                if (mode == 2) {
                    smsLoginPresenter.onCountdownStart();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only modes 2, 3 and 6 forward the tap, passing the verifyEdit widget itself rather than its
     * text. Mode 4, though served by the same presenter as mode 6, does nothing here.
     */
    private void sendVerifyCode() {
        if (mode == 2) {
            smsLoginPresenter.onSendCodeClick(phoneEdit.getText().toString(), verifyEdit);
        } else if (mode == 3) {
            bindPhonePresenter.onSendCodeClick(phoneEdit.getText().toString(), verifyEdit);
        } else if (mode == 6) {
            resetPasswordPresenter.onSendCodeClick(phoneEdit.getText().toString(), verifyEdit);
        }
    }

    /**
     * Any edit re-reads every field the current mode uses, so the presenter always receives the
     * whole form, not just the field that changed.
     */
    class LoginInputWatcher implements TextWatcher {

        private LoginInputWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Argument order differs by mode: mode 1 passes (phone, second field); modes 2, 3, 4
            // and 6 make a separate onPhoneChanged call and then pass (second field, phone); mode
            // 5 passes all three fields.
            switch (mode) {
                case 1:
                    passwordLoginPresenter.onInputValidated(phoneEdit.getText().toString()
                            , verifyEdit.getText().toString());
                    break;
                case 2:
                    smsLoginPresenter.onPhoneChanged(phoneEdit.getText().toString());
                    smsLoginPresenter.onInputChanged(verifyEdit.getText().toString(), phoneEdit.getText().toString());
                    break;
                case 3:
                    bindPhonePresenter.onPhoneChanged(phoneEdit.getText().toString());
                    bindPhonePresenter.onInputChanged(verifyEdit.getText().toString()
                            , phoneEdit.getText().toString());
                    break;
                case 4:
                case 6:
                    resetPasswordPresenter.onPhoneChanged(phoneEdit.getText().toString());
                    resetPasswordPresenter.onInputChanged(verifyEdit.getText().toString()
                            , phoneEdit.getText().toString());
                    break;
                case 5:
                    changePasswordPresenter.onInputChanged(phoneEdit.getText().toString(),
                            verifyEdit.getText().toString(),
                            pwdEdit.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {

        // Logs the mode followed by the literal text, for example "2mtype".
        LogUtils.logError(TAG, mode + "mtype");
        // stopWatching goes only to the presenter of the mode shown at teardown, and only in modes
        // 2, 3 and 6. Presenters of modes visited earlier are not called.
        switch (mode) {
            case 2:
                smsLoginPresenter.stopWatching(this);
                break;
            case 3:
                bindPhonePresenter.stopWatching(this);
                break;
            case 6:
                resetPasswordPresenter.stopWatching(this);
                break;
            default:
                break;
        }

        super.onDestroy();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Forwards the result to the current mode's presenter, with the code field and the current
        // phone text, in modes 2, 3 and 6 only. The super call follows in every case.
        switch (mode) {
            case 2:
                smsLoginPresenter.onPermissionResult(requestCode, permissions, grantResults, verifyEdit, phoneEdit.getText().toString());
                break;
            case 3:
                bindPhonePresenter.onPermissionResult(requestCode, permissions, grantResults, verifyEdit, phoneEdit.getText().toString());
                break;
            case 6:
                resetPasswordPresenter.onPermissionResult(requestCode, permissions, grantResults, verifyEdit, phoneEdit.getText().toString());
                break;
            default:
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Every finish, including the ones from the toolbar, passes through here.
     */
    @Override
    public void finish() {
        // Leaving mode 3 without a stored mobile number logs the user out. A missing user, a null
        // mobile, or a mobile whose string form is empty, such as "", all lead to
        // LoginManager.logout before the screen closes.
        if (mode == 3) {
            UserInfo.UserInfoData user = UserInfoStore.getUserInfo(this);
            if (user == null || user.getMobile() == null || TextUtils.isEmpty("" + user.getMobile())) {
                LoginManager.logout(this, true);
            }
        }
        super.finish();
    }


}
