/*
 * Shows the logged-in account's past coupons in a list. onCreate builds a login prompt and a
 * loading spinner, then reads the stored account id. An empty id shows the prompt, whose confirm
 * button opens LoginActivity. Otherwise loadCoupons posts the id and a fixed type, and Gson parses
 * the reply. handleCoupons then stores the list in coupons, reverses it and installs an adapter
 * that reads that field on each row. onClick handles only the back icon.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetCouponsResp;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;
import zl.fszl.yt.cn.rentcar.view.dialog.view.NormalAlertDialog;

public class HistoryActivity extends MyBaseActivity {

    ImageView backImage;
    TextView titleView;
    TextView faultRecordView;
    ListView historyList;
    LinearLayout emptyLayout;
    /**
     * Referenced inside its own listener. That works because the listener runs only on a button
     * press, after the builder's result has been assigned.
     */
    NormalAlertDialog loginDialog;

    private String accountId;
    final String TAG = HistoryActivity.class.getName();
    /**
     * Stays null until a successful reply; the adapter's getCount checks for null and reports zero
     * rows.
     */
    List<GetCouponsResp.ListEntity> coupons;
    KProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.inject(this);
        titleView.setText("优惠历史");

        loginDialog = new NormalAlertDialog.Builder(this)
                .setHeightRatio(0.23f).setWidthRatio((float) 0.65).setTitleVisible(true)
                .setTitleText("温馨提示").setTitleTextColor(R.color.dialog_text)
                .setContentText("您没有登录，是否前往登录?").setContentTextColor(R.color.dialog_text)
                .setConfirmButtonText("确定").setConfirmButtonTextColor(R.color.dialog_text)
                .setCancelButtonText("取消").setCancelButtonTextColor(R.color.dialog_text)
                .setOnClickListener(new DialogOnClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        // The dialog is dismissed before LoginActivity starts, and this activity
                        // stays beneath it in the back stack.
                        loginDialog.dismiss();
                        Intent intent = new Intent(HistoryActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(View v) {
                        loginDialog.dismiss();
                    }
                })
                .build();
        // Compared with "" below: an empty stored id is treated as not logged in, and no request
        // is made.
        accountId = SPUtil.getString(this, "accountId");
        progressHud = new KProgressHUD(this);
        // setCancellable(true) lets the user dismiss the spinner; the request keeps running, and
        // handleCoupons calls dismiss again.
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        if (accountId.equals("")) {
            loginDialog.show();
        } else {
            loadCoupons();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    private void loadCoupons() {
        // Shown before the request and dismissed in both onError and handleCoupons, so every reply
        // path hides it.
        progressHud.show();
        // Fixed value sent as the Type parameter; the screen always requests this one category.
        String type="unvalid";
        OkHttpUtils.post().url("http://203.0.113.10:7775/FeeManager/GetCoupons")
                .addParams("AccountId", accountId)
                .addParams("Type", type)
                .build()
                .execute(new Callback<GetCouponsResp>() {
                    @Override
                    public void onResponse(GetCouponsResp response) {
                        handleCoupons(response);
                    }

                    @Override
                    public GetCouponsResp parseNetworkResponse(Response response) throws IOException {
                        return parseCoupons(response);
                    }

                    public GetCouponsResp parseCoupons(Response response) throws IOException {
                        String json = response.body().string();
                        // Logs the raw body at error level, tagged with the class name, before
                        // parsing.
                        Log.e(TAG, json);
                        return new Gson().fromJson(json, GetCouponsResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        progressHud.dismiss();
                        ToastUtil.show(HistoryActivity.this, "连接服务器超时");
                    }

                    public void handleCoupons(final GetCouponsResp resp) {
                        progressHud.dismiss();
                        if (resp.getIsSuccess().equals("true")) {
                            coupons = resp.getList();
                            // For an empty list the ListView is hidden and the empty layout shown.
                            // The reverse and the adapter setup still run and produce zero rows.
                            if (coupons.size() == 0) {
                                historyList.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            // Reverses the list in place, so rows appear in the opposite of the
                            // server's order: a reply of A, B, C shows as C, B, A.
                            Collections.reverse(coupons);
                            setupAdapter();
                        } else {
                            String message = resp.getMessage();
                            ToastUtil.show(HistoryActivity.this, message);
                        }
                    }
                });
    }

    final void setupAdapter() {
        // A new adapter is built on each call. Every method reads the coupons field when it runs,
        // not a copy taken here.
        historyList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return coupons == null ? 0 : coupons.size();
            }

            @Override
            public Object getItem(int position) {
                return coupons.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row position doubles as the item id, so ids are not stable across reloads.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Gets the recycled convertView and the row layout; the holder's itemView is the
                // row returned below.
                CommonViewHolder h = CommonViewHolder.obtain(convertView, parent
                        .getContext(), R.layout.item_coupon);
                TextView tv_prize=h.getView(R.id.tv_prize,TextView.class);
                TextView tv_date=h.getView(R.id.tv_date,TextView.class);
                TextView tv_type=h.getView(R.id.tv_type,TextView.class);
                TextView tv_status=h.getView(R.id.tv_status,TextView.class);
                // Each row shows the entry's money, useful-day, type and status values as they
                // arrive, with no formatting.
                tv_prize.setText(coupons.get(position).getMoney());
                tv_date.setText(coupons.get(position).getUsefulDay());
                tv_type.setText(coupons.get(position).getType());
                tv_status.setText(coupons.get(position).getStatus());
                return h.itemView;
            }
        });
    }


    public void onClick(View view) {
        // Only the back icon has a case; any other view id, including the header label's, does
        // nothing after canClick.
        if(!canClick()) return;
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
