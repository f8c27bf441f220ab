/*
 * Shows service names from a string-array resource as a fixed vertical list with dividers, and
 * finishes when back is clicked. onCreate binds the views and sets the title, then
 * initRecyclerView sets up the list. initRecyclerView loads serviceNames before it creates the
 * adapter. The adapter reads that array through its activity reference for both the count and the
 * row text.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

public class NoDeductibleActivity extends MyBaseActivity {

    /**
     * Shared with the adapter. It must be set before the adapter is attached, because getItemCount
     * reads its length.
     */
    String[] serviceNames;

    TextView titleView;
    XRecyclerView recyclerView;

    private NoDeductibleActivity$MyRecyerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_deductible);
        setContentView(R.layout.activity_no_deductible_service);
        ButterKnife.inject(this);
        titleView.setText("不计免赔服务");
        initRecyclerView();

    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.no_deductible_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));

        // The rows come entirely from a resource array, so pull-to-refresh and load-more stay off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        serviceNames = getResources().getStringArray(R.array.no_deductible_services);
        adapter = new NoDeductibleActivity$MyRecyerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reached through the listener the injector installs; only the back id finishes the screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
