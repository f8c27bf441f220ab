/*
 * Click listener that passes every click on its view to UserInformationActivity.onClick, where the
 * id switch decides the response.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class UserInformationActivity$$ViewInjector$5 implements View.OnClickListener {
    final UserInformationActivity activity;

    UserInformationActivity$$ViewInjector$5(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClick(view);
    }
}
