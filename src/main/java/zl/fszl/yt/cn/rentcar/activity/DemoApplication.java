/*
 * Prepares process-wide services before any activity runs: it loads hot patches keyed by the app's
 * version name, initializes the Baidu map SDK with the application context, installs the Picasso
 * singleton built by ServerSetting, sets the channel ID and publishes itself in the static
 * instance field. A failed version lookup falls back to an empty version string, so patch loading
 * still runs.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.baidu.mapapi.SDKInitializer;
import com.squareup.picasso.Picasso;

import zl.fszl.yt.cn.rentcar.net.ServerSetting;

public class DemoApplication extends Application {

    private static DemoApplication instance;

    private PatchManager patchManager;

    public boolean sameDeviceDialogShown = false;


    private static final String tag = DemoApplication.class.getName();

    private String channelId;

    @Override
    public void onCreate() {
        super.onCreate();
        patchManager = new PatchManager(this);
        String version = "";
        try {
            // If the package lookup throws, version stays empty and init below still gets called
            // with it.
            version = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initialize patch manager
        patchManager.init(version);
        patchManager.loadPatch();
        Log.d(tag, "apatch loaded.");
        //在使用SDK各组间之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(this);
        // Picasso accepts a singleton only once per process, which holds here because
        // Application.onCreate runs once.
        Picasso.setSingletonInstance(ServerSetting.picasso(this));
        setChannelId("11");
        // Assigned last, so instance is set only after every earlier step has finished without
        // throwing.
        instance = this;
    }

    /**
     * 读取manifest中设置的版本名称
     */
    public String getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // Comes from versionName in the manifest; this is the key the patch manager is initialized
        // with.
        String version = packInfo.versionName;
        Log.e(tag, "get version name = " + version);
        return version;
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
