/*
 * Shows a fixed changelog and the target version, then drives an APK download run by
 * DownloadAPKService and mirrors its progress. onCreate registers a receiver for four broadcast
 * actions. It starts the service with the URL extra unless a thread named zl.download_thread is
 * already running. Broadcasts with those actions reach the static nested receiver, which writes to
 * the static progressBar and statusText that onCreate filled. onDestroy stops the service and
 * unregisters the receiver.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.service.DownloadAPKService;
import zl.fszl.yt.cn.rentcar.util.SystemUtil;

public class UpdateActivity extends MyBaseActivity {

    /**
     * Takes the name of AppCompatActivity, not of this class, so log lines carry that tag.
     */
    private static final String TAG = AppCompatActivity.class.getName();

    /**
     * These view fields are static so that the static receiver class, which holds no reference to
     * the activity, can reach the views; each onCreate overwrites them with the views of the
     * newest instance.
     */
    @SuppressLint("StaticFieldLeak")
    static ProgressBar progressBar;
    @SuppressLint("StaticFieldLeak")
    static TextView statusText;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private UpdateProgressBroadcast progressReceiver;

    private String[] changelog = {"加入套餐租赁功能", "完善优惠券", "完善证件上传", "修复部分已知bug"};

    private TextView changelogView;
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        progressBar = ((ProgressBar) findViewById(R.id.progress_horizontal));
        statusText = ((TextView) findViewById(R.id.text_download_status));
        changelogView = ((TextView) findViewById(R.id.text_update_changelog));
        versionView = ((TextView) findViewById(R.id.text_update_version));

        progressReceiver = new UpdateProgressBroadcast();
        Intent intent = getIntent();
        String updatePath = intent.getStringExtra("update_url_extra");
        // This check runs before any service start. If a download thread already exists, for
        // example because the screen was reopened, no second start is made and the new receiver
        // picks up the broadcasts that follow.
        boolean isServiceRunning = SystemUtil.isThreadRunning("zl.download_thread");

        /* 过滤并注册广播接收器 */
        IntentFilter mIntentFilter = new IntentFilter();
        // These four actions must match the case labels in UpdateProgressBroadcast; an action left
        // out here never reaches it.
        mIntentFilter.addAction("update_waiting_action");
        mIntentFilter.addAction("update_progress_action");
        mIntentFilter.addAction("update_complete_action");
        mIntentFilter.addAction("update_failed_action");
        this.registerReceiver(progressReceiver, mIntentFilter);

        showChangelog(changelog);
        showVersion(intent.getStringExtra("version_name_extra"));

        if (!isServiceRunning)
            startUpdate(updatePath);
    }

    private void showChangelog(String[] changelog) {
        StringBuilder sb = new StringBuilder();
        for (String content : changelog) {
            // Every entry, the last one included, is followed by the platform line separator; an
            // empty array gives empty text.
            sb.append(content).append(System.lineSeparator());
        }
        changelogView.setText(sb.toString());
    }

    public void showVersion(String version) {
        // A null or empty version shows just the label "更新版本:".
        if (TextUtils.isEmpty(version))
            version = "";
        versionView.setText("更新版本:" + version);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the system to stop the download service, so leaving this screen ends the service
        // that onCreate started.
        stopDownloadService();
        unregisterReceiver(progressReceiver);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }


    private void startUpdate(String path) {

        Log.e(TAG, path);

        startDownloadService(path);

    }


    private void startDownloadService(String path) {
        Intent startIntent = new Intent(this, DownloadAPKService.class);
        // Forwards the URL under the same extra key that this activity was started with.
        startIntent.putExtra("update_url_extra", path);
        startService(startIntent);
    }

    private void stopDownloadService() {
        Intent stopIntent = new Intent(this, DownloadAPKService.class);
        stopService(stopIntent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any key, not only Back, finishes the screen, which in turn stops the service through
        // onDestroy.
        this.finish();

        return super.onKeyDown(keyCode, event);
    }

    /* 下载进度更新监听广播 */
    public static class UpdateProgressBroadcast extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {

            int progress;
            switch(intent.getAction()) {
                case "update_waiting_action":
                    statusText.setText("Waiting..");
                    break;
                case "update_progress_action":
                    // The double extra is truncated, e.g. 42.9 becomes 42; a missing extra gives
                    // 0.
                    progress = (int) intent.getDoubleExtra("progress_value", 0);
                    // Only the progress bar is null-checked before use; statusText is written
                    // without a check.
                    if (progressBar != null)
                        progressBar.setProgress(progress);
                    statusText.setText(progress + "%");
                    break;
                case "update_complete_action":
                    statusText.setText("下载完成！");
                    break;
                case "update_failed_action":
                    statusText.setText("下载失败！");
                    break;
            }

        }
    }

}
