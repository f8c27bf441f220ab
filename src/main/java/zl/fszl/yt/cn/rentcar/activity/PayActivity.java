/*
 * Shows the prepaid cost breakdown of one rental order, lets the user pay it and cancels the order
 * when time runs out. The order and account ids come from the starting Intent, and every request
 * goes through a PayAdapter built with them. Results come back through public methods such as
 * bindPayModel, showRetryButton, showRechargeDialog and finishLoading. bindPayModel fills the
 * price views and coupon state, then starts a once-per-second countdown on the main-thread
 * Handler. When that countdown reaches zero, it asks the adapter to cancel the unpaid order.
 * Dialogs are created once in initDialogs and are later shown or dismissed by their string tags.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.PayAdapter;
import zl.fszl.yt.cn.rentcar.bean.PayModel;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

/**
 * 订单支付界面
 */
public class PayActivity extends MyBaseActivity {

  /**
   * Read from the Intent in onCreate and passed to every adapter request on this screen.
   */
  String orderId, accountId;
  private PayModel payModel;
  ImageView back; //后退按钮

  TextView topTitle;

  TextView faultRecord; // 故障记录右上角按钮

  Button btPay;//立即支付按钮
  RadioButton balanceRadio;
  RadioButton wxPayRadio;
  RadioButton otherPayRadio;
  RadioGroup payRadioGroup;

  TextView payTotal; // 此处为租金费用

  TextView payCost; // 总费用

  TextView payDeposit;

  TextView carDeposit;

  TextView couponView; // 优惠券

  TextView payErrorView;

  TextView tvNoDeductible; // 免赔费用

  PayAdapter payAdapter;

  /**
   * Set by bindPayModel; onClick opens the coupon list only when this flag or
   * payModel.isHaveCoupons() is true.
   */
  boolean hasCoupon;

  DialogUtil dialogUtil;

  private IWXAPI wxApi; //微信支付的api

  /**
   * At most one countdown is scheduled at a time: bindPayModel removes the old one before posting
   * a new one, and onDestroy removes it.
   */
  private TimerRunnable timerRunnable;

  /**
   * Created in onCreate on the main thread, so the countdown's run() executes on the UI thread and
   * may update views directly.
   */
  @SuppressLint("HandlerLeak") Handler handler;

  TextView retryView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay);
    // Must come before any view access, such as topTitle on the next lines, because the fields are
    // null until injected.
    ButterKnife.inject(this);
    AppManager.getInstance().addActivity(this);
    topTitle.setText("订单支付");
    dialogUtil = new DialogUtil(this);

    Intent intent = this.getIntent();
    orderId = intent.getStringExtra("order_Id");
    accountId = intent.getStringExtra("account_id");
    SPUtil.put(this, "accountId", accountId);
    SPUtil.put(this, "Orderid", orderId);

    handler = new Handler();

    // Created before initDialogs, whose cancel-confirm handler calls it, and before onStart sends
    // the first request.
    payAdapter = new PayAdapter(this, accountId, orderId);
    initDialogs();
    payModel = new PayModel();

    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    // The countdown label stays hidden until a TimerRunnable is constructed.
    faultRecord.setVisibility(View.GONE);
  }

  /**
   * Closes every dialog and reports to the system that the screen has fully drawn.
   */
  public void finishLoading() {
    dialogUtil.dismissAll();
    reportFullyDrawn();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.reset(this);

    dialogUtil.dismissAll();

    // Removing the pending tick stops the countdown after destroy, so it can no longer cancel the
    // order or write to the views that reset has cleared.
    if (timerRunnable != null) {
      handler.removeCallbacks(timerRunnable);
    }

    if (payAdapter != null) {
      payAdapter.unregisterEvents();
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Each time the screen becomes visible it reloads the pre-pay data under a loading dialog;
    // bindPayModel dismisses that dialog.
    dialogUtil.showDialog("LOADING");
    payAdapter.requestPrePayInfo(accountId, orderId);
  }

  /**
   * description:   绑定数据
   */
  public void bindPayModel(PayModel payModel) {
    dialogUtil.dismissDialog("LOADING");
    this.payModel = payModel;
    if (payModel != null) {
      if (payModel.isHaveCoupons()) {// 有可用优惠券，设置优惠券价格
        if (!TextUtils.isEmpty(payModel.getCouponPrice())) {
          //有优惠
          if ((int) Double.valueOf(payModel.getCouponPrice()).doubleValue() == 0) {
            couponView.setText("优惠卷（可用）");
          } else {
            couponView.setText("优惠卷" + "(优惠了" + payModel.getCouponPrice() + "元)");
          }
          hasCoupon = true;
        } else {
          hasCoupon = false;
        }
      } else {
        // With no usable coupons, a positive coupon price still counts as an applied discount and
        // sets hasCoupon.
        if (!TextUtils.isEmpty(payModel.getCouponPrice())) {
          //有优惠
          if ((int) Double.valueOf(payModel.getCouponPrice()).doubleValue() == 0) {
            couponView.setText("优惠卷(无可用)");
            hasCoupon = false;
          } else {
            couponView.setText("优惠卷" + "(优惠了" + payModel.getCouponPrice() + "元)");
            hasCoupon = true;
          }
        } else {
          couponView.setText("优惠卷(无可用)");
          hasCoupon = false;
        }
      }
      payTotal.setText(payModel.getRentPrice() + "元");
      carDeposit.setText(payModel.getRentalDeposit() + "元");
      tvNoDeductible.setText(payModel.getIrrespectivePrice() + "元"); // 免赔费用
      payCost.setText(payModel.getTotalFee() + "元");
      balanceRadio.setText("余额支付（" + payModel.getBalance() + "元）");

      carDeposit.setText(payModel.getRentalDeposit() + "元");
      tvNoDeductible.setText(payModel.getIrrespectivePrice() + "元"); // 免赔费用
      payCost.setText(payModel.getTotalFee() + "元");
      balanceRadio.setText("余额支付（" + payModel.getBalance() + "元）");
    } else {
      // A null model leaves the views, and any running countdown, unchanged.
      return;
    }
    // 每隔1s更新一次可用时间
    if (timerRunnable != null) {
      handler.removeCallbacks(timerRunnable);
    }
    // The available time is in seconds: "90" gives 90000 ms. A non-numeric value makes
    // Long.valueOf throw.
    timerRunnable = new TimerRunnable(Long.valueOf(payModel.getAvailuableTime()) * 1000L);
    handler.post(timerRunnable);
  }

  public void showRetryButton() {
    if (retryView == null) {
      retryView = (TextView) findViewById(R.id.tv_coupon_retry);
    }
    retryView.setVisibility(View.VISIBLE);
    // A tap shows the loading dialog, hides the retry link and repeats the same pre-pay request.
    retryView.setOnClickListener(v -> {
      dialogUtil.showDialog("LOADING");
      retryView.setVisibility(View.GONE);
      payAdapter.requestPrePayInfo(accountId, orderId);
    });
  }

  //提示错误信息
  public void setPayErrorVisible(boolean isVisible) {
    if (isVisible) {
      payErrorView.setVisibility(View.VISIBLE);
    } else {
      payErrorView.setVisibility(View.GONE);
    }
  }

  @Override protected void onRestart() {
    super.onRestart();
    //重新获取数据,更新优惠券数据
    payAdapter.requestPrePayInfo(accountId, orderId);
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onNetworkLost() {

  }

  @Override protected void reloadData() {
    // Does nothing while the base class's reloadDisabled flag is set.
    if (!reloadDisabled) {
      dialogUtil.showDialog("LOADING");
      payAdapter.requestPrePayInfo(accountId, orderId);
    }
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // onClick disables the pay button before each payment attempt; it is enabled again once the
      // window regains focus.
      if (!btPay.isEnabled()) {
        btPay.setEnabled(true);
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      dialogUtil.showDialog("CANCE_ORDER");
    }
    // Returning true for Back consumes the key, so the screen stays open and only the cancel
    // prompt appears; other keys go to the superclass.
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  /**
   * Sets up the LOADING and CANCE_ORDER dialogs that the other methods refer to by tag.
   */
  public void initDialogs() {
    //加载对话框
    dialogUtil.showLoadingWithTag("LOADING", null);

    //提示取消订单对话框
    dialogUtil.showAlert("CANCE_ORDER", "确定取消订单么?", new DialogOnClickListener() {
      @Override public void onConfirm(View v) {
        // Skips the dismiss while the activity is finishing; the loading dialog and the cancel
        // request are issued either way.
        if (!isFinishing()) {
          dialogUtil.dismissDialog("CANCE_ORDER");
        }
        dialogUtil.showDialog("LOADING");
        payAdapter.cancelUnpaidOrder(orderId);
      }

      @Override public void onCancel(View v) {
        if (!isFinishing()) {
          dialogUtil.dismissDialog("CANCE_ORDER");
        }
      }
    });
  }

  public void onClick(View v) {
    if (!canClick()) {
      return;
    }
    switch (v.getId()) {
      case R.id.back: // 返回按钮
        dialogUtil.showDialog("CANCE_ORDER");
        break;
      case R.id.pay_now_btn:
        // An empty total fee means the pre-pay data has not arrived yet, so a tap does nothing.
        if (TextUtils.isEmpty(payModel.getTotalFee())) { // 支付信息未获取到
          break;
        }
        //避免多次点击，连续跳转
        btPay.setEnabled(false);

        dialogUtil.showDialog("LOADING");

        // A total of zero or less always goes through the account, whatever option is checked. A
        // non-numeric fee makes Double.valueOf throw.
        if (Double.valueOf(payModel.getTotalFee()) <= 0.0
                || balanceRadio.getId() == payRadioGroup.getCheckedRadioButtonId()) {
          //余额支付，不需要第三方
          payAdapter.payByAccount(accountId, orderId);
        } else if (wxPayRadio.getId() == payRadioGroup.getCheckedRadioButtonId()) {
          // 支持微信支付的最低版本
          boolean isWXAppSupportAPI =
              wxApi.getWXAppSupportAPI() >= 570425345;
          // When the installed WeChat reports an API level below the fixed minimum, the code skips
          // the payment, removes the loading dialog and re-enables the button.
          if (isWXAppSupportAPI) {
            dialogUtil.showLoadingWithTag("INIT_WX_PAY", "正在跳转微信支付");
            dialogUtil.showDialog("INIT_WX_PAY");
            payAdapter.payByWeixin(orderId);
          } else {
            dialogUtil.dismissDialog("LOADING");
            ToastUtil.show(this, "手机没有安装微信或者或者前期微信版本不支持支付");
            //设置为可点击状态
            btPay.setEnabled(true);
          }
        } else if (otherPayRadio.getId() == payRadioGroup.getCheckedRadioButtonId()) {
          //其他支付方式
          payAdapter.payByThirdParty(accountId, orderId);
        }
        break;
      // Opens the coupon list with the same ids; it is reloaded in onRestart on return.
      case R.id.tv_coupon_pay: { // 优惠卷
        if (payModel.isHaveCoupons() || hasCoupon) {
          Intent intent = new Intent(this, CouponsActivity.class);
          intent.putExtra("order_Id", orderId);
          intent.putExtra("account_id", accountId);
          //优惠金额大于0表示已使用优惠卷
          if (!TextUtils.isEmpty(payModel.getCouponPrice())) {
            // Uses the same truncation as bindPayModel: "0.5" gives 0, so isUseCoupon is not sent.
            if ((int) Double.valueOf(payModel.getCouponPrice()).doubleValue() > 0) {
              intent.putExtra("isUseCoupon", true);
            }
          }
          startActivity(intent);
        }
        break;
      }
      case R.id.tv_pay_error:
        finish();
        break;
    }
  }

  /**
   * warnText "1" asks to top up the balance and "2" the deposit; any other value shows an empty
   * message. Confirming forwards the account id, type, balance and shortfall to RechargeActivity.
   */
  public void showRechargeDialog(String warnText, final String rechargeType, final String balance,
      final double needMore) {
    String message = "";
    if (TextUtils.equals("1", warnText)) {
      message = "您的余额不足，请充值余额";
    }
    if (TextUtils.equals("2", warnText)) {
      message = "您的押金不足，请充值押金";
    }
    dialogUtil.showAlert("RECHARGE", message, new DialogOnClickListener() {
      @Override public void onConfirm(View v) {
        dialogUtil.dismissDialog("RECHARGE");
        //跳转到充值余额界面
        Intent intent = new Intent(PayActivity.this, RechargeActivity.class);
        intent.putExtra("ACC_ID", accountId);
        intent.putExtra("RECHARGE_TYPE", rechargeType);
        intent.putExtra("BALANCE", balance);
        intent.putExtra("NEED_MORE", needMore);
        startActivity(intent);
      }

      @Override public void onCancel(View v) {
        dialogUtil.dismissDialog("RECHARGE");
      }
    });

    dialogUtil.showDialog("RECHARGE");
  }

  class TimerRunnable implements Runnable {
    //可用时间剩余时间
    private long remainingMillis;

    /**
     * Constructing a countdown also makes its label visible.
     */
    TimerRunnable(long remainingMillis) {
      this.remainingMillis = remainingMillis;
      faultRecord.setVisibility(View.VISIBLE);
    }

    public void run() {
      // The next tick is scheduled first; the removeCallbacks calls below undo it when the
      // countdown must stop.
      handler.postDelayed(this, 1000);

      if (isFinishing()) {
        handler.removeCallbacks(this);
        return;
      }
      //可用时间用尽，取消订单
      if (remainingMillis <= 0) {
        payAdapter.cancelUnpaidOrder(orderId);
        //去掉计时器
        handler.removeCallbacks(this);
      } else {
        // The value is decremented before it is shown, so a 90000 ms start first displays 89
        // seconds remaining.
        remainingMillis -= 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
        Date date = new Date(remainingMillis);
        faultRecord.setText("剩余" + sdf.format(date));
        if (faultRecord.hasFocus()) {
          faultRecord.clearFocus();
        }
      }
    }
  }
}
