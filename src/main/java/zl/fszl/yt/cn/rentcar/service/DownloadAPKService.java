/*
 * Downloads an APK to app-specific external storage on one background thread, taking the URL from
 * the update_url_extra of the start intent. It broadcasts waiting, progress, complete or failed
 * actions along the way. On success it opens the file with the package-archive MIME type so the
 * system offers to install it; in either case the service stops itself afterwards. Destroying the
 * service sets the cancel flag, and the thread sees it after its next read.
 */
package zl.fszl.yt.cn.rentcar.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zl.fszl.yt.cn.rentcar.net.ServerSetting;

/**
 * 在线程 zl.download_thread 中下载新版本APK到外部存储, 用广播通知 UpdateActivity 进度, 下载完成后交给系统安装
 */
public class DownloadAPKService extends Service {

    /**
     * The running download thread, checked in onStartCommand to keep downloads from overlapping.
     */
    private Thread thread;
    /**
     * Written on the main thread in onDestroy and read on the download thread, so it is volatile.
     */
    private volatile boolean cancelled;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("update_url_extra");
        // Only one download runs at a time, so a new URL that arrives while the thread is alive is
        // dropped. The flag from an earlier cancellation is cleared before starting again.
        if (url != null && (thread == null || !thread.isAlive())) {
            cancelled = false;
            sendBroadcast(new Intent("update_waiting_action"));
            thread = new Thread(() -> download(url), "zl.download_thread");
            thread.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        super.onDestroy();
    }

    private void download(String url) {
        // The file name is always the same, so each download overwrites the previous APK.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "rentcar.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.rewrite(url)).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // This is -1 when the server sends no length, and that turns off the progress
                // broadcasts below.
                long total = connection.getContentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // Checked after every read, so a cancellation ends in the catch block, which
                    // deletes the partial file and broadcasts failure.
                    if (cancelled) {
                        throw new IOException("下载已取消");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Broadcasts only when the whole-number percentage changes, at most about 101
                    // times. For example, with total 2,000,000 bytes the first 8192-byte read
                    // gives 0 percent, which differs from -1, so progress_value 0.4096 is sent.
                    // Later reads send nothing until done reaches at least 20,000.
                    if (total > 0 && (int) (done * 100 / total) != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        sendBroadcast(new Intent("update_progress_action").putExtra("progress_value", done * 100.0 / total));
                    }
                }
            } finally {
                // Disconnects after both streams are closed, whether the copy succeeded or failed.
                connection.disconnect();
            }
            sendBroadcast(new Intent("update_complete_action"));
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (IOException e) {
            file.delete();
            sendBroadcast(new Intent("update_failed_action"));
        }
        // Runs after both success and failure.
        stopSelf();
    }
}
