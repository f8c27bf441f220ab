/*
 * Static screen that sets its title text and closes when the back view is clicked, unless canClick
 * blocks the click.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

public class BillExplainActivity extends MyBaseActivity {

    ImageView back;
    TextView toptitle;
    TextView faultrecoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_explain);
        // Views must be bound before init, which writes to toptitle.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onInitData() {

    }

    private void init() {
        showTitle();
    }


    private void showTitle() {
        toptitle.setText("开票说明");
    }

    /**
     * Only back is wired to this method, so any accepted click simply finishes the activity.
     */
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        finish();
    }
}
