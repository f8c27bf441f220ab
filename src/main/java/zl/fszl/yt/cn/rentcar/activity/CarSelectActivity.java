/*
 * Shows the cars a shop offers. onCreate binds the views and sets up a vertical list with gestures
 * off, backed by the shared carList. It then posts the shop id and search type from the launching
 * intent to a search endpoint, and a CarListCallback receives the response. The adapter formats
 * prices through formatNumber, and OnClick handles the back view and a retry from the no-info
 * layout.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.CarBean;

public class CarSelectActivity extends MyBaseActivity {

    TextView titleView;
    XRecyclerView recyclerView;
    LinearLayout noInfoLayout;

    /**
     * Sent as the Type parameter; each load replaces it with the intent's "type" extra, falling
     * back to 1.
     */
    private int searchType = 1;
    String address;
    String shopId;

    /**
     * Read directly by the adapter for counts and binding, so it must stay non-null.
     */
    ArrayList<CarBean> carList = new ArrayList<>();
    CarSelectActivity$MyRecyclerViewAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_select);
        // inject must follow setContentView because it looks the views up in that layout, and
        // initViews uses them next.
        ButterKnife.inject(this);

        initViews();
        loadCarList();
    }

    protected void initViews() {
        titleView.setText("车型选择");
        adapter = new CarSelectActivity$MyRecyclerViewAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.thin_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));
        // Load-more and pull-to-refresh are both turned off, so the list does not reload by
        // gesture.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void loadCarList() {
        // Extras are reread on every call, so a retry sends the same shop id and type; a missing
        // "shopId" puts null into the params map.
        shopId = getIntent().getStringExtra("shopId");
        searchType = getIntent().getIntExtra("type", 1);
        address = getIntent().getStringExtra("address");

        HashMap<String, String> params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("Type", (searchType) + "");

        OkHttpUtils.post().url("http://203.0.113.10:7775/OrderProcess/SearchCar").params(params).build()
                .execute(new CarSelectActivity$CarListCallback(this));
    }

    public void loadBatteryLevels(String carIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carNumList", carIds);
        OkHttpUtils.post()
                .url("http://203.0.113.20:8088/CarinfoMonitor1/getInfoController/GetSocInfo.mvc")
                .params(params)
                .build()
                .execute(new CarSelectActivity$BatteryLevelCallback(this));
    }

    /**
     * Rounds to at most two fraction digits in the default locale's style, dropping trailing
     * zeros: 30.0 gives "30" and 1234.567 gives "1,234.57" where commas group thousands.
     */
    public String formatNumber(double number) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(number);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.ll_no_info:
                loadCarList();
                // The empty view is hidden and the list shown straight away, before the new
                // request has answered.
                noInfoLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
