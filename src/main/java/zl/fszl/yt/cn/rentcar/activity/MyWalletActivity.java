/*
 * Shows the account's wallet balance and deposit, with rows that open the recharge, consumption
 * and invoice screens. On each onResume it posts the account id and hands the response to
 * MyWalletActivity$WalletCallback. updateWalletView writes the text and recomputes needsDeposit.
 * OnClick receives every click from the injector's listeners and reads the wallet field to decide
 * whether to start RechargeActivity, and with which extras.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.WalletBean;
import zl.fszl.yt.cn.rentcar.util.SPUtil;

public class MyWalletActivity extends MyBaseActivity {

    /**
     * Starts true. updateWalletView sets it to true when the deposit is blank or truncates to 0.
     * It is set to false only when remainDeposit truncates to exactly 0.
     */
    boolean needsDeposit = true;
    /**
     * OnClick treats null as not loaded, and the balance and deposit rows then ignore taps.
     */
    WalletBean wallet;
    TextView tvTitle;
    TextView tvBalance;
    TextView tvDeposit;
    RelativeLayout rlConsumption;
    RelativeLayout rlInvoice;
    RelativeLayout rlBalance;
    RelativeLayout rlDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must come after setContentView, because the injector finds every bound view in the
        // inflated layout and fails if one is absent.
        ButterKnife.inject(this);
        setTitleText();
    }

    private void setTitleText() {
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the figures each time the screen comes
        // back to the front, for example after a recharge screen closes.
        loadWallet();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    public void loadWallet() {
        Map<String,String> params = new HashMap<>();
        params.put("AccountId", SPUtil.getString(this,"accountId"));
        OkHttpUtils
                .post()
                .url("http://203.0.113.10:7775/User/MyWallet")
                .params(params)
                .build()
                .execute(new MyWalletActivity$WalletCallback(this));
    }

    void updateWalletView(WalletBean wallet) {
        // A blank balance leaves tvBalance with whatever text it already had. Otherwise the string
        // is shown with the yuan suffix appended.
        if (!TextUtils.isEmpty(wallet.getBalance()))
            tvBalance.setText(wallet.getBalance()+"元");
        if (TextUtils.isEmpty(wallet.getDeposit())) {
            tvDeposit.setText("请交纳用车押金");
            needsDeposit = true;
        } else {
            if(!TextUtils.isEmpty(wallet.getDeposit())){
                // The string is parsed and truncated toward zero, so "0.5" gives 0 and still shows
                // the payment prompt. A non-numeric string throws NumberFormatException.
                int depositAmount=(int)(Double.valueOf(wallet.getDeposit()).doubleValue());
                if (depositAmount == 0){
                    tvDeposit.setText("请交纳用车押金");
                    needsDeposit = true;
                }else {
                    tvDeposit.setText(wallet.getDeposit()+"元");
                }
            }


        }
        // This runs after the deposit branch, so remainDeposit decides last. For example, "12.5"
        // truncates to 12 and sets true, "0.9" truncates to 0 and sets false, and "-3" matches
        // neither branch and keeps the earlier value.
        if(!TextUtils.isEmpty(wallet.getRemainDeposit()))
        {
            double remainDesposit=Double.valueOf(wallet.getRemainDeposit());
            int depositAmount=(int)remainDesposit;

            if (depositAmount > 0){
                needsDeposit = true;
            }else if (depositAmount == 0){
                needsDeposit = false;
            }
        }
    }

    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rl_balance:
                if (wallet != null) {
                    Intent intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                    intent.putExtra("ACC_ID",SPUtil.getString(this,"accountId"));

                    if(!TextUtils.isEmpty(wallet.getBalance())) {
                        intent.putExtra("BALANCE", wallet.getBalance());
                    }
                    if (!TextUtils.isEmpty(wallet.getRemainDeposit())) {
                        // NEED_MORE is stored as a Double, so the receiver must read it as a
                        // double extra.
                        intent.putExtra("NEED_MORE",Double.valueOf(wallet.getRemainDeposit()));
                    }
                    //用于充值入口区分
                    intent.putExtra("RECHARGE_TYPE","account");
                    startActivity(intent);
                }

                break;
            case R.id.rl_deposit:

                // Acts only when remainDeposit is blank or truncates to a nonzero value. For
                // example, "0.4" truncates to 0 and the tap is ignored.
                if (wallet != null && (TextUtils.isEmpty(wallet.getRemainDeposit())
                        || (int)Double.valueOf(wallet.getRemainDeposit()).doubleValue() != 0))
                {

                    Intent intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                    intent.putExtra("ACC_ID",SPUtil.getString(this,"accountId"));
                    if(!TextUtils.isEmpty(wallet.getBalance())) {
                        intent.putExtra("BALANCE", wallet.getDeposit());
                    }
                    //用于充值入口区分
                    intent.putExtra("RECHARGE_TYPE","deposit");
                    if (!TextUtils.isEmpty(wallet.getRemainDeposit())){
                        intent.putExtra("NEED_MORE",Double.valueOf(wallet.getRemainDeposit()));
                    }
                    startActivity(intent);
                }
                break;

            case R.id.rl_consumption:

                startActivity(new Intent(MyWalletActivity.this, DistinctActivity.class));
                break;

            case R.id.rl_invoice:

                startActivity(new Intent(MyWalletActivity.this, MyMoneyPackge_bill.class));

                break;
        }
    }
}
