/*
 * Shows the traffic-violation screen: a fixed title and a plain vertical list of entries read from
 * the traffics string array, with the back view closing the screen. Views are bound by
 * TrafficActivity$$ViewInjector, and the adapter reads titles from this activity.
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

public class TrafficActivity extends MyBaseActivity {

    TextView titleView;
    XRecyclerView recyclerView;

    private TrafficActivity$MyRecyerAdapter adapter;
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        ButterKnife.inject(this);
        // The title is set after inject, because titleView is null until then.
        titleView.setText("交通违章处理");
        initRecyclerView();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));
        // Load-more and pull-to-refresh are turned off, so the XRecyclerView behaves as a static
        // list.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // titles must be filled before setAdapter, since the adapter's getItemCount reads its
        // length.
        titles = getResources().getStringArray(R.array.traffics);
        adapter = new TrafficActivity$MyRecyerAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reached through the click listener installed by the injector; only the back id does
     * anything.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }

    }


}
