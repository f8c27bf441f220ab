/*
 * Receives the Alipay result string posted by AlipayPayRunnable and, on the thread the handler was
 * created on, picks the next step from the result status.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import zl.fszl.yt.cn.rentcar.alipay.sdk.PayResult;

class InvoiceResultHandler extends Handler {
    private final MyMoneyPackge_bill target;

    InvoiceResultHandler(MyMoneyPackge_bill target) {
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what = 1, as sent by AlipayPayRunnable, is acted on; any other message is ignored.
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // 支付成功后生成发票
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.target.generateInvoice();
                } else {
                    // Status "8000" gets its own pending-confirmation toast, and every other
                    // status falls through to the last toast.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this.target, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(this.target, "", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }

            default:
                break;
        }
    }
}
