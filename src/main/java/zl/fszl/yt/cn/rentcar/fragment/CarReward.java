/*
 * Credit screen: it sets a fixed title, registers itself with AppManager, and closes when the
 * close button is tapped. Every activity result is passed to CreditApp, and then the optional
 * progressDialog is dismissed. The close button is wired by CarReward$$ViewInjector, so inject
 * must run after setContentView.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;

public class CarReward extends MyBaseActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.inject(this);
        // Registers the screen with AppManager when it is created.
        AppManager.getInstance().addActivity(this);

        assert findViewById(R.id.title_text) != null;
        ((TextView) findViewById(R.id.title_text)).setText("芝麻信用");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected() {
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to CreditApp, whatever the request code.
        CreditApp.onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed only if it has been set.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onClick(View v) {
        // canClick is the base-class gate that filters out clicks it rejects.
        if(canClick()) {
            switch (v.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
            }
        }
    }

}
