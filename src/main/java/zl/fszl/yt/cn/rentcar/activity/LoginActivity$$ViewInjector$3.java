/*
 * Forwards clicks on the view bound to backButton (the back view) to LoginActivity.onClick, which
 * then dispatches on the view's id.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

final class LoginActivity$$ViewInjector$3 implements View.OnClickListener {
    final LoginActivity target;

    LoginActivity$$ViewInjector$3(LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.target.onClick(view);
    }
}
