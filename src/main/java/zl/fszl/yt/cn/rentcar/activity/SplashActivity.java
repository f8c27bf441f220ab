/*
 * Runs the launch screen. Once the location, storage and phone-state permissions are granted, it
 * posts the local version name to the version service, and the reply comes back through EventBus
 * as a SplashActivity$GetVersionEvent. The reply handler compares server and local version numbers
 * and then forces an update, offers a background download, or moves on to MainActivity no sooner
 * than five seconds after construction. A denied permission exits the whole app.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import butterknife.ButterKnife;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.VersionResp;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.service.DownloadAPKService;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.StringUtils;
import zl.fszl.yt.cn.rentcar.util.SystemUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class SplashActivity extends MyBaseActivity {

    private String TAG = SplashActivity.class.getName();
    Handler handler = new Handler();
    /**
     * Taken when the instance is constructed, before onCreate, and used by jumpToMain as the start
     * of the five-second minimum.
     */
    long startTime = SystemClock.uptimeMillis();
    String downloadUrl;
    /**
     * Version name of the installed app; stays null when the lookup in onCreate throws.
     */
    String localVersion;
    private BaseAction action;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        // Registered in onCreate, before onStart sends the request, so the reply has a subscriber.
        EventBus.getDefault().register(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        dialogUtil = new DialogUtil(this);
        action = new BaseAction<VersionResp>();

        try {
            localVersion = ((DemoApplication) getApplication()).getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so the permission check and version
        // request can run more than once.
        super.onStart();

        // Check for a newer version once the permissions are granted, exit otherwise.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        requestVersion(localVersion);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Any denied permission ends the whole app through AppManager rather than
                        // just this screen.
                        AppManager.getInstance().exitApp();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Unregistering here stops later replies from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        dialogUtil.dismissAll();
    }

    private void requestVersion(String version) {
        Map<String, String> textParams = new HashMap<String, String>();
        // The local version is the only form field; the reply is delivered to onEventMainThread.
        textParams.put("AppVersion", version);
        action.postAction(VersionResp.class, "http://203.0.113.10:7775/AppMaintain/GetLatestAPPVersion", textParams,
                new SplashActivity$GetVersionEvent());
    }

    final void jumpToMain() {
        // Keeps the splash up for five seconds in total. If the reply arrives 1200 ms after
        // construction, the delay is 5000 - 1200 = 3800 ms. Past five seconds the delay turns
        // negative, Handler treats it as zero, and MainActivity opens at once.
        long delay = 5 * 1000L - (SystemClock.uptimeMillis() - startTime);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent main = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(main);
                // Finishing removes the splash from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, delay);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onEventMainThread(SplashActivity$GetVersionEvent event) {
        // Codes other than -2, -1 and 0 match no case and trigger nothing.
        switch (event.getResultCode()) {
            case -2:
            case -1:
                ToastUtil.show(this, "网络无响应");
                // On -1 or -2 the activity closes itself after three seconds instead of going on
                // to MainActivity; the isFinishing check skips the finish if it is already
                // closing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SplashActivity.this.isFinishing()) {
                            SplashActivity.this.finish();
                            handler.removeCallbacks(this);
                        }
                    }
                }, 3 * 1000);
                break;
            case 0:
                final VersionResp resp = (VersionResp) event.getResp();
                // The URL is kept in the field for the dialog callbacks and is stored before any
                // comparison, so it is saved whichever branch follows.
                downloadUrl = resp.getUpdateUrl();
                //保存到sp
                SPUtil.put(SplashActivity.this, "down_load_url", downloadUrl);
                // Only the first and second components are compared below, major before minor.
                int[] serverVersion = StringUtils.splitToInts(resp.getLastestVersion(), 3);
                Log.e(TAG, "Server's version = " + Arrays.toString(serverVersion));
                int[] appVersion = StringUtils.splitToInts(localVersion, 3);
                Log.e(TAG, "Local's version = " + Arrays.toString(appVersion));

                // A higher major number forces an update, e.g. server {2,0,0} against local
                // {1,9,3]. The dialog cannot be dismissed; the user either goes to UpdateActivity
                // or, with the negative button, closes the splash.
                if (serverVersion[0] > appVersion[0]) {
                    // If a thread named "zl.download_thread" is already running, the dialog is
                    // skipped and UpdateActivity opens with the same URL and version name.
                    boolean isDownloading = SystemUtil.isThreadRunning("zl.download_thread");
                    if (isDownloading) {
                        Intent updateIntent = new Intent(this, UpdateActivity.class);
                        updateIntent.putExtra("update_url_extra", downloadUrl);
                        updateIntent.putExtra("version_name_extra", resp.getLastestVersion());
                        startActivity(updateIntent);
                        finish();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示")
                                .setMessage("检测到新版本，是否现在下载更新应用?")
                                .setCancelable(false)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent updateIntent = new Intent(SplashActivity.this, UpdateActivity.class);
                                        updateIntent.putExtra("update_url_extra", downloadUrl);
                                        updateIntent.putExtra("version_name_extra", resp.getLastestVersion());
                                        startActivity(updateIntent);
                                        finish();
                                    }
                                }).show();
                    }
                } else if (serverVersion[0] == appVersion[0] && serverVersion[1] > appVersion[1]) {
                    // A same major number and higher minor one, e.g. {1,3,0} against {1,2,5}, is
                    // an optional update; with a download already running the app just moves on.
                    boolean isDownloading = SystemUtil.isThreadRunning("zl.download_thread");
                    if (isDownloading) {
                        jumpToMain();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("发现最新版本")
                                .setTitle("提示")
                                .setPositiveButton("现在就更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The positive button starts DownloadAPKService with the
                                        // URL and continues to MainActivity while the download
                                        // runs; the negative button only continues.
                                        Intent intent = new Intent(SplashActivity.this, DownloadAPKService.class);
                                        intent.putExtra("update_url_extra", downloadUrl);
                                        startService(intent);
                                        jumpToMain();
                                        ToastUtil.show(SplashActivity.this, "开始后台下载..");

                                    }
                                });
                        builder.setNegativeButton("晚一点再更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                jumpToMain();

                            }
                        });
                        builder.show();
                    }
                } else if (serverVersion[2] < appVersion[2]) {
                    // Every other combination gets no update prompt, and both remaining branches
                    // continue to MainActivity whatever the third component is.
                    jumpToMain();
                } else {
                    jumpToMain();
                }
                break;
        }
    }
}
