package unnamed;

/**
 * 登陆界面
 */
public interface LoginView3 {

    /**
     * 开始登录
     */
    void onLoginStarted();


    /**
     * 账号密码登录
     * @param account
     * @param password
     */
    void onInputChanged(String account, String password);

    /**
     * 登录错误
     */
    void onLoginError(int errorTimes);


    /**
     * 验证账号密码完整性
     * @param account
     * @param password
     */
    void onInputValidated(String account, String password);

    void onLoginSuccess();

}
