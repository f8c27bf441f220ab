/*
 * Receives SmsDialog results for FastActivity: result 1 reloads the dialog's image, result 0
 * passes the message on as the code to verify, and any other result is ignored.
 */
package zl.fszl.yt.cn.rentcar.activity;

import zl.fszl.yt.cn.rentcar.dialog.SmsDialog$CompletedCallBack;

class FastSmsCallBack implements SmsDialog$CompletedCallBack {
    final FastActivity activity;

    FastSmsCallBack(FastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int what, String message) {
        if (what == 1) {
            activity.smsDialog.loadImage();
        } else if (what == 0) {
            activity.verifySmsCode(message);
        }
    }
}
