/*
 * Shows a titled screen with a fixed list of strings from the fault array. onCreate sets the
 * layout, binds the views, adds this activity to AppManager's shared instance, sets the title, and
 * loads items before building the list. The adapter and holder read items directly. The return
 * button reaches onBackClick through the injector's listener.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.manager.AppManager;

/**
 * 计价说明Activity
 */

public class ValuationActivity extends MyBaseActivity {

    TextView faultRecordView;
    TextView titleView;
    ImageView backView;
    /**
     * Read by the adapter for its row count and row text. It is set in onCreate before
     * setupRecyclerView attaches the adapter.
     */
    String[] items;
    private XRecyclerView recyclerView;
    private ValuationActivity$MyRecyerAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuation);
        // Must follow setContentView so the ids resolve in activity_valuation. It must also
        // precede the title text, which uses the injected titleView.
        ButterKnife.inject(this);
        AppManager.getInstance().addActivity(this);
        titleView.setText("计价说明");
        // Must come before setupRecyclerView, because the adapter attached there takes its count
        // and rows from this array.
        items = getResources().getStringArray(R.array.fault);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The list view is found by id here rather than injected. That id must match the
        // list in activity_valuation, or the cast and setup below fail.
        recyclerView = (XRecyclerView) findViewById(R.id.valuation_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.recyclerview_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        // Load-more and pull-to-refresh are both turned off, so the list only shows the fixed
        // rows.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // The adapter keeps a reference to this activity rather than a copy of items, so it reads
        // whatever array the field holds at bind time.
        adapter = new ValuationActivity$MyRecyerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finishes only when canClick() allows it; otherwise the back tap has no effect.
     */
    public void onBackClick() {
        if (canClick()) {
            finish();
        }
    }
}
