/*
 * Receives WeChat payment results and, on success, routes the app according to flags that earlier
 * code saved through SPUtil under "weixin", "wx_gory", "accountId" and "Orderid". The SDK handle
 * is built in onCreate and fed both the launch intent and any later intent from onNewIntent, and
 * each result arrives in onResp. Every outcome it handles ends with finish().
 */
package zl.fszl.yt.cn.rentcar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import zl.fszl.yt.cn.rentcar.activity.AppointmentActivity;
import zl.fszl.yt.cn.rentcar.activity.MyMoneyPackge_bill.MoneyRefush;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.activity.RechargeActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	private String payType;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	// The handle is created only here, so onNewIntent depends on onCreate having run first.
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
        AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls see this result instead of the
		// original launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
        
	@Override
	public void onReq(BaseReq req) {
	}
        
	@Override
	public void onResp(BaseResp resp) {
		// 5: WeChat pay response
		if (resp.getType() == 5) {
			if(resp.errCode==0){//成功
				// payType "1" closes PayActivity and opens a follow-up screen, "2" signals
				// RechargeActivity's static handler, "3" posts MoneyRefush(0) on EventBus; any
				// other value finishes nothing and the activity stays open.
				payType = SPUtil.getString(getApplicationContext(), "weixin");
				payType = payType.trim();
				String type = SPUtil.getString(this, "wx_gory");
				type = type.trim();
				if (payType.equals("1")) {
					String account_id = SPUtil.getString(this, "accountId");
					account_id = account_id.trim();
					String order_id = SPUtil.getString(this, "Orderid");
					order_id =order_id.trim();
					AppManager.getInstance().finishActivity(PayActivity.class);
					// Only "2" opens AppointmentActivity; every other value, including an empty
					// one, opens BLEActivity.
					if (type.equals("2")) {
						Intent int_payment = new Intent(this,AppointmentActivity.class);
						int_payment.putExtra("order_Id", order_id);
						int_payment.putExtra("account_id", account_id);
						startActivity(int_payment);
						ToastUtil.show(getApplicationContext(), "支付成功");
						finish();
					} else {
						Intent int_payment = new Intent(this,BLEActivity.class);
						int_payment.putExtra("order_Id", order_id);
						int_payment.putExtra("account_id", account_id);
						startActivity(int_payment);
						ToastUtil.show(getApplicationContext(), "支付成功");
						finish();
					}
					
				} else if (payType.equals("2")) {
					Message msg = new Message();
					msg.what = 2; 
					// arg1 is always 0 here, since only the success branch reaches this line.
					msg.arg1 = resp.errCode;
					RechargeActivity.handler.sendMessage(msg);
					finish();
				} else if (payType.equals("3")) {
					EventBus.getDefault().post(new MoneyRefush(0));
					finish();
				}
				
			}else if (resp.errCode == -1) {
				ToastUtil.show(getApplicationContext(), "支付错误");
				finish();
			} else if (resp.errCode == -2) {
				ToastUtil.show(getApplicationContext(), "取消支付");
				finish();
			}
		}
	}
        
}
