/*
 * Acts as a menu screen. After the layout is set and the views are bound, onClick maps each of the
 * four entry taps to an explicit intent for its own activity and starts it, while the return tap
 * closes this screen. An opened screen appears on top of this one, so finishing it comes back
 * here.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

public class UserInformationActivity extends MyBaseActivity {

    TextView trafficView;
    TextView titleView;
    TextView accidentView;
    TextView userCarLimitView;
    TextView chargeView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinformation);
        // Must follow setContentView, since the bound views are looked up in that layout.
        // titleView is used right after.
        ButterKnife.inject(this);
        titleView.setText("用户须知");
    }


    public void onClick(View view) {
        Intent intent = null;
        // Each entry case builds a new intent and leaves this activity open underneath. Ids not
        // listed in the switch do nothing.
        switch (view.getId()) {
            case R.id.tvAccident:
                intent = new Intent(this, AccidentAndSafeguardActivity.class);
                startActivity(intent);

                break;
            case R.id.tvTraffic:
                intent = new Intent(this, TrafficActivity.class);
                startActivity(intent);

                break;
            case R.id.tvUserCarLimit:
                intent = new Intent(this, UserCarLimitActivity.class);
                startActivity(intent);
                break;
            case R.id.tvCharge:
                intent = new Intent(this, ChargeDescriptionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
