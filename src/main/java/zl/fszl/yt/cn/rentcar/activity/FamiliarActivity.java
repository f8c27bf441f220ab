/*
 * Shows a paged list of common questions fetched from the server. onCreate wires the views,
 * registers with EventBus and builds the recycler view. Each onStart clears the list and calls
 * requestData for page 1, which shows a loading dialog and posts the request through BaseAction.
 * The reply comes back as a FamiliarEvent in onEventMainThread, which uses loadType to replace or
 * extend questions and then notifies the adapter. A loading listener attached to the recycler view
 * handles pull-to-refresh and load-more.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.FamiliarResp;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class FamiliarActivity extends MyBaseActivity {

    ImageView backButton;
    TextView toptitle;
    TextView recordView;

    private final String tag = FamiliarActivity.class.getName();
    private DialogUtil dialog;
    private BaseAction action;
    private XRecyclerView listView;

    /**
     * Decides how the next reply is applied; it is read when the reply arrives, not when the
     * request is sent, so it must be set before requestData is called.
     */
    FamiliarActivity$Type loadType = FamiliarActivity$Type.REFRESH;

    /**
     * pageIndex counts the pages already shown, while requestPage is the page asked for in the
     * next request; a REFRESH reply resets pageIndex to 1 and each appended page adds one.
     */
    int pageIndex;
    int requestPage;
    List<FamiliarResp.ListBean> questions;
    private FamiliarActivity$MyRecyerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_healthy);
        ButterKnife.inject(this);
        // Registration happens before onStart sends the first request, so that reply cannot arrive
        // with no subscriber.
        EventBus.getDefault().register(this);
        AppManager.getInstance().addActivity(this);
        toptitle.setText("常见问题");
        dialog = new DialogUtil(this);
        pageIndex = requestPage = 1;
        action = new BaseAction<FamiliarResp>();
        // questions must exist before initRecyclerView, because the adapter reads its size as soon
        // as it is attached.
        questions = new ArrayList<>();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        dialog.dismissAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the screen comes to the foreground it starts over from page 1 in REFRESH mode.
        if (questions != null)
            questions.clear();
        loadType = FamiliarActivity$Type.REFRESH;
        requestPage = 1;
        requestData();
    }

    final void requestData() {
        dialog.showDialog("LOADING");
        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(requestPage));
        // The page size is fixed at 10 items per request.
        params.put("Count", "10");
        action
                .postAction(FamiliarResp.class, "http://203.0.113.10:7775/User/GetQuestion", params,
                        new FamiliarActivity$FamiliarEvent(this));
    }

    private void initRecyclerView() {
        listView = (XRecyclerView) findViewById(R.id.car_healthyinfo);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setItemAnimator(new DefaultItemAnimator());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.list_divider);
        listView.addItemDecoration(new DividerItemDecoration(drawable));
        listView.setRefreshProgressStyle(22);//设置下拉刷新动画
        listView.setLoadingMoreProgressStyle(22);//设置上拉加载更多动画
        listView.setLoadingListener(new FamiliarActivity$LoadingListener(this));
        adapter = new FamiliarActivity$MyRecyerAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    public void goBack() {
        // canClick comes from the base activity; when it returns false the click is ignored and
        // the screen stays open.
        if (canClick()) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(FamiliarActivity$FamiliarEvent event) {
        dialog.dismissDialog("LOADING");
        FamiliarResp resp = event.getResp();
        // Code 0 means a response body arrived, -1 logs the error message and shows a toast, -2
        // only shows a toast; any other code does nothing beyond closing the dialog.
        switch (event.getResultCode()) {
            case 0:
                // A reply whose IsSuccess is anything but "true" is ignored, which leaves the list
                // and the refresh indicators as they were.
                if (resp.getIsSuccess().equals("true")) {
                    switch (loadType) {
                        case REFRESH:
                            // REFRESH takes the reply's list object as questions instead of
                            // copying into the old list; the adapter still sees it because it
                            // reads activity.questions on every call.
                            questions = resp.getList();
                            listView.refreshComplete();
                            pageIndex = 1;
                            adapter.notifyDataSetChanged();
                            break;
                        case LOAD:
                            // Example: with SumPage 3, a request for page 4 shows the no-more
                            // toast and leaves the list alone, while a request for page 3 appends
                            // its items and raises pageIndex by one.
                            if (requestPage > resp.getSumPage()) {
                                ToastUtil.show(FamiliarActivity.this, "没有更多了");
                                listView.loadMoreComplete();
                            } else {
                                questions.addAll(resp.getList());
                                adapter.notifyDataSetChanged();
                                pageIndex += 1;
                            }
                            listView.loadMoreComplete();
                            break;
                    }
                }
                break;
            case -1:
                Log.e(tag, event.getErrMsg());
                ToastUtil.show(FamiliarActivity.this, "请求网络超时");
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
                break;
            case -2:
                ToastUtil.show(FamiliarActivity.this, "服务器无响应");
                listView.refreshComplete();
                listView.loadMoreComplete();
                break;
        }
    }
}
