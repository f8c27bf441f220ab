/*
 * Shows the account's paged consumption history in a pull-to-refresh list. onStart resets to page
 * 1 in REFRESH mode and calls loadData, which posts AccountId and PageIndex to the server along
 * with a GetDistinctListEvent. The result reaches onEventMainThread through EventBus, which reads
 * loadType to decide whether the page replaces items or is appended, then stops the list's
 * spinners. items is package-visible state that the adapter reads directly.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.RechargeResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class DistinctActivity extends MyBaseActivity {

    /**
     * Not injected by ButterKnife; initRecyclerView looks it up itself.
     */
    XRecyclerView recyclerView;
    TextView tipsView;

    ImageView backButton;
    TextView titleView;
    TextView faultRecordView;

    private DistinctActivity$MyRecyerAdapter adapter;
    List<RechargeResp.ListBean> items;
    /**
     * Page number sent with the next request, reset to 1 in onStart; in LOAD mode it is compared
     * with the server's total page count.
     */
    int pageIndex;
    /**
     * Pages held since the last refresh: set to 1 on a REFRESH result and incremented on each
     * appended LOAD page.
     */
    int lastLoadedPage;
    DistinctActivity$Type loadType = DistinctActivity$Type.REFRESH;
    private final String TAG = DistinctActivity.class.getName();
    private String accountId;
    private KProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distinct);
        // Must follow setContentView so the injected views exist in the layout.
        ButterKnife.inject(this);
        // Unregistered in onDestroy, so results arriving after that are not delivered here.
        EventBus.getDefault().register(this);

        titleView.setText("消费明细");
        // Created before initRecyclerView so the adapter's getItemCount has a list to read.
        items = new ArrayList<>();
        accountId = SPUtil.getString(this , "accountId");
        pageIndex = lastLoadedPage = 1 ;
        initRecyclerView();
        // Reassigns the id with surrounding whitespace trimmed; this is the value loadData sends.
        accountId = SPUtil.getString(getApplicationContext(), "accountId").trim();
        // Built in onCreate so it exists before onStart, whose loadData shows it.
        progressHud = new KProgressHUD(this);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载中，请稍后...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        progressHud.dismiss();
    }

    @Override
    protected void onBindViews() {

    }

    @Override
    protected void onInitListeners() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the first page is fetched again and then
        // replaces the list.
        if (items != null) items.clear();
        loadType = DistinctActivity$Type.REFRESH;
        pageIndex = 1;
        loadData();
    }

    protected final void loadData() {
        // Shown per request and dismissed at the start of the handler for every result code.
        progressHud.show();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("AccountId", accountId);
        paramsMap.put("PageIndex", pageIndex + "");
        BaseAction baseAction = new BaseAction();
        // The result arrives in onEventMainThread, which subscribes to this event type.
        baseAction.postAction(RechargeResp.class, "http://203.0.113.1:7775/FeeManager/GetConsumptionDetail", paramsMap, new DistinctActivity$GetDistinctListEvent(this));
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.layout_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Drawable divider = ContextCompat.getDrawable(this, R.drawable.recycler_view_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadingListener(new DistinctActivity$LoadingListener(this));
        adapter = new DistinctActivity$MyRecyerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void onBackClicked() {
        // canClick comes from the base class; finish runs only when it returns true.
        if (canClick()) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(DistinctActivity$GetDistinctListEvent event) {
        progressHud.dismiss();
        Log.e(TAG, "RecordEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                // Both spinners are stopped because this handler cannot tell whether a refresh or
                // a load-more started the request.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                break;
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                break;
            case 0:
                // 请求成功
                RechargeResp resp = event.getResp();
                if (resp.getIsSuccess().equals("true")) {
                    switch (loadType) {
                        case REFRESH:
                            // Replaces the list reference; the adapter reads activity.items, so it
                            // sees the new list without being handed it.
                            items = resp.getList();
                            recyclerView.refreshComplete();
                            lastLoadedPage = 1 ;
                            // Example: a first page with no rows shows tipsView, and any rows hide
                            // it again.
                            if (items.isEmpty()) {
                                tipsView.setVisibility(View.VISIBLE);
                            } else {
                                tipsView.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case LOAD:
                            // Example: with a total of 3 pages, pageIndex 4 only shows the toast,
                            // while pageIndex 3 appends its rows and increments lastLoadedPage.
                            if (pageIndex > resp.getTotalPage()) {
                                ToastUtil.show(BMapManager.getContext(), "没有更多了");
                                recyclerView.loadMoreComplete();
                            } else {
                                items.addAll(resp.getList());
                                lastLoadedPage ++ ;
                                adapter.notifyDataSetChanged();
                            }
                            // Runs in both branches, so the load-more spinner always stops after a
                            // LOAD result.
                            recyclerView.loadMoreComplete();
                            break;
                    }
                }
                break;
        }
    }
}
