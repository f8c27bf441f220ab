/*
 * Feedback form. On creation it reads the stored account id and, if that id is empty, shows a
 * dialog offering to go to login. A text watcher keeps a running character count under the input.
 * A submit tap posts the trimmed text with the account id and shows a spinner until
 * FeedBackSubmitCallback dismisses it. The back view and the hardware back key both just finish
 * the screen.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.view.NormalAlertDialog;

/**
 * @description :意见反馈界面
 */

public class FeedBackActivity extends MyBaseActivity {
    EditText feedbackInput;
    TextView wordCountView;
    Button submitButton;

    NormalAlertDialog alertDialog;
    KProgressHUD progressDialog;

    /**
     * Created along with the field, before onCreate, but attached only in onCreate once inject has
     * assigned feedbackInput; on every edit it writes to wordCountView.
     */
    TextWatcher textWatcher = new FeedBackTextWatcher(this);
    ImageView backButton;
    TextView titleView;
    TextView faultRecordView;

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void onInitData() {

    }

    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        AppManager.getInstance().addActivity(this);
        ButterKnife.inject(this);
        titleView.setText("意见反馈");
        // FastLoginCallback stores this key on a successful login; the empty check below treats an
        // empty value as not logged in.
        accountId = SPUtil.getString(getApplicationContext(), "accountId").trim();
        alertDialog = new NormalAlertDialog.Builder(this)
                .setHeightRatio(0.23F)
                .setWidthRatio(0.65F)
                .setTitleVisible(true)
                .setTitleText("温馨提示")//标题
                .setTitleTextColor(R.color.dialog_text)//标题颜色
                .setContentText("您没有登录，是否前往登录?")//内容
                .setContentTextColor(R.color.dialog_text)//内容颜色
                .setConfirmButtonText("确定")//确定按钮
                .setConfirmButtonTextColor(R.color.dialog_text)//确定按钮颜色
                .setCancelButtonText("取消")//取消按钮
                .setCancelButtonTextColor(R.color.dialog_text)//取消按钮颜色
                .setOnClickListener(new FeedBackDialogListener(this))
                .build();
        progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        if (accountId.equals("")) {
            alertDialog.show();
        }
        feedbackInput.addTextChangedListener(textWatcher);
    }

    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.feedbackBtnSubmit:
                // Only text that is empty after trimming is rejected here.
                String suggestion = feedbackInput.getText().toString().trim();
                if (suggestion.equals("")) {
                    ToastUtil.show(this, "反馈意见不能为空");
                    return;
                }
                // Shown before the request starts; FeedBackSubmitCallback dismisses it on both
                // success and error.
                progressDialog.show();
                String submitFeedback_URL = "http://203.0.113.10:7775/AppMaintain/SubmitFeedback";
                OkHttpUtils.post().url(submitFeedback_URL)
                        .addParams("AccountId", accountId)
                        .addParams("Text", suggestion)
                        .build()
                        .execute(new FeedBackSubmitCallback(this));
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
