/*
 * Shows one violation record passed in the Intent extra "peccancy" and lets the user ask the
 * server to change its status. onCreate sets the layout, binds views through ButterKnife.inject
 * and calls showPeccancy, which fills the text views and hides the two action buttons unless the
 * status is "0". Clicks on those buttons call postStatus with Type 1 or 2, and the request is
 * handed to PeccancyDetailActivity$StatusCallback along with the type. On back, when modified is
 * true, the record is returned to the caller under the same "peccancy" key with RESULT_OK.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.PeccancyResultResp;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;

public class PeccancyDetailActivity extends MyBaseActivity {
    TextView timeText;
    TextView stateText;
    TextView addressText;
    TextView actionText;
    TextView moneyText;
    TextView scoreText;
    TextView agentText;
    TextView titleText;
    TextView doneText;

    /**
     * Read from the Intent in showPeccancy; the same object is put back into the result Intent on
     * exit.
     */
    PeccancyResultResp.Peccancy peccancy;

    private DialogUtil dialogUtil;

    // true once the status was changed on the server, so the updated record is handed back
    boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peccancy_detail);
        // Must come before the title is set, because titleText and the other view fields stay null
        // until injection.
        ButterKnife.inject(this);
        titleText.setText("违章详情");

        showPeccancy();
    }

    private void showPeccancy() {
        // getSerializableExtra gives null when the extra is absent; then every view keeps its
        // layout text.
        peccancy = (PeccancyResultResp.Peccancy) getIntent().getSerializableExtra("peccancy");
        if (peccancy != null) {
            timeText.setText(peccancy.getV_Time());
            addressText.setText(peccancy.getV_Address());
            actionText.setText(peccancy.getV_Behavior());
            moneyText.setText(peccancy.getV_Money() + "元");
            scoreText.setText(peccancy.getV_Mark() + "分");

            // Status codes map to labels: "0" pending keeps both action buttons, while "1" (agent
            // handling), "2" (under review) and "3" (done) hide them. TextUtils.equals accepts
            // null, so a null or unknown status matches no branch and leaves the state text and
            // buttons as in the layout.
            if (TextUtils.equals(peccancy.getStatus(), "0")) {
                stateText.setText("待处理");
            } else if (TextUtils.equals(peccancy.getStatus(), "1")) {
                stateText.setText("代办中");
                doneText.setVisibility(View.GONE);
                agentText.setVisibility(View.GONE);
            } else if (TextUtils.equals(peccancy.getStatus(), "2")) {
                stateText.setText("审核中");
                doneText.setVisibility(View.GONE);
                agentText.setVisibility(View.GONE);
            } else if (TextUtils.equals(peccancy.getStatus(), "3")) {
                stateText.setText("已处理");
                doneText.setVisibility(View.GONE);
                agentText.setVisibility(View.GONE);
            }
        }

        dialogUtil = new DialogUtil(PeccancyDetailActivity.this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Only back, tvApplicationAgent and tvDone are handled; any other id, including the bound
     * state text, reaches default and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // When modified is false no result is set, so the caller receives Android's
                // default RESULT_CANCELED.
                if (modified) {
                    Intent intent = new Intent();
                    intent.putExtra("peccancy", peccancy);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tvApplicationAgent:// 申请代办
                postStatus(1);
                break;
            case R.id.tvDone:
                // 申请审核
                postStatus(2);
                break;
            default:
                break;
        }
    }

    /**
     * Both values are sent as strings built by concatenation; for example type 2 for a record
     * whose V_ID is 15 sends V_ID "15" and Type "2". The type is also given to the callback so it
     * knows which status was requested.
     */
    public void postStatus(final int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("V_ID", "" + peccancy.getV_ID());
        params.put("Type", "" + type);

        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/ViolationServer/ViolationManage")
                .params(params)
                .build()
                .execute(new PeccancyDetailActivity$StatusCallback(this, type));
    }

    /**
     * Repeats the back-button branch of onClick, so the system back key returns the record the
     * same way.
     */
    @Override
    public void onBackPressed() {
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("peccancy", peccancy);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
