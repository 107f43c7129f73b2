/*
 * Drives an account-and-password login screen on behalf of a LoginView. onInputValidated toggles
 * the view's enabled state, and onInputChanged checks that the account is a mobile number before
 * calling registerByCode. The model reports back through onRegisterSuccess or onRegisterFailed.
 * Successful results go through handleUserInfo, which closes the loading dialog and then either
 * hands off to the view or finishes the Activity with RESULT_OK. The context must be an Activity,
 * because it is cast for dialogs and for finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ui.CustomAlertDialog;
import com.lansator.apps.client.returndto.UserInfo;

/**
 * 登陆注册页面
 */
public class LoginPresenter implements RegisterCallback, UserInfoCallback,LoginView3{


    private static final String TAG = LoginPresenter.class.getSimpleName();

    Context context;
    LoginView view;
    RegisterModel loginService;

    /**
     * Counts failures with error code 1 since the last onLoginStarted, and decides between showing
     * a toast and the reset dialog.
     */
    int failCount;

    public LoginPresenter(Context context, LoginView view) {
        this.context=context;
        this.view=view;
        loginService=new RegisterModelImpl();
    }

    /**
     * 开始登陆
     */
    @Override
    public void onLoginStarted() {
        failCount=0;
        view.showProgress();
    }

    /**
     * 账号密码登录
     * @param account
     * @param password
     */
    @Override
    public void onInputChanged(String account, String password) {
        if (TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
            ToastUtils.showToast(context,"请填写正确的账号和密码");
            return;
        }
        // Only mobile numbers are sent; any other non-empty account gets the same toast as empty
        // input.
        if (PhoneUtils.isMobile(account)){
            LoadingDialog.show((Activity) context);
            LoadingDialog.enableCancel();
            loginService.registerByCode(context,account,password,this);
        }else {
            ToastUtils.showToast(context,"请填写正确的账号和密码");
        }

    }

    @Override
    public void onLoginSuccess() {
        // After login the profile is fetched separately, with this presenter passed as the
        // callback that receives the result.
        loginService.fetchUserInfo(context,this);
    }

    /**
     * 验证账号密码完整性
     * @param account
     * @param password
     */
    @Override
    public void onInputValidated(String account, String password) {
        if (TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
            view.setEnabled(false);
        }else {
            view.setEnabled(true);
        }
    }

    @Override
    public void onLoginError(int errorTimes) {
        // On the second error the view shows a message and the progress indicator stays up; any
        // other count just hides it.
        if (errorTimes==2){
            view.showMessage("","");
            return;
        }
        view.hideProgress();
    }

    /**
     * 账号登录成功
     * @param data
     */
    @Override
    public void onRegisterSuccess(UserInfo.UserInfoData data) {
        handleUserInfo(data);
        MTACfg.count(context,"");
    }

    /**
     * 账号登录失败，计数
     * @param errrCode
     */
    @Override
    public void onRegisterFailed(int errrCode) {
        LogUtils.logError(TAG,"login fail");
        LoadingDialog.dismiss();
        // Other error codes only close the loading dialog. For example, the first code-1 failure
        // raises failCount to 1 and shows a toast, and the second raises it to 2 and opens the
        // dialog. Every later failure also opens the dialog.
        if (errrCode==1) {
            failCount++;
            if (failCount<2){
                ToastUtils.showToast(context,"");
            }else {
                final CustomAlertDialog dialog=new CustomAlertDialog((Activity)context);
                dialog.setContent("输入密码有误，请重置密码或使用手机验证码登录。")
                        .setLeft("", new CustomAlertDialog.AlertCallBack() {
                            @Override
                            public void click() {
                                dialog.cancel();
                            }
                        })
                        .setRight("", new CustomAlertDialog.AlertCallBack() {
                            @Override
                            public void click() {
                                view.showMessage("","");
                                dialog.cancel();
                            }
                        })
                        .setTitle("");
                dialog.show();
            }
        }

    }

    /**
     * 获取到用户信息
     * @param data
     */
    @Override
    public void onUserInfoLoaded(UserInfo.UserInfoData data) {
        handleUserInfo(data);
        MTACfg.count(context,"");
    }

    @Override
    public void onUserInfoFailed() {

    }

    private void handleUserInfo(UserInfo.UserInfoData data) {
        LoadingDialog.dismiss();
        if (data!=null){
            // A null mobile becomes an empty string, so null and empty both count as no bound
            // phone. In that case the view's finishView is called and the Activity stays open.
            String mobile=data.getMobile() == null ? "" : ""+data.getMobile();
            if (TextUtils.isEmpty(mobile)){
                view.finishView();
            }else {
                ((Activity)context).setResult(Activity.RESULT_OK);
                ((Activity)context).finish();
            }
        }
    }

}
