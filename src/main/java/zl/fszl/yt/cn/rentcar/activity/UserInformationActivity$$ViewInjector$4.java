/*
 * Click listener that forwards each click on its view to UserInformationActivity.onClick, which
 * decides from the view's id what to start.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class UserInformationActivity$$ViewInjector$4 implements View.OnClickListener {
    final UserInformationActivity activity;

    UserInformationActivity$$ViewInjector$4(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
