/*
 * Settings screen that shows the installed app's version name and opens one sub-screen per row.
 * onCreate sets the layout, binds the views and adds the activity to AppManager's stack. onStart
 * refreshes the version text, and onClick maps each clickable id to a target activity or to
 * finish. loadVersionName must run before updateVersionNumber, because the latter only copies the
 * versionName field that the former sets.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.AboutUsActivity;
import zl.fszl.yt.cn.rentcar.activity.FamiliarActivity;
import zl.fszl.yt.cn.rentcar.activity.FeedBackActivity;
import zl.fszl.yt.cn.rentcar.activity.UserInformationActivity;
import zl.fszl.yt.cn.rentcar.activity.ValuationActivity;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;

/**
 * 设置界面
 */
public class Setting extends MyBaseActivity {

    TextView aboutUs;
    TextView feedback;
    TextView rlValuation;
    TextView rlFamiliar;
    TextView versionNumber;
    TextView edition;

    /**
     * Filled by loadVersionName; null until the first onStart.
     */
    private String versionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        ButterKnife.inject(this);

        ((TextView) findViewById(R.id.tv_title_head)).setText("设置");

        //添加Activity到堆栈
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read each time the screen becomes visible, then copied into versionNumber; the return
        // value of loadVersionName is not used here.
        loadVersionName();
        updateVersionNumber();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Shows versionName exactly as cached; it does not load the value itself.
     */
    private void updateVersionNumber() {
        versionNumber.setText(versionName);
    }

    /**
     * 获取版本号
     */
    private String loadVersionName() {
        // Looks up this app's own PackageInfo by its package name with flags 0 and takes
        // versionName from it.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert packageInfo != null;
        versionName = packageInfo.versionName;
        return versionName;
    }


    /**
     * Each handled id either finishes the screen or starts one activity, and unknown ids fall
     * through to default and do nothing. edition and versionNumber have no listener, so they never
     * reach this method.
     */
    public void onClick(View view) {
        if (!canClick()) return;
        switch (view.getId()) {
            case R.id.btn_back_round:
                finish();
                break;
            case R.id.rl_userMessage:
                startActivity(new Intent(Setting.this, UserInformationActivity.class));
                break;
            case R.id.rl_valuation:
                startActivity(new Intent(Setting.this, ValuationActivity.class));
                break;
            case R.id.rl_familiar:
                startActivity(new Intent(Setting.this, FamiliarActivity.class));
                break;
            case R.id.about_us:
                startActivity(new Intent(Setting.this, AboutUsActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(Setting.this, FeedBackActivity.class));
                break;
            default:
                break;
        }
    }
}
