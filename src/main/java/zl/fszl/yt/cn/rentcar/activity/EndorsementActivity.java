/*
 * Shows the logged-in account's traffic violation records in a vertical list. initViews sets up
 * the list and calls loadPeccancies, which posts the account name, parses the JSON reply with Gson
 * and fills the shared peccancies list that the adapter reads. An empty or failed load swaps the
 * list for a tappable empty view, and tapping it calls loadPeccancies again. Tapping a row opens
 * PeccancyDetailActivity for a result, and onActivityResult writes the returned record back at
 * clickedPosition. The first row also carries a summary of the record count and the summed fines
 * and points.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.PeccancyResultResp;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class EndorsementActivity extends MyBaseActivity {
    /**
     * Scales dp by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel for positive input: at density 1.5, 10dp gives 15.5 and so 15, and at density 2.0 it
     * gives 20.5 and so 20.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    // Bound by EndorsementActivity$$ViewInjector
    TextView titleView;
    XRecyclerView recyclerView;
    LinearLayout emptyView;

    private DialogUtil dialog;
    MyRecylerAdapter adapter;
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Backing data for MyRecylerAdapter. It is refilled on each successful load and patched per
     * item by onActivityResult, and the adapter reads it directly, so a change shows only after
     * notifyDataSetChanged.
     */
    ArrayList<PeccancyResultResp.Peccancy> peccancies = new ArrayList<>();
    KProgressHUD progressHud;

    private final String TAG = EndorsementActivity.class.getName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endorsement);
        // Must run before titleView or any other bound field is used, because those fields stay
        // null until the injector fills them.
        ButterKnife.inject(this);

        titleView.setText("违章记录");

        initViews();
    }

    protected void initViews() {
        progressHud = new KProgressHUD(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中，请稍后...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ContextCompat.getDrawable(this, R.drawable.shap_item_divider);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setRefreshProgressStyle(22);// 设置下拉刷新Progress的样式
        recyclerView.setLoadingMoreProgressStyle(22);
        // With pull-to-refresh and load-more both off, the list is fetched only here and again
        // when the empty view is tapped.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter = new MyRecylerAdapter();
        recyclerView.setAdapter(adapter);
        dialog = new DialogUtil(this);
        dialog.showLoadingWithTag("LOADING", "加载中...");
        loadPeccancies();
    }

    public void loadPeccancies() {
        progressHud.show();
        Map<String, String> params = new HashMap<>();
        // AccountName is the value saved under loginCode through SPUtil, and it is the only
        // parameter posted.
        params.put("AccountName", SPUtil.getString(EndorsementActivity.this, "loginCode"));
        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/ViolationServer/ViolationRecord")
                .params(params)
                .build()
                .execute(new Callback() {
                    @Override public void onResponse(Object response) {
                        handleResponse((PeccancyResultResp) response);
                    }

                    // Turns the raw reply into a PeccancyResultResp. onResponse then receives that
                    // same object typed as Object and casts it back, so the two methods must agree
                    // on the type.
                    @Override public Object parseNetworkResponse(Response response) throws IOException {
                        return parseResponse(response);
                    }

                    public PeccancyResultResp parseResponse(Response response) throws IOException {
                        String str = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(str, PeccancyResultResp.class);
                    }

                    @Override public void onError(Call call, Exception e) {
                        if (emptyView == null) return; // the screen was closed, its views released
                        progressHud.dismiss();
                        ToastUtil.show(BMapManager.getContext(), "连接服务器超时");
                        // Showing the empty view on a failure gives the user something to tap, and
                        // its click handler retries the load.
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    public void handleResponse(PeccancyResultResp response) {
                        if (emptyView == null) return; // the screen was closed, its views released
                        progressHud.dismiss();
                        if (response.isSuccess()) {
                            // Clearing first makes a retry replace the old records instead of
                            // adding to them.
                            peccancies.clear();
                            // An empty result shows the empty view in place of a blank list.
                            if (response.getResultsData().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                peccancies.addAll(response.getResultsData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // When the server reports failure, the current list and view
                            // visibility stay as they were, and only the server's message is
                            // shown.
                            ToastUtil.show(BMapManager.getContext(), response.getMsg());
                        }
                    }
                });
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {

    }

    // Wired to the back button and the empty view by EndorsementActivity$$ViewInjector
    public void onClick(View view) {
        // Row clicks do not come through here; each row gets its own listener in onBindViewHolder.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.linearNoendorsement:
                loadPeccancies();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // reset nulls the bound views, and that is what lets the network callbacks detect a closed
        // screen and return early.
        ButterKnife.reset(this);
        dialog.dismissAll();
        progressHud.dismiss();
    }

    /**
     * Adapter position of the row last opened in the detail screen. The row click listener writes
     * it and onActivityResult reads it.
     */
    int clickedPosition = 0;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 is the one the row click listener uses when it opens
                // PeccancyDetailActivity.
                case 0:
                    // The size check covers a list that was reloaded shorter while the detail
                    // screen was open. The returned extra replaces the record in place.
                    if (peccancies.size() > clickedPosition){
                        peccancies.set(clickedPosition, (PeccancyResultResp.Peccancy) data.getSerializableExtra("peccancy"));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels below each row, fixed at 10dp through dp2px when the decoration is built.
         */
        int spacing;

        public SpaceItemDecoration(int space) {
            spacing = dp2px(EndorsementActivity.this, 10);
        }

        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int count = 0;
            count = adapter.getItemCount();
            int position = parent.getChildAdapterPosition(view);
            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            // Position 0 gets no bottom gap and every later position gets spacing below it. Left
            // and top offsets are always zero.
            if (position == 0) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = spacing;
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeView, statusView, summaryView, behaviorView, addressView;
        LinearLayout detailLayout;

        MyViewHolder(View v) {
            super(v);
            timeView = (TextView) v.findViewById(R.id.tv_item_peccancy_datetime);
            summaryView = (TextView) v.findViewById(R.id.tv_item_peccancy_behavior_number);
            behaviorView = (TextView) v.findViewById(R.id.tv_item_peccancy_content);
            addressView = (TextView) v.findViewById(R.id.tv_item_peccancy_location);
            statusView = (TextView) v.findViewById(R.id.tv_item_peccancy_status);
            detailLayout = (LinearLayout) v.findViewById(R.id.linear_item_peccancy_summary);
        }
    }

    class MyRecylerAdapter extends RecyclerView.Adapter<MyViewHolder> {

        MyRecylerAdapter() {
        }

        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EndorsementActivity.this).inflate(R.layout.item_peccancy, parent, false);
            return new MyViewHolder(view);
        }

        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Only the first row shows the summary block, because it describes the whole list
            // rather than one record.
            if (position == 0) {
                holder.detailLayout.setVisibility(View.VISIBLE);
            } else {
                holder.detailLayout.setVisibility(View.GONE);
            }
            final PeccancyResultResp.Peccancy peccancy = peccancies.get(position);
            holder.timeView.setText(peccancy.getV_Time());
            // Status codes 0 to 3 each map to a label; any other code sets no text.
            if (TextUtils.equals(peccancy.getStatus(), "0")) {
                holder.statusView.setText("待处理");
            } else if (TextUtils.equals(peccancy.getStatus(), "1")) {
                holder.statusView.setText("代办中");
            } else if (TextUtils.equals(peccancy.getStatus(), "2")) {
                holder.statusView.setText("审核中");
            } else if (TextUtils.equals(peccancy.getStatus(), "3")) {
                holder.statusView.setText("已完成");
            }
            // Totals are summed over the whole list on every bind, even for rows whose summary is
            // hidden, and each V_Money and V_Mark must parse as a float. With money 200 and 50 and
            // marks 3 and 0, penaltyTotal is 250.0 and scoreTotal is 3.0. They show as 250.0元 and
            // 3.0分, since float concatenation keeps the decimal.
            float penaltyTotal = 0;
            float scoreTotal = 0;
            for (int i = 0; i < peccancies.size(); i++) {
                penaltyTotal += Float.valueOf(peccancies.get(i).getV_Money());
                scoreTotal += Float.valueOf(peccancies.get(i).getV_Mark());
            }
            // The count's color span covers exactly its digits: 12 records give a two-character
            // span.
            SpannableString behaviorRecord = new SpannableString(peccancies.size() + "");
            behaviorRecord.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
                    String.valueOf(peccancies.size()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString behaviorPenalty = new SpannableString(penaltyTotal + "元");
            // Unlike the count's span, the fine and score spans run to the full string length, so
            // the unit character is colored too.
            behaviorPenalty.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
                    behaviorPenalty.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString behaviorScore = new SpannableString(scoreTotal + "分");
            behaviorScore.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0,
                    behaviorScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.summaryView.setText("共");
            holder.summaryView.append(behaviorRecord);
            holder.summaryView.append("条违章信息，累计罚金：");
            holder.summaryView.append(behaviorPenalty);
            holder.summaryView.append(",累计扣分：");
            holder.summaryView.append(behaviorScore);
            holder.behaviorView.setText(peccancy.getV_Behavior());
            holder.addressView.setText(peccancy.getV_Address());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // canClick, from the base activity, decides whether the detail screen opens.
                    // position is captured at bind time and stored in clickedPosition, so the
                    // result lands on the right record.
                    if (canClick()) {
                        clickedPosition = position;
                        Intent intent = new Intent(getApplicationContext(), PeccancyDetailActivity.class);
                        intent.putExtra("peccancy", peccancy);
                        startActivityForResult(intent, 0);
                    }
                }
            });
        }

        /**
         * The row count comes straight from peccancies, so it matches what is drawn only after
         * notifyDataSetChanged.
         */
        @Override public int getItemCount() {
            return peccancies.size();
        }
    }
}
