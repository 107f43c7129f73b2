/*
 * Robolectric tests that drive LoginActivity, MainActivity and AccountSettingActivity against
 * TestServer, which setUp points the app at. Tests type into fields through type and press buttons
 * through click. click settles TestServer, so server answers have been handled before the
 * assertions run. setUp resets state kept in static fields between tests: the LoginManager
 * instance, the account given to ShareSDK.setAccount, and the shared cookie store. Most tests take
 * phone numbers from a counter, so they register users the server has not seen.
 */
package com.lansator.apps.client;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.mine.account.setting.AccountSettingActivity;
import com.lansator.apps.client.returndto.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import unnamed.CookieStorage;
import unnamed.LoginManager;
import unnamed.UserInfoStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, the log-in screen's modes and the account screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seeded from the clock modulo 10,000,000, so runs started at different times are unlikely to
     * reuse the same numbers.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 10000000));
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
        // LoginManager keeps the first context it is given for the life of the process; each test is a new app.
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShareSDK.setAccount(null);
        // Emptying the shared cookie store ends any server session left by an earlier test.
        new CookieStorage(app).removeAll();
    }

    static String newPhone() {
        // The number is kept to seven zero-padded digits. For example, counter 42 gives
        // 13900000042, an 11-digit number starting with 1 that passes the mobile check.
        return "1390" + String.format("%07d", PHONES.incrementAndGet() % 10000000);
    }

    LoginActivity open(int type) {
        // setup() takes the activity through creation to resumed and visible. The type extra
        // selects the screen's mode, and 2 is the SMS-code mode most tests start in.
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class).putExtra("type", type)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling right after the click lets any request the button started complete before the
        // caller reads the screen or the server.
        TestServer.settle();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.register_title)).getText().toString();
    }

    /** Types the phone, presses send and returns the code the server issued. */
    static String sendCode(Activity a, String phone) {
        type(a, R.id.register_phone_num, phone);
        click(a, R.id.register_send_verify);
        return TestServer.server().lastCode(phone);
    }

    /** Logs in by SMS code as the default mode does; returns the finished screen. */
    LoginActivity smsLogin(String phone) {
        // The SMS permission is granted before the activity is built, the same order every
        // SMS-code flow here follows.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity a = open(2);
        type(a, R.id.register_verify, sendCode(a, phone));
        click(a, R.id.register_register);
        return a;
    }

    @Test
    public void smsCodeLogsInAndRegistersAnUnknownPhone() {
        String phone = newPhone();
        LoginActivity a = smsLogin(phone);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(LoginManager.isLoggedIn(app));
        assertEquals(phone, UserInfoStore.getUserInfo(app).getMobile());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String phone = newPhone();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity a = open(2);
        String code = sendCode(a, phone);
        // Picks a six-digit code that is sure to differ from the issued one.
        type(a, R.id.register_verify, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.register_register);
        assertFalse(a.isFinishing());
        assertFalse(LoginManager.isLoggedIn(app));
        assertTrue(ShadowToast.showedToast("验证码错误"));
    }

    @Test
    public void manySendsAskForTheImageCodeAndAnSmsFillsTheCode() throws Exception {
        String phone = newPhone();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity a = open(2);
        // Each send is followed by idling the main looper for 61 seconds, so no timer started by
        // the previous send can hold back the next press.
        for (int i = 0; i < 3; i++) {
            sendCode(a, phone);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        String third = TestServer.server().lastCode(phone);
        // The fourth press makes the server ask for the image code. A dialog opens and no new SMS
        // code is issued, which the next assertion checks.
        click(a, R.id.register_send_verify);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(third, TestServer.server().lastCode(phone));
        ((TextView) dialog.findViewById(R.id.dialog_validate_et)).setText(TestServer.server().imageCode(Constant.guid));
        dialog.findViewById(R.id.dialog_validate_sure).performClick();
        TestServer.settle();
        assertFalse(dialog.isShowing());
        String code = TestServer.server().lastCode(phone);
        // Entering the image code makes the server issue a new SMS code.
        assertNotEquals(third, code);

        // Delivers the code inside a received-SMS broadcast, and the screen is expected to pick
        // the digits out of the body and fill the verify field.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu("验证码" + code + "，5分钟内有效")}));
        // idle runs the broadcast receiver on the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, ((TextView) a.findViewById(R.id.register_verify)).getText().toString());
    }

    /** An SMS-DELIVER PDU from 10690000 with a UCS-2 body. */
    static byte[] pdu(String body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body is encoded as UTF-16BE, 2 bytes per character, and the byte written just before
        // it is the body length in bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(new byte[]{0, 4, 8, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) text.length});
        out.write(text);
        return out.toByteArray();
    }

    @Test
    public void passwordLogInFromTheSmsMode() {
        LoginActivity a = open(2);
        // This link switches the screen from SMS mode to password mode, and in password mode the
        // verify field takes the password.
        click(a, R.id.register_quick_login);
        assertEquals("密码登录", title(a));
        type(a, R.id.register_phone_num, "13800000001");
        type(a, R.id.register_verify, "123456");
        click(a, R.id.register_register);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The nick is checked against the profile the server holds for 13800000001.
        assertEquals("小蓝", UserInfoStore.getUserInfo(app).getNick());
    }

    @Test
    public void aWrongPasswordTwiceOffersTheReset() {
        // The server's messages come with the config the app fetches at start.
        SystemConfig.getRemoteConfigInfo(app, null);
        TestServer.settle();
        LoginActivity a = open(2);
        click(a, R.id.register_quick_login);
        type(a, R.id.register_phone_num, "13800000001");
        type(a, R.id.register_verify, "654321");
        // The reset dialog needs two failed attempts; one press is not enough.
        click(a, R.id.register_register);
        click(a, R.id.register_register);
        assertTrue(ShadowToast.showedToast("密码错误"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing the dialog's right button switches the screen to reset mode, as the title check
        // shows, without logging anyone in.
        dialog.findViewById(R.id.alert_right_text).performClick();
        assertEquals("重置密码", title(a));
        assertFalse(LoginManager.isLoggedIn(app));
    }

    @Test
    public void weChatLogInWithoutAMobileAsksForOne() {
        // The union id includes a fresh number, so the server has no mobile on record for this
        // social account.
        ShareSDK.setAccount(account("wx-union-" + newPhone(), "新朋友"));
        LoginActivity a = open(2);
        click(a, R.id.register_wechat);
        assertEquals("绑定手机号", title(a));
        // The user is already logged in at this point, with an empty mobile until a phone is
        // bound.
        assertTrue(LoginManager.isLoggedIn(app));
        assertEquals("", UserInfoStore.getUserInfo(app).getMobile());
    }

    @Test
    public void bindingAPhoneEndsTheWeChatLogIn() {
        ShareSDK.setAccount(account("wx-union-3", "微信昵称"));
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity a = open(2);
        click(a, R.id.register_wechat);
        String phone = newPhone();
        type(a, R.id.register_verify, sendCode(a, phone));
        click(a, R.id.register_register);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The bound user comes back to the caller as the serializable extra named data, and it
        // keeps the social nick.
        UserInfo.UserInfoData data = (UserInfo.UserInfoData) shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals(phone, data.getMobile());
        assertEquals("微信昵称", data.getNick());
        assertEquals(phone, UserInfoStore.getUserInfo(app).getMobile());
    }

    /**
     * Builds the account the SDK would hand back after authorization. userID is derived from
     * unionid here, so one argument sets both.
     */
    static PlatformDb account(String unionId, String nick) {
        PlatformDb db = new PlatformDb();
        db.put("userID", "open-" + unionId);
        db.put("unionid", unionId);
        db.put("token", "token");
        db.put("nickname", nick);
        db.put("icon", "/img/u3.png");
        db.put("gender", "f");
        return db;
    }

    @Test
    public void aForgottenPasswordIsResetByCode() {
        String phone = newPhone();
        // Registers the phone by SMS so the server knows the account, then logs out so the screen
        // opens with nobody logged in.
        smsLogin(phone);
        LoginManager.logout(app, true);
        TestServer.settle();
        LoginActivity a = open(2);
        // Two presses go from SMS mode through password mode to reset mode.
        click(a, R.id.register_quick_login);
        click(a, R.id.register_quick_login);
        assertEquals("重置密码", title(a));
        // The first step of the reset proves ownership of the phone by code.
        type(a, R.id.register_verify, sendCode(a, phone));
        click(a, R.id.register_register);
        // After the code step, the same two fields take the new password twice, and the reset logs
        // the user in.
        type(a, R.id.register_phone_num, "abc1234");
        type(a, R.id.register_verify, "abc1234");
        click(a, R.id.register_register);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(LoginManager.isLoggedIn(app));
        assertEquals(phone, UserInfoStore.getUserInfo(app).getMobile());
    }

    void passwordLogIn(String phone, String password, LoginManager.LoginCallback callback) {
        // Logs in through LoginManager directly, without the screen, and settles so the callback
        // has run before this returns.
        LoginManager.getInstance(app).loginWithPassword(phone, password, callback);
        TestServer.settle();
    }

    void passwordLogIn(String phone) {
        passwordLogIn(phone, "123456", new LoginManager.LoginCallback() {
            public void onSuccess2(UserInfo.UserInfoData userInfo) {
            }

            public void onError2(int errorCode) {
                // Any failure fails the calling test, with the error code as the message.
                throw new AssertionError(errorCode);
            }
        });
    }

    @Test
    public void theMineTabLogsInAndShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_index_login).getVisibility());
        // on a device with Wi-Fi and no mobile network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        click(main, R.id.mine_index_login);
        // The mine tab starts LoginActivity for a result in mode 2, and the test builds that
        // activity from the captured intent.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, login.intent.getIntExtra("type", 0));
        String phone = newPhone();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        type(a, R.id.register_verify, sendCode(a, phone));
        click(a, R.id.register_register);
        // Hands the log-in screen's result back to MainActivity as the system would, then settles
        // the requests it triggers.
        shadowOf(main).receiveResult(login.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        TestServer.settle();
        assertEquals(View.GONE, main.findViewById(R.id.mine_index_login).getVisibility());
        assertEquals(phone, ((TextView) main.findViewById(R.id.mine_index_name)).getText().toString());
        // A fresh account shows the member level its profile reports.
        assertEquals("普通会员", ((TextView) main.findViewById(R.id.member_info)).getText().toString());
    }

    @Test
    public void theAccountScreenChangesThePassword() {
        passwordLogIn("13800000005");
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        account.findViewById(R.id.account_setting_pwd).performClick();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        assertEquals("修改密码", title(a));
        // In change mode, the phone field takes the old password, and the verify and pwd fields
        // both take the new one.
        type(a, R.id.register_phone_num, "123456");
        type(a, R.id.register_verify, "654321");
        type(a, R.id.register_pwd, "654321");
        click(a, R.id.register_register);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A one-element array lets the anonymous callback record success.
        final boolean[] in = {false};
        passwordLogIn("13800000005", "654321", new LoginManager.LoginCallback() {
            public void onSuccess2(UserInfo.UserInfoData userInfo) {
                in[0] = true;
            }

            public void onError2(int errorCode) {
            }
        });
        // Logging in with the new password shows the server stored the change.
        assertTrue(in[0]);
    }

    @Test
    public void theAccountScreenLogsOut() {
        passwordLogIn("13800000001");
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(account, R.id.account_setting_logout);
        assertTrue(account.isFinishing());
        assertFalse(LoginManager.isLoggedIn(app));
        assertNull(UserInfoStore.getUserInfo(app));
    }

    @Test
    public void theAccountScreenShowsTheUserAndUploadsAnAvatar() throws Exception {
        passwordLogIn("13800000001");
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals("小蓝", ((TextView) account.findViewById(R.id.account_setting_nick)).getText().toString());
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.account_setting_mobile)).getText().toString());
        uploadAvatar(account);
        assertTrue(UserInfoStore.getUserInfo(app).getHeader().contains("/upload/"));
    }

    @Test
    public void aLogInLostDuringAnUploadClosesTheAccountScreen() {
        passwordLogIn("13800000001");
        ActivityController<AccountSettingActivity> account = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        new CookieStorage(app).removeAll(); // the server no longer knows the session: it answers -520
        uploadAvatar(account.get());
        // The -520 answer clears the stored user at once, and the screen is expected to close on
        // its next resume, which pause().resume() brings about.
        assertNull(UserInfoStore.getUserInfo(app));
        account.pause().resume();
        assertTrue(account.get().isFinishing());
    }

    /** Picks an image for the avatar row as the system picker would hand it back. */
    private void uploadAvatar(AccountSettingActivity account) {
        account.findViewById(R.id.account_setting_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri image = Uri.parse("content://media/picked/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is enough to give the screen a decodable image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow content resolver serves those bytes for the picked uri, as a gallery provider
        // would.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // The result goes back to the screen as the picker's answer, and settling lets the upload
        // request complete.
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        TestServer.settle();
    }
}
