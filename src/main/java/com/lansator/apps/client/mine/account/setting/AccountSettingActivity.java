/*
 * Account screen. On every resume it reloads the stored user and finishes when no user is stored.
 * Tapping the avatar opens a gallery pick; the chosen image is decoded, a loading dialog is shown,
 * and the image is uploaded, with either upload callback closing the dialog. Changing the password
 * opens the log-in screen, and logging out clears the session and closes this screen.
 */
package com.lansator.apps.client.mine.account.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.returndto.UserInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppUtils;
import unnamed.AvatarUploader;
import unnamed.LoadingDialog;
import unnamed.LoginManager;
import unnamed.ToastUtils;
import unnamed.UserInfoStore;

/**
 * Account screen, opened from the mine tab's avatar and name: shows the stored user, uploads an
 * avatar picked from the gallery, opens password change (log-in screen "type" 5) and logs out.
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener, AvatarUploader.UploadCallback {

  /**
   * Request code that ties the gallery answer in onActivityResult to the avatar tap.
   */
  private static final int PICK_IMAGE = 1;

  private ImageView avatarView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_setting);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
    avatarView = (ImageView) findViewById(R.id.account_setting_avatar);
    avatarView.setOnClickListener(this);
    findViewById(R.id.account_setting_pwd).setOnClickListener(this);
    findViewById(R.id.account_setting_logout).setOnClickListener(this);
    MTACfg.count(this, MTACfg.REPORT_EDIT_PAGE);
  }

  /**
   * The user is read in onResume rather than once in onCreate, so changes made on screens opened
   * from here show when the user comes back.
   */
  @Override protected void onResume() {
    super.onResume();
    UserInfo.UserInfoData user = UserInfoStore.getUserInfo(this);
    // A lost log-in (an answer of -520) has cleared the stored user.
    if (user == null) {
      finish();
      return;
    }
    AppUtils.loadAvatar(user.getHeader(), avatarView);
    ((TextView) findViewById(R.id.account_setting_nick)).setText(user.getNick());
    ((TextView) findViewById(R.id.account_setting_mobile)).setText(user.getMobile());
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.account_setting_avatar:
        // Any app that returns an image can answer; the chosen image comes back to
        // onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        break;
      case R.id.account_setting_pwd:
        MTACfg.count(this, MTACfg.REPORT_SETTING_EDIT_PWD);
        startActivity(new Intent(this, LoginActivity.class).putExtra("type", 5));
        break;
      case R.id.account_setting_logout:
        MTACfg.count(this, MTACfg.REPORT_EDIT_LOGOUT);
        LoginManager.logout(this, true);
        // The screen closes right after logout, since it has no user left to show.
        finish();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or an answer without data, is ignored.
    if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
      InputStream in = null;
      try {
        in = getContentResolver().openInputStream(data.getData());
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        // The dialog opens only once the stream has opened, and both upload callbacks close it.
        LoadingDialog.show(this);
        AvatarUploader.uploadAvatar(this, bitmap, this);
      } catch (FileNotFoundException e) {
        // When the stream cannot be opened, the toast is the only result; no dialog was shown yet.
        ToastUtils.showToast(this, e.getMessage());
      } finally {
        // The finally block closes the stream on both the success and the error path, and errors
        // from closing are ignored.
        if (in != null) {
          try {
            in.close();
          } catch (IOException ignored) {
          }
        }
      }
    }
  }

  @Override public void onUploadSuccess(String url) {
    LoadingDialog.dismiss();
    MTACfg.count(this, MTACfg.REPORT_SETTING_UPLOAD_AVATAR);
    // On success the avatar is reloaded from the URL the upload returned.
    AppUtils.loadAvatar(url, avatarView);
  }

  @Override public void onUploadFailed() {
    LoadingDialog.dismiss();
  }
}
