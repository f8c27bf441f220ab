/*
 * Click listener that hands every click on its view straight to the activity's onClick(View),
 * passing the clicked view unchanged so the activity can switch on its id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class UserCarLimitActivity$$ViewInjector$1 implements View.OnClickListener {
    final UserCarLimitActivity activity;

    UserCarLimitActivity$$ViewInjector$1(UserCarLimitActivity userCarLimitActivity) {
        this.activity = userCarLimitActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
