/*
 * Lets an enterprise user confirm a pending car-rental order by choosing which company account
 * pays for it, or cancel the order. On creation it reads the rental details from the launching
 * intent and starts a five-minute countdown in the title bar. It then sends two POST requests, one
 * for the order and one for the user's enterprise accounts; the accounts fill the list. Tapping an
 * account sets chosenAccountId, and commit sends that id with the order id to the pay endpoint.
 * The cancel button, the back key and the countdown reaching zero all end in the same cancel
 * request, which closes the screen with RESULT_OK when it succeeds.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.CancleOrderBean;
import zl.fszl.yt.cn.rentcar.bean.CommitOrderBean;
import zl.fszl.yt.cn.rentcar.bean.EnterpriseInfoBean;
import zl.fszl.yt.cn.rentcar.bean.EnterpriseInfoBean.EnterpriseBean;
import zl.fszl.yt.cn.rentcar.bean.OrderInfoBean;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

//企业版申请用车
public class ApplyUseActivity extends MyBaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_pick_time)
    TextView tvPickTime;
    @InjectView(R.id.tv_pick_store)
    TextView tvPickStore;
    @InjectView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Created in initDialog; the "LOADING" and "CANCE_ORDER" tags used later with showDialog and
     * dismissDialog must match the tags given there.
     */
    DialogUtil dialogUtil;

    /**
     * Read from the intent extra "orderId" and sent with the order-info, pay and cancel requests.
     */
    String orderId;
    private String pickTime;
    private String returnTime;
    private String carShop;
    private String rentDeposit;
    private String rentFee;
    MyRecyclerAdapter adapter;

    /**
     * Business account id of the selected list row, or 0 when no row is selected; commit is
     * refused while it is 0.
     */
    int chosenAccountId;

    /**
     * Backing list for MyRecyclerAdapter; the account-info response appends to it, and each
     * entry's chose flag drives the row's selection icon.
     */
    ArrayList<EnterpriseBean> enterprises = new ArrayList<>();

    /**
     * Runs TimerRunnable and its one-second reschedules on the thread that created the activity,
     * so the countdown can update views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler();

    /**
     * Kept so the pending countdown can be removed before a new one starts and again in onDestroy.
     */
    private TimerRunnable timerRunnable;

    /**
     * initViews must run before the network loads, because their callbacks use adapter and the
     * text views it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_use_car);
        ButterKnife.inject(this);

        initViews();
        initDialog();

        loadOrderInfo();
        loadAccountInfo();
    }

    protected void initViews() {
        // All five rental values are plain string extras; a missing one stays null and shows as
        // the text "null" where it is concatenated in showRentInfo.
        orderId = getIntent().getStringExtra("orderId");

        pickTime = getIntent().getStringExtra("pickTime");
        returnTime = getIntent().getStringExtra("returnTime");
        carShop = getIntent().getStringExtra("carShop");
        rentDeposit = getIntent().getStringExtra("rentDeposit");
        rentFee = getIntent().getStringExtra("rentFee");
        showRentInfo();

        tvTitle.setText("申请用车");

        // Removes any countdown already posted so that two runnables never tick the same label at
        // once.
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }

        // 1000 ms × 60 × 5 = 300000 ms, which gives 300 one-second ticks before the order is
        // cancelled.
        long requiredTime = 1000 * 60 * 5;//申请用车5分钟之内有效
        timerRunnable = new TimerRunnable(this, requiredTime);
        // post runs the first tick right away, so the label shows 04分59秒 almost at once instead of
        // after a one-second wait.
        handler.post(timerRunnable);

        adapter = new MyRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable drawableDecoration = ContextCompat.getDrawable(this, R.drawable.driver);
        xRecyclerView.addItemDecoration(new DividerItemDecoration(drawableDecoration));
        // Paging and pull-to-refresh are turned off, since the account list is loaded once in
        // onCreate.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);

        xRecyclerView.setAdapter(adapter);
    }

    public void initDialog() {
        dialogUtil = new DialogUtil(this);
        dialogUtil.showLoadingWithTag("LOADING", null);
        // onConfirm dismisses the prompt and then always calls cancelOrder; the dismiss is skipped
        // while the activity is finishing, but the cancel request still goes out.
        dialogUtil.showAlert("CANCE_ORDER", "确定取消订单么?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View v) {
                if (!isFinishing()) {
                    dialogUtil.dismissDialog("CANCE_ORDER");
                }
                cancelOrder();
            }

            @Override
            public void onCancel(View v) {
                if (!isFinishing()) {
                    dialogUtil.dismissDialog("CANCE_ORDER");
                }
            }
        });
    }

    /**
     * Fills the four text fields only from the intent values held in fields, so calling it again
     * shows the same values.
     */
    final void showRentInfo() {
        tvPickTime.setText(pickTime + "--" + returnTime);
        tvPickStore.setText(carShop);
        tvRentMoney.setText(rentDeposit);
        tvMoney.setText(rentFee);
    }

    /**
     * Sends the stored account id and the order id. On a successful response it only redraws the
     * intent values through showRentInfo, and on a failure it shows a toast.
     */
    private void loadOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("AccountID", SPUtil.getString(this, "accountId"));
        params.put("OrderID", orderId);

        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/BusinessServer/GetBusinessOrderInfo")
                .params(params).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                // parseNetworkResponse has already turned the body into an OrderInfoBean, so the
                // cast here matches what parseOrderInfo returns.
                handleOrderInfo((OrderInfoBean) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseOrderInfo(response);
            }

            // Reads the whole response body as a string and maps it onto the bean with Gson; an
            // IOException here is thrown on to the library instead of reaching onResponse.
            OrderInfoBean parseOrderInfo(Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, OrderInfoBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(ApplyUseActivity.this, "获取订单信息失败");
            }

            void handleOrderInfo(OrderInfoBean bean) {
                if (bean.isSuccess()) {
                    showRentInfo();
                }
            }
        });
    }

    /**
     * Requests the enterprise accounts linked to the stored account id and appends them to
     * enterprises. Nothing here clears the list first, so running it a second time would add
     * duplicate rows.
     */
    public void loadAccountInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("AccountId", SPUtil.getString(this, "accountId"));

        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/BusinessServer/GetBusinessAccountInfo")
                .params(params).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                handleAccountInfo((EnterpriseInfoBean) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseAccountInfo(response);
            }

            EnterpriseInfoBean parseAccountInfo(Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, EnterpriseInfoBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(ApplyUseActivity.this, "获取企业账户失败");
            }

            void handleAccountInfo(EnterpriseInfoBean bean) {
                if (bean.isSuccess()) {
                    // A successful response with no accounts shows a toast and leaves the list
                    // empty, so commit cannot go through until an account exists.
                    if (bean.getResultsData().size() > 0) {
                        enterprises.addAll(bean.getResultsData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(ApplyUseActivity.this, "获取用户企业账户失败");
                    }
                }
            }
        });
    }

    /**
     * One handler for both buttons, told apart by view id; commit needs a selected account, and
     * cancel only opens the confirmation prompt.
     */
    @OnClick({R.id.btn_commit, R.id.btn_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (chosenAccountId != 0) {
                    commitOrder();
                } else {
                    ToastUtil.show(this, "请选择支付的企业账户");
                }
                break;
            case R.id.btn_cancel:
                dialogUtil.showDialog("CANCE_ORDER");
                break;
        }
    }

    public void commitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("AccountID", SPUtil.getString(this, "accountId"));
        // chosenAccountId is sent as its decimal string, for example 12 becomes "12".
        params.put("BussinessAccountID", String.valueOf(chosenAccountId));
        params.put("OrderID", orderId);

        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/BusinessServer/BusinessOrderPay")
                .params(params).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                handleCommitResult((CommitOrderBean) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseCommitResult(response);
            }

            CommitOrderBean parseCommitResult(Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, CommitOrderBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.show(ApplyUseActivity.this, "提交失败");
            }

            // On success it opens EnterpriseOrderVerifyActivity with the same order id and
            // finishes this screen. On failure it maps codes 100 to 105 (except 101) to toasts,
            // and any other code shows nothing.
            void handleCommitResult(CommitOrderBean bean) {
                if (bean.isSuccess()) {
                    Intent intent = new Intent(ApplyUseActivity.this, EnterpriseOrderVerifyActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    // Finishing here makes the next countdown tick see isFinishing and stop, so
                    // the order is not auto-cancelled after payment.
                    finish();
                } else {
                    if (bean.getCode() == 100) {
                        ToastUtil.show(ApplyUseActivity.this, "服务器维护中……");
                    } else if (bean.getCode() == 102) {
                        ToastUtil.show(ApplyUseActivity.this, "提交失败");
                    } else if (bean.getCode() == 103) {
                        ToastUtil.show(ApplyUseActivity.this, "订单异常");
                    } else if (bean.getCode() == 104) {
                        ToastUtil.show(ApplyUseActivity.this, "当前暂无可租车辆");
                    } else if (bean.getCode() == 105) {
                        ToastUtil.show(ApplyUseActivity.this, "企业余额不足");
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog until the request returns; both outcomes dismiss it. A successful
     * cancel returns RESULT_OK to the caller and closes the screen, and a refusal shows the
     * server's message.
     */
    public void cancelOrder() {
        dialogUtil.showDialog("LOADING");
        Map<String, String> params = new HashMap<>();
        params.put("OrderId", orderId);

        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/BusinessServer/CancelBusinessOrderNoPay")
                .params(params).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                handleCancelResult((CancleOrderBean) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseCancelResult(response);
            }

            CancleOrderBean parseCancelResult(Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(result, CancleOrderBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Any network or parse failure ends up here, and the only text shown is the
                // timeout message whatever the cause.
                dialogUtil.dismissDialog("LOADING");
                ToastUtil.show(ApplyUseActivity.this, "连接服务器超时");
            }

            void handleCancelResult(CancleOrderBean bean) {
                dialogUtil.dismissDialog("LOADING");
                if (bean.isSuccess()) {
                    ToastUtil.show(ApplyUseActivity.this, "取消订单成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(ApplyUseActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Removing the countdown here stops it from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);

        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Required overrides of the base activity; setup instead happens in initViews and initDialog,
     * called from onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * super is not called, so the back key never closes the screen directly and always asks
     * whether to cancel the order.
     */
    @Override
    public void onBackPressed() {
        dialogUtil.showDialog("CANCE_ORDER");
    }

    /**
     * Caches the name label and the selection button of one enterprise row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView businessName;
        ImageButton chooseButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            businessName = (TextView) itemView.findViewById(R.id.tv_business_name);
            chooseButton = (ImageButton) itemView.findViewById(R.id.btn_choose);
        }
    }

    /**
     * Reads enterprises directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {
        final ApplyUseActivity activity;

        public MyRecyclerAdapter(ApplyUseActivity activity) {
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item layout's own layout params are not
            // applied by a parent.
            View view = LayoutInflater.from(activity).inflate(R.layout.enterprise_item, null);
            return new MyViewHolder(view);
        }

        /**
         * Sets the icon from the bean's chose flag on every bind, so a recycled view always shows
         * the state of the item it now holds.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final EnterpriseBean bean = enterprises.get(position);
            holder.businessName.setText(bean.getBusinessName());
            if (bean.isChose()) {
                holder.chooseButton.setImageResource(R.drawable.circle_chose);
            } else {
                holder.chooseButton.setImageResource(R.drawable.circle_nochose);
            }
            holder.chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears it and resets chosenAccountId to 0, which
                    // blocks commit again.
                    if (bean.isChose()) {
                        bean.setChose(false);
                        chosenAccountId = 0;
                        adapter.notifyDataSetChanged();
                    } else {
                        bean.setChose(true);
                        // only one account can stay selected
                        for (int i = 0; i < enterprises.size(); i++) {
                            // Clears every other row so that at most one is chosen; with rows A,
                            // B, C and B chosen, tapping C sets C and clears A and B.
                            if (i != position) {
                                enterprises.get(i).setChose(false);
                            }
                        }

                        // The whole list is redrawn because the row that was cleared may be
                        // anywhere in it.
                        chosenAccountId = bean.getBusinessAccountId();
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return enterprises.size();
        }
    }

    /**
     * Static so that it holds only the explicit activity reference. It counts down in one-second
     * steps and calls cancelOrder when the time runs out.
     */
    private static class TimerRunnable implements Runnable {
        final ApplyUseActivity activity;
        private long remainingMillis;
        /**
         * The pattern shows only minutes and seconds of the remaining time, which is enough for
         * the five-minute limit.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("mm分ss秒", Locale.CHINA);

        TimerRunnable(ApplyUseActivity activity, long millis) {
            this.activity = activity;
            this.remainingMillis = millis;
            // The countdown label is shown as soon as a timer is created, before the first tick
            // sets its text.
            activity.tvTitleRight.setVisibility(View.VISIBLE);
        }

        @Override
        public void run() {
            // The next tick is scheduled first, and each exit path below removes it. Without that
            // removal the runnable would keep posting itself every second.
            activity.handler.postDelayed(this, 1000);
            if (activity.isFinishing()) {
                activity.handler.removeCallbacks(this);
                return;
            }

            // Each tick subtracts 1000 before formatting, so 300000 shows 04分59秒 on the first tick
            // and 00分00秒 on the 300th; the 301st tick finds 0 and cancels.
            if (remainingMillis > 0) {
                remainingMillis -= 1000;
                // The remaining milliseconds are wrapped in a Date only so that the formatter can
                // print them as minutes and seconds.
                Date date = new Date(remainingMillis);
                String time = dateFormat.format(date);
                activity.tvTitleRight.setText(time);
                if (activity.tvTitleRight.hasFocus()) {
                    activity.tvTitleRight.clearFocus();
                }
            } else {
                // time is up: the unpaid order is cancelled
                activity.handler.removeCallbacks(this);
                // The cancel runs without the confirmation dialog, and a successful response
                // closes the screen.
                activity.cancelOrder();
            }
        }
    }

}
