/*
 * Runs the in-app upgrade. showUpdateDialog() presents the server's version info, and its update
 * button calls showProgress(), which opens a progress dialog and starts DownloadThread. The thread
 * streams the APK to disk and writes the progress and savePath fields, which handler reads on the
 * thread that built this helper. Code 1 refreshes the bar, and code 2, sent at end of stream,
 * finishes the Activity and calls installApk(). A cancel button sets cancelled, which stops the
 * loop after the current chunk. With forceUpdate, neither dialog offers a way out except the
 * download.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.VersionDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

/**
 * Shows the upgrade dialog and downloads the APK as lansator.apk into the external data dir. The file
 * is installed only if its package name and signatures match this app.
 */
public class UpdateHelper {

    private Context context;
    private boolean forceUpdate;
    String apkUrl;
    private String savePath;
    /**
     * Written by the cancel button on the UI thread and read by the download loop after each
     * chunk; it is never set back to false.
     */
    private boolean cancelled = false;
    private ProgressBar progressBar;
    private Dialog progressDialog;
    /**
     * A percentage computed on the download thread. handler reads it when message 1 arrives, so
     * the bar shows the latest value rather than one value per queued message.
     */
    private int progress;

    /**
     * Binds to the looper of the thread that creates the helper. Code 2 closes the Activity, so
     * context must be one, and then starts the install.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    ((Activity) context).finish();
                    installApk();
                default:
                    break;
            }
        }
    };

    public UpdateHelper(Context context, String apkUrl, boolean forceUpdate) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
    }

    public void showUpdateDialog(final VersionDTO.DataEntity versionDto) {

        // Clears the stored response in "GetupDate" and marks the dialog as shown. apply() updates
        // memory at once and writes to disk asynchronously.
        SharedPreferences sp = context.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("upDateResponse", "");
        editor.putBoolean("isShowed", true);
        editor.apply();

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        Date registTime = AppUtils.parseDateTime(versionDto.getCreate_time());
        // Each "#" in the description becomes a newline before the text is rendered as HTML; for
        // example "a#b" becomes "a", a newline, then "b".
        String upgradeInfo = versionDto.getDescription().replace("#", "\n");

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = li.inflate(R.layout.dialog_upgrade, null);

        ((TextView) layout.findViewById(R.id.dialog_upgrade_versionname)).setText(versionDto.getVersion_no());
        // A creation time that fails to parse hides the date row. Otherwise getYear() counts from
        // 1900 and getMonth() from 0, which is why the format adds 1900 and 1.
        if (registTime == null) {
            layout.findViewById(R.id.dialog_upgrade_date).setVisibility(View.GONE);
        } else {
            ((TextView) layout.findViewById(R.id.dialog_upgrade_date)).setText(registTime.getYear() + 1900 + "-" + (registTime.getMonth() + 1) + "-" + registTime.getDate());
        }
        ((TextView) layout.findViewById(R.id.dialog_upgrade_content)).setText(Html.fromHtml(upgradeInfo));
        ((TextView) layout.findViewById(R.id.dialog_old_versionname)).setText(AppUtils.getVersionName(context));

        ((CheckBox) layout.findViewById(R.id.dialog_upgrade_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the checkbox state under the version number as the tag; isUpdateShown()
                // reads it back with the same tag.
                setUpdateShown(versionDto.getVersion_no(), isChecked);
            }
        });

        dialog.setView(layout);
        dialog.setTitle("软件更新");
        dialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgress();
            }
        });
        // Only a non-forced update gets the later button. Together with setCancelable(false), a
        // forced update can leave this dialog only through the update button.
        if (!forceUpdate) {
            dialog.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(false);
        dialog.create().show();

    }

    public void showProgress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = ((ProgressBar) v.findViewById(R.id.update_progress));
        builder.setView(v);
        // A forced update gets no cancel button and a non-cancelable dialog, so the download runs
        // until it ends or fails.
        if (!forceUpdate) {
            builder.setNegativeButton("取消更新", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Stops the download loop after the chunk being written. No install follows,
                    // because code 2 is sent only at end of stream.
                    cancelled = true;
                }
            });
        }

        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        // The thread starts after progressBar and progressDialog are assigned, because its
        // progress and completion paths use both of them through handler.
        startDownloadThread();
    }

    private void startDownloadThread() {
        new DownloadThread().start();
    }

    class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // When external storage is not mounted, nothing is downloaded and no failure toast
                // is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    savePath = AppUtils.getExternalDataDir(context) + "/";
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    try {
                        File file = new File(savePath);
                        // mkdir() creates only the last directory level, so the parent of savePath
                        // must already exist.
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        file = new File(savePath, "lansator.apk");
                        fos = new FileOutputStream(file);

                        int count = 0;
                        byte[] buffer = new byte[1024];
                        do {
                            int numread = is.read(buffer);
                            count += numread;
                            // The float cast avoids integer division, which would give 0 until the
                            // end. For example, 256000 of 1024000 bytes gives 0.25 * 100 = 25.
                            progress = (int) (((float) count / length) * 100);
                            handler.sendEmptyMessage(1);

                            // read() returns -1 at end of stream, which sends code 2 and starts
                            // the install. This is the only path that reports a complete file.
                            if (numread <= 0) {
                                handler.sendEmptyMessage(2);
                                break;
                            }

                            fos.write(buffer, 0, numread);
                        } while (!cancelled);
                    } finally {
                        // The nested finally closes the input stream even if closing the file
                        // stream throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            is.close();
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Both kinds of failure dismiss the dialog and show the toast through handler,
                // because those views belong to its thread and not to this worker.
                onDownloadFailed();

            } catch (IOException e) {
                e.printStackTrace();
                onDownloadFailed();
            }

            // Dismissed here for forced updates. Otherwise the user's cancel or a failed download
            // closes it.
            if (forceUpdate) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    private void onDownloadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void installApk() {
        File file = new File(savePath, "lansator.apk");
        // The install starts only when the downloaded file exists and is signed like this app;
        // otherwise nothing happens.
        if (file.exists() && hasMatchingSignature(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "file://" + file.toString();
            intent.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and has signatures equal, in the same order, to those of the installed
     * package. A missing installed package also returns false.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the flag that the dialog checkbox stores for a version tag, under the key tag plus
     * "_isShowUpdate". For example, tag "X" reads "X_isShowUpdate", and the default is false.
     */
    public boolean isUpdateShown(String tag) {
        SharedPreferences settings = context.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        return settings.getBoolean(tag + "_isShowUpdate", false);
    }

    private void setUpdateShown(String tag, boolean isShown) {
        SharedPreferences settings = context.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean(tag + "_isShowUpdate", isShown);
        editor.apply();
    }
}
