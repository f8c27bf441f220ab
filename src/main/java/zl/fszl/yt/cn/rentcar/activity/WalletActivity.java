/*
 * Shows the signed-in user's account and deposit balances, and leads on to the recharge, deposit
 * management, bill and login screens. onCreate registers a "LOADING" dialog under that tag, and
 * every later show or dismiss finds it by the tag. onStart always calls loadWallet, which passes
 * the account id to a lazily created WalletAdapter. The public updateWallet and hideLoading both
 * dismiss that dialog. The shared accountId gates every click except back, and walletModel decides
 * which kind of recharge onClick opens.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.WalletAdapter;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.model.WalletModel;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

public class WalletActivity extends MyBaseActivity {

    TextView accountBalance;
    TextView depositBalance;

    TextView titleText;
    ImageView backButton;
    TextView invoiceButton;

    String accountId;
    private WalletAdapter adapter;
    private WalletModel walletModel;

    DialogUtil dialogUtil;
    /**
     * Request code given to LoginActivity when promptLogin starts it for a result.
     */
    private final int requestCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.inject(this);
        dialogUtil=new DialogUtil(this);

        initViews();
        walletModel = new WalletModel();
        // Creates the dialog under the "LOADING" tag with a null listener; the showDialog call in
        // onStart depends on this having run first.
        dialogUtil.showLoadingWithTag("LOADING",null);
        AppManager.getInstance().addActivity(this);
        accountId = LoginStatus.getInstance().getUserId();
    }

    @Override
    protected void onStart() {
        super.onStart();

        dialogUtil.showDialog("LOADING");
        // Runs each time the screen becomes visible, so balances refresh after returning from
        // recharge or login.
        loadWallet();
    }

    public void updateWallet(WalletModel walletObj){
        walletModel = walletObj;
        // A null result becomes an empty model, so the texts below and the later getNeedMore and
        // getDepositState reads in onClick never see null.
        if (walletModel==null){
            walletModel=new WalletModel();
        }
        accountBalance.setText("￥"+ walletModel.getAccountBalance());
        depositBalance.setText("￥"+ walletModel.getDepositBalance());
        dialogUtil.dismissDialog("LOADING");
    }

    public void hideLoading(){
        dialogUtil.dismissDialog("LOADING");
    }

    /**
     * Builds the "LOGIN" alert, then shows it by tag. Both buttons dismiss it, and only confirm
     * opens LoginActivity for a result.
     */
    final void promptLogin(){
        dialogUtil.showAlert("LOGIN", "您没有登录，是否前往登录?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("LOGIN");
                Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("LOGIN");
            }
        });
        dialogUtil.showDialog("LOGIN");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads here; onStart also reloads whenever the activity comes back
        // to the foreground.
        if (requestCode == 1){
            loadWallet();
        }
    }

    protected void initViews(){
        titleText.setText("我的钱包");
        invoiceButton.setVisibility(View.VISIBLE);
        invoiceButton.setText("发票");
        invoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the accountId cached by the last onCreate or loadWallet, not a fresh read.
                if (TextUtils.isEmpty(accountId)){
                    promptLogin();
                }else startActivity(new Intent(WalletActivity.this, MyMoneyPackge_bill.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
        // The adapter exists only if loadWallet once ran with a non-empty id.
        if (adapter != null)
            adapter.unregister();
    }

    @Override
    protected void onReload() {}

    @Override
    protected void onNetworkRestored() {
        // Reloads after connectivity returns unless the skipReload flag is set.
        if (!skipReload)
            loadWallet();
    }

    /**
     * 如果该用户没登陆，显示0并提示登录，否则根据账户ID请求钱包信息
     */
    private void loadWallet(){
        // The id is read again on every load, so a login finished on another screen is picked up.
        accountId = LoginStatus.getInstance().getUserId();
        if (!TextUtils.isEmpty(accountId)){
            dialogUtil.showDialog("LOADING");
            // Created once and reused for later loads.
            if (adapter==null)
                adapter = new WalletAdapter(this);
            adapter.loadWalletData(accountId);
        }else{
            // Not signed in: zero balances are shown, no request is made, and the login alert
            // appears.
            accountBalance.setText("￥0.00");
            depositBalance.setText("￥0.00");
            promptLogin();
        }
    }

    public void onClick(View view){
        if(!canClick())
            return;
        // Every view except back needs a signed-in account; without one, the login prompt replaces
        // the action.
        if (view.getId() != R.id.back && TextUtils.isEmpty(accountId)){
            promptLogin();
            return;
        }
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_add_into_acc:
                // Example: needMore 0.00 opens an "account" recharge with needMore 0.00. needMore
                // 500 with depositState other than 1 opens a "deposit" recharge carrying 500.
                if(walletModel.getNeedMore()==0.00||walletModel.getDepositState()==1){
                    openRecharge(accountId,"account",accountBalance.getText().toString(),0.00);}
                else {
                    openRecharge(accountId,"deposit",
                            depositBalance.getText().toString(), walletModel.getNeedMore());
                }
                break;
            case R.id.btn_manage_deposit:
                startActivity(new Intent(this, DistinctActivity.class));
                break;
        }
    }

    /**
     * The balance extra is the displayed text, so it includes the ￥ prefix added in updateWallet
     * or loadWallet.
     */
    public void openRecharge(String userId, String rechargeType, String balance, double needMore) {
        Intent intent = new Intent(WalletActivity.this, RechargeActivity.class);
        intent.putExtra("ACC_ID", userId);
        intent.putExtra("RECHARGE_TYPE", rechargeType);
        intent.putExtra("BALANCE",balance);
        intent.putExtra("NEED_MORE",needMore);
        WalletActivity.this.startActivity(intent);
    }
}
