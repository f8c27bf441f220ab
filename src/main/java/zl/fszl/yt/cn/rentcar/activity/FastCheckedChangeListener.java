package zl.fszl.yt.cn.rentcar.activity;

import android.widget.CompoundButton;

class FastCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FastActivity activity;

    FastCheckedChangeListener(FastActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.loginButton.setBackgroundResource(2130837693);
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setBackgroundResource(2130837695);
            activity.loginButton.setEnabled(false);
        }
    }
}
