/*
 * Shows the app name and the installed version name under a fixed title, with a back button that
 * closes the screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

/**
 * 关于我们: 应用名称和版本号
 */
public class AboutUsActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.toptitle)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        // If the package manager cannot find this package, the version falls back to empty and the
        // label shows only its prefix.
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号: " + version);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
