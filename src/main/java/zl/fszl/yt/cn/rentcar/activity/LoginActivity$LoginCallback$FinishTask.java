/*
 * Runs two seconds after a successful login to dismiss the progress HUD, show the success toast
 * and close LoginActivity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class LoginActivity$LoginCallback$FinishTask implements Runnable {
    final LoginActivity$LoginCallback callback;

    LoginActivity$LoginCallback$FinishTask(LoginActivity$LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skips everything if the activity is already finishing, for example because the user left
        // during the delay.
        if (!this.callback.activity.isFinishing()) {
            this.callback.activity.progressHud.dismiss();
            ToastUtil.show(this.callback.activity.getApplicationContext(), "登陆成功");
            this.callback.activity.finish();
        }
    }
}
