/*
 * Downloads and installs in one pass. start() puts the URL into an intent, and onHandleIntent
 * checks it, shows a start toast, then calls download and passes its file straight to install.
 * download streams the body into a ".part" file and renames it to the final APK only once the
 * whole body is written. install wraps the file in an address the installer can read. Any
 * exception along the way ends in a failure toast. Toasts are posted to the main thread because
 * onHandleIntent runs on the worker thread.
 */
package cn.cyvonor.mm.download;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.util.ToastUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK into files/download/ and opens the system installer on it.
 * Jobs run one after another on the service's own thread.
 */
public class DownloadService extends IntentService {

    private static final String EXTRA_URL = "url";

    public DownloadService() {
        super("DownloadService");
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or an empty URL ends the job silently, with no toast at all.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        toast(R.string.download_started);
        // Nothing is rethrown. An HTTP error, a failed directory, a failed rename or a
        // FileProvider error all end in the failure toast.
        try {
            install(download(url));
        } catch (Exception e) {
            toast(R.string.download_failed);
        }
    }

    private File download(String url) throws IOException {
        // The file is named after the URL's last segment, so a path ending /apk/app.apk gives
        // app.apk, while one ending /latest, or with no path, gives update.apk.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        File dir = new File(getFilesDir(), "download");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, name);
        // Writing to the ".part" file first means a half-finished download never carries the APK
        // name, and an earlier APK stays in place until the new body is complete.
        File part = new File(dir, name + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx answer throws here, so no file is written and the failure toast follows.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // The old file of the same name is removed so the rename has a free target. If the rename
        // still fails, the ".part" file stays behind.
        if (apk.exists()) {
            apk.delete();
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot move " + part + " to " + apk);
        }
        return apk;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // A file:// address may not leave the app from Android 7 on: share it through the
            // FileProvider declared in the manifest (res/xml/download_paths.xml).
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            // Lets the installer activity read the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // The installer reads the file itself.
            apk.getParentFile().setExecutable(true, false);
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Takes a string resource id and resolves it on the main thread together with the toast.
     */
    private void toast(final int message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getApplicationContext(), getString(message));
            }
        });
    }
}
