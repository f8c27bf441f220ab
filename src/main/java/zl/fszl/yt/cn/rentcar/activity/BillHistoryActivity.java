/*
 * Shows the invoice history of the saved account. onCreate sets the layout, binds the views and
 * calls initData. initData sets the title, reads the account id from SPUtil and posts it to the
 * invoice service. Gson turns the JSON reply into a BillHistoryResp: a successful reply with a
 * list fills the ListView through refreshBillList, and a reply whose result code is "false" swaps
 * the list for the empty layout. Tapping a row opens BillDetailsActivity for that invoice, and the
 * back icon finishes the activity.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.BillHistoryResp;
import zl.fszl.yt.cn.rentcar.bean.BillHistoryResp$ListBean;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class BillHistoryActivity extends MyBaseActivity {

    /**
     * Read from SPUtil under "accountId" in setupTitleAndAccount and sent as the AccountId
     * parameter, so it must be set before requestBillHistory runs.
     */
    private String accountId;
    /**
     * Set only from a successful reply and read by both the adapter and the row click listener; it
     * stays null until then.
     */
    List<BillHistoryResp$ListBean> bills;
    ImageView backIcon;
    TextView titleText;
    TextView faultRecordText;
    ListView billListView;
    LinearLayout billNullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_history);
        // Views must be bound before initData, because setupTitleAndAccount writes to titleText.
        ButterKnife.inject(this);

        initData();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {

    }

    protected void initData() {
        // The order matters: the account id is read here first, and requestBillHistory then sends
        // it.
        setupTitleAndAccount();
        requestBillHistory();
    }

    private void requestBillHistory() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/User/GetAllInvoices")
                .addParams("AccountId", accountId)
                .build()
                .execute(new Callback<BillHistoryResp>() {
                    @Override
                    public BillHistoryResp parseNetworkResponse(Response response) throws IOException {
                        return parseBillHistory(response);
                    }

                    public BillHistoryResp parseBillHistory(Response response) throws IOException {
                        // Reads the whole body as text and maps it onto BillHistoryResp with a new
                        // Gson instance; a failed body read is thrown as IOException.
                        String billHistoryRespText = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(billHistoryRespText, BillHistoryResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(BillHistoryActivity.this, "链接服务器超时");
                    }

                    @Override
                    public void onResponse(BillHistoryResp billHistoryResp) {
                        handleBillHistory(billHistoryResp);
                    }

                    public void handleBillHistory(BillHistoryResp billHistoryResp) {
                        // Only two reply shapes change the screen. isSuccess "true" with
                        // resut_code "success" shows the list, and isSuccess "true" with "false"
                        // shows the empty layout; any other combination does nothing.
                        if (billHistoryResp.getIsSuccess().equals("true") && billHistoryResp.getResut_code().equals("success")) {
                            bills = billHistoryResp.getList();
                            refreshBillList();
                        } else if (billHistoryResp.getIsSuccess().equals("true") && billHistoryResp.getResut_code().equals("false")) {
                            // no invoices: show the empty view instead of the list
                            billListView.setVisibility(View.GONE);
                            billNullLayout.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    private void setupTitleAndAccount() {
        titleText.setText("开票历史");
        // Stores the saved account id for the request that initData starts next.
        accountId = SPUtil.getString(getApplicationContext(), "accountId");
    }

    final void refreshBillList() {
        // A new adapter is built each time a list arrives. It reads the bills field directly, so
        // rows always show whatever bills holds when they are drawn.
        BaseAdapter billAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Null bills gives an empty list rather than a failure.
                return bills == null ? 0 : bills.size();
            }

            @Override
            public Object getItem(int position) {
                return bills.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Row ids are simply positions; for example, the third row has id 2.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row views are fetched by id through CommonViewHolder, and its itemView is the
                // row that is returned.
                CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.item_bill_history);
                TextView contentText = holder.getView(R.id.billContent, TextView.class);
                TextView moneyText = holder.getView(R.id.billItemMoney, TextView.class);
                TextView statusText = holder.getView(R.id.billStatus, TextView.class);
                TextView timeText = holder.getView(R.id.billItemTime, TextView.class);

                contentText.setText(bills.get(position).getContent());
                // The currency suffix is appended as text; for example, a money value of "128"
                // shows as "128元".
                moneyText.setText(bills.get(position).getMoney() + "元");
                statusText.setText(bills.get(position).getStatus());
                timeText.setText(bills.get(position).getTime());
                return holder.itemView;
            }
        };
        billListView.setAdapter(billAdapter);
        billAdapter.notifyDataSetChanged();

        // The listener looks up the row in bills at tap time and passes its invoiceId to
        // BillDetailsActivity under the "invoiceId" extra.
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillHistoryActivity.this, BillDetailsActivity.class);
                intent.putExtra("invoiceId", bills.get(position).getInvoiceId());
                startActivity(intent);
            }
        });
    }

    public void onClick(View view) {
        // canClick comes from MyBaseActivity, and when it returns false the click is dropped. Only
        // the back id is handled, and it closes the activity.
        if (!canClick()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
