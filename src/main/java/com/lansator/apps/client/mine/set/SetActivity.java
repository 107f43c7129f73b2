/*
 * Runs the settings screen with three actions. It can delete the app's external data folder, open
 * the app's store page for a rating, or, after ten taps on the root layout, zip the crash and
 * interface-error log folders and open an email chooser to send them. File work runs on plain
 * threads. The folder size comes back through messageHandler to the size label, and the zip result
 * comes back through ZipCallback, whose implementation moves to the UI thread with runOnUiThread.
 * cachePath is set only once the size scan finds the folder; clearCache deletes nothing before
 * then.
 */
package com.lansator.apps.client.mine.set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FileUtils2;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.ZipUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {

  private String packageName;
  private String cachePath;
  private TextView cacheSizeText;
  /**
   * Reset to 0 when it reaches 10, so every further ten taps send feedback again.
   */
  private int clickCount;

  private static final String TAG = SetActivity.class.getSimpleName();

  /**
   * Built with the no-argument Handler constructor while the activity is created, so it is bound
   * to the main thread's looper. Messages sent from the size thread are handled there, and msg.obj
   * must be the formatted size String.
   */
  Handler messageHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      cacheSizeText.setText((String) msg.obj);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set);
    initViews();
    MTACfg.count(this, "设置页面");
  }

  private void initViews() {
    findViewById(R.id.set_clear_cache).setOnClickListener(this);
    findViewById(R.id.set_good_comment).setOnClickListener(this);
    cacheSizeText = (TextView) findViewById(R.id.set_clear_cache_content);
    initToolbar();
    packageName = getPackageName();
    calculateCacheSize();
    // ten taps on the root layout send the log files as feedback
    findViewById(R.id.set_root_layout).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        clickCount++;
        if (clickCount == 10) {
          clickCount = 0;
          sendFeedback();
        }
      }
    });
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.set_clear_cache:
        clearCache();
        MTACfg.count(this, "清除缓存");
        break;
      case R.id.set_good_comment:
        // Uses the market: scheme with this app's own package name, so a store app can open this
        // app's details page.
        String url = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        MTACfg.count(this, "给个好评");
        break;
      default:
        break;
    }
  }

  /**
   * Scans <external storage>/Android/data/<package> on a background thread. If the folder does not
   * exist, no message is sent, the label keeps its layout text and cachePath stays null.
   */
  private void calculateCacheSize() {
    new Thread(new Runnable() {
      @Override public void run() {
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName);
        if (file.exists()) {
          cachePath = file.getPath();
          String size = FileUtils2.formatSize(FileUtils2.getFolderSize(file));
          Message msg = messageHandler.obtainMessage();
          msg.obj = size;
          messageHandler.sendMessage(msg);
        }
      }
    }).start();
  }

  /**
   * The label shows 0KB and the toast appears immediately, before the background delete finishes.
   * The delete is skipped when cachePath is still null.
   */
  private void clearCache() {
    cacheSizeText.setText("0KB");
    ToastUtils.showToast(SetActivity.this, "缓存已清除");
    if (cachePath != null) {
      new Thread(new Runnable() {
        @Override public void run() {
          FileUtils2.deleteFile(cachePath, true);
        }
      }).start();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    MTACfg.onPageStart(this, "设置页面");
  }

  @Override protected void onPause() {
    super.onPause();
    MTACfg.onPageEnd("设置页面");
  }

  /**
   * The loading dialog stays up until a callback dismisses it on the UI thread. On failure the
   * email still opens, without an attachment.
   */
  private void sendFeedback() {
    LoadingDialog.show(this);
    zipLogs(new ZipCallback() {
      @Override public void onSuccess(final String zipPath) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            LoadingDialog.dismiss();
            sendFeedbackEmail(zipPath);
          }
        });
      }

      @Override public void onFailure() {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            LoadingDialog.dismiss();
            sendFeedbackEmail(null);
          }
        });
      }
    });
  }

  private void sendFeedbackEmail(String path) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    // The zip is attached as a file: URI built from its absolute path; a null path sends the email
    // with no attachment.
    if (path != null) {
      intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + path));
    }
    intent.setType("application/octet-stream");
    String subject = "意见反馈";
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    Uri data = Uri.parse("mailto:feedback@support.example");
    intent.setData(data);

    LogUtils.logError(TAG, "zip success, path: " + path);

    Intent selector =
        Intent.createChooser(intent, "选择邮件客户端");
    startActivity(selector);
  }

  /**
   * Collects the crash and interfaceErro folders under the external data directory, whichever
   * exist. If neither exists, onFailure is called and no zip is created. Otherwise both go into
   * zip_<current millis>.zip, so repeated sends do not reuse a name, and an IOException ends in
   * onFailure. Either callback runs on this worker thread.
   */
  private void zipLogs(final ZipCallback callback) {
    new Thread(new Runnable() {
      @Override public void run() {
        List<File> logFiles = new ArrayList<File>();
        File crashDir = new File(AppUtils.getExternalDataDir(SetActivity.this) + "/crash");
        File interfaceErroDir =
            new File(AppUtils.getExternalDataDir(SetActivity.this) + "/interfaceErro");
        if (crashDir.exists()) {
          logFiles.add(crashDir);
        }
        if (interfaceErroDir.exists()) {
          logFiles.add(interfaceErroDir);
        }
        if (logFiles.size() > 0) {
          // do zip
          File zipFile = new File(
              AppUtils.getExternalDataDir(SetActivity.this) + "/zip_" + System.currentTimeMillis()
                  + ".zip");
          try {
            if (!zipFile.exists()) {
              zipFile.createNewFile();
            }
            ZipUtils.zipFiles(logFiles, zipFile);
            callback.onSuccess(zipFile.getPath());
          } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
          }
        } else {
          callback.onFailure();
        }
      }
    }).start();
  }

  /**
   * Invoked from the zip worker thread, so implementations must switch to the UI thread before
   * touching views or dialogs.
   */
  interface ZipCallback {

    void onSuccess(String zipPath);

    void onFailure();
  }
}
