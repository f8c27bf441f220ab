/*
 * Click listener that passes every click on its view to UserInformationActivity.onClick, which
 * then chooses the action by view id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class UserInformationActivity$$ViewInjector$3 implements View.OnClickListener {
    final UserInformationActivity activity;

    UserInformationActivity$$ViewInjector$3(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
