/*
 * Runs the phone-and-SMS-code screen for a LoginView: sending a code, counting down before another
 * can be sent, logging in with the code and checking the resulting profile. onSendCodeClick checks
 * the SMS receive permission, may start watching incoming messages to fill the code field, and
 * then asks the model for a code. onSendSuccess starts a 60-second countdown. The counting flag,
 * shared with onPhoneChanged and onSwitchMode, keeps the view's cancelable state off while that
 * countdown runs.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.UserInfo;

/**
 * 登陆注册页面
 */
public class PhoneBindPresenter implements LoginCallback,SendCodeCallback ,UserInfoCallback,LoginView2{


    private static final String TAG = PhoneBindPresenter.class.getSimpleName();

    private Context context;
    private LoginView view;
    private LoginModel smsSender;
    private SmsCodeWatcher smsFiller;
    private CountDownTimer timer;
    /**
     * This is true from the start of a countdown until it finishes or onSwitchMode cancels it.
     */
    private boolean counting=false;

    public PhoneBindPresenter(Context context, LoginView view) {
        this.view = view;
        this.context = context;
        this.smsSender = new LoginModelImpl();
        this.smsFiller = new SmsCodeWatcherImpl();
    }


    /**
     * 输入的手机改变
     * @param phoneNum
     */
    @Override
    public void onPhoneChanged(String phoneNum) {
        // A valid number enables the view only when no countdown is running, so typing a number
        // mid-countdown cannot enable it early.
        if (PhoneUtils.isMobile(phoneNum)&&!counting){
            view.setCancelable(true);
        }else {
            view.setCancelable(false);
        }
    }

    /**
     * 输入新的验证码
     * @param phoneNum
     * @param sms
     */
    @Override
    public void onInputChanged(String phoneNum, String sms) {
        if (PhoneUtils.isMobile(sms)&&!TextUtils.isEmpty(phoneNum)){
            view.setEnabled(true);
        }else {
            view.setEnabled(false);
        }

    }

    @Override
    public void onReset() {
        view.hideProgress();
    }


    /**
     * 发送验证码
     */
    @Override
    public void onSendCodeClick(String phone, EditText smsInput) {
        boolean hasPermission = PermissionUtils.hasPermission(
                (Activity) context, Manifest.permission.RECEIVE_SMS);
        // Without permission the code is not requested here; onPermissionResult sends the request
        // after the user answers.
        if (hasPermission) {
            smsFiller.startWatching(context, smsInput);
            requestCode(phone);
        } else {
            PermissionUtils.requestPermission((Activity) context, Manifest.permission.RECEIVE_SMS,1);
        }

    }

    @Override
    public void onRegisterClick(String phoneNum, String sms) {
        smsSender.loginByCode(context,phoneNum, sms, this);
    }


    @Override
    public void stopWatching(Context context) {
        // Stopping the SMS watcher also cancels any running countdown through onSwitchMode.
        smsFiller.stopWatching(context);
        onSwitchMode();
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, EditText smsInput, String phone) {
        // The code is requested whether or not permission was granted; only automatic filling of
        // the code depends on the grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            smsFiller.startWatching(context, smsInput);
            requestCode(phone);
        } else {
            requestCode(phone);
        }
    }


    @Override
    public void onNextClick() {
        view.showProgress();
        onSwitchMode();
    }

    /**
     * This presenter is passed as the UserInfoCallback, so the profile result arrives in
     * onUserInfoLoaded or onUserInfoFailed.
     */
    @Override
    public void onCountdownCancel() {
        //完成获取用户信息
        smsSender.fetchUserInfo(context,this);
    }

    @Override
    public void onCountdownStart() {
        Intent intent=new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "http://m.app.example/public/html/about/policy.html");
        intent.putExtra("title", "示例网服务条款");
        context.startActivity(intent);
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.showToast(context, "验证码发送成功");
        startCountdown();
        view.reset();
    }

    @Override
    public void onSendError(String message) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(context, message);
    }

    /**
     * 开始倒数计时
     */
    private void startCountdown() {
        view.setCancelable(false);
        counting=true;
        // The countdown runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds left,
        // so 45500 ms shows "45".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.showToast(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Finishing clears counting so that onPhoneChanged can enable the view again.
                counting=false;
                view.setCancelable(true);
                view.showToast("");
            }
        };
        timer.start();
    }

    /**
     * 登陆成功
     * @param data
     */
    @Override
    public void onLoginSuccess(UserInfo.UserInfoData data) {
        // With null data the Activity stays open, but the event is still counted.
        if (data!=null){
            finishWithResult(true);
        }
        MTACfg.count(context,"");
    }

    @Override
    public void onLoginFailed() {

    }

    private void finishWithResult(boolean isSuccess) {
        ((Activity) context).setResult(isSuccess?Activity.RESULT_OK:Activity.RESULT_CANCELED);
        ((Activity) context).finish();
    }
    /**
     * 获取到用户信息
     * @param data
     */
    @Override
    public void onUserInfoLoaded(UserInfo.UserInfoData data) {
        LoadingDialog.dismiss();
        MTACfg.count(context,"");
        if (data!=null){
            String mobile=data.getMobile() == null ? "" : ""+data.getMobile();
            // With no bound phone, the countdown is cancelled and the Activity stays open;
            // otherwise it finishes with RESULT_OK.
            if (TextUtils.isEmpty(mobile)){
                view.finishView();
                onSwitchMode();
                view.showToast("");
            }else {
                ((Activity)context).setResult(Activity.RESULT_OK);
                ((Activity)context).finish();
            }
        }

    }

    @Override
    public void onUserInfoFailed() {

    }

    @Override
    public void onSwitchMode() {
        // timer is null until the first successful send, so calling this earlier changes nothing,
        // including the counting flag.
        if (timer != null) {
            timer.cancel();
            counting=false;
        }
    }

    /**
     * 请求发送验证码
     */
    private void requestCode(String phoneNum) {
        // An invalid number gets a toast and no request is sent.
        if (PhoneUtils.isMobile(phoneNum)){
            smsSender.sendSmsCode(context,4,phoneNum, this);
        }
        else {
            ToastUtils.showToast(context, "请输入正确的手机号码");
        }
    }
}
