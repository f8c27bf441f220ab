package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.util.ToastUtil;

class LoginActivity$2$1 implements Runnable {
    final LoginActivity$2 callback;

    LoginActivity$2$1(LoginActivity$2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.callback.activity.isFinishing()) {
            this.callback.activity.progressHud.dismiss();
            ToastUtil.show(this.callback.activity.getApplicationContext(), "登陆成功");
            this.callback.activity.finish();
        }
    }
}
