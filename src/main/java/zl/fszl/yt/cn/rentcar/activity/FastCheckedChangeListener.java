/*
 * Ties the login button to the agreement checkbox: checked gives a blue, enabled button, and
 * unchecked gives a gray, disabled one.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.widget.CompoundButton;

import zl.fszl.yt.cn.rentcar.R;

class FastCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FastActivity activity;

    FastCheckedChangeListener(FastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs only when the check state changes, so the button's state before the first toggle is
        // whatever the layout sets.
        if (isChecked) {
            activity.loginButton.setBackgroundResource(R.drawable.shape_button_blue);
            activity.loginButton.setEnabled(true);
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.shape_button_gray);
            activity.loginButton.setEnabled(false);
        }
    }
}
