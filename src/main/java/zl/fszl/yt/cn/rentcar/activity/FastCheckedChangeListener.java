package zl.fszl.yt.cn.rentcar.activity;

import android.widget.CompoundButton;

import zl.fszl.yt.cn.rentcar.R;

class FastCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FastActivity activity;

    FastCheckedChangeListener(FastActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.loginButton.setBackgroundResource(R.drawable.shape_button_blue);
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.shape_button_gray);
            activity.loginButton.setEnabled(false);
        }
    }
}
