/*
 * Runs the Alipay SDK payment for one prepared order string off the main thread, then hands the
 * raw result string to the activity's resultHandler as a message with what = 1.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
    final AlipayPostageCallback owner;
    final String orderInfo;

    AlipayPayRunnable(AlipayPostageCallback owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(this.owner.target);
        String result = alipay.pay(this.orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.owner.target.resultHandler.sendMessage(msg);
    }
}
