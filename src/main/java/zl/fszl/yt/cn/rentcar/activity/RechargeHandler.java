/*
 * Turns payment-result messages into toasts for the recharge screen. When what is 1, msg.obj must
 * be the Alipay result string parsed by PayResult. When what is 2, an arg1 of 0 counts as success.
 * Success toasts and finishes RechargeActivity.instance, so that field must be set first.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import zl.fszl.yt.cn.rentcar.alipay.sdk.PayResult;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

final class RechargeHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Alipay result
			case 1: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// "9000" is success and "8000" means still being confirmed. Any other status,
				// including null, shows the failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.show(RechargeActivity.instance, "充值成功");
					RechargeActivity.instance.finish();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					ToastUtil.show(RechargeActivity.instance, "支付结果确认中");
				} else {
					ToastUtil.show(RechargeActivity.instance, "支付失败");
				}
				break;
			}
			case 2:
				switch (msg.arg1) {
					case 0: {
						ToastUtil.show(RechargeActivity.instance, "充值成功");
						RechargeActivity.instance.finish();
						break;
					}
				}
			default:
				break;
		}
	}
}
