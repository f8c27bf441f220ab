/*
 * Shows a titled screen with a fixed list of strings taken from the usercarlimit array. onCreate
 * sets the layout, binds the views through ButterKnife, sets the title and then builds the list.
 * The adapter and holder classes read the items field directly. A tap on the return button reaches
 * onClick, which closes the screen.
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

public class UserCarLimitActivity extends MyBaseActivity {

    TextView titleView;
    XRecyclerView recyclerView;
    /**
     * Shared with the adapter, which reads both its length and its entries; it stays null until
     * setupRecyclerView loads it.
     */
    String[] items;
    private UserCarLimitActivity$MyRecyerAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercarlimit);
        // Injection must come after setContentView, because the views are looked up in that
        // layout. It must also come before the title and list setup, which use the injected
        // fields.
        ButterKnife.inject(this);
        titleView.setText("用车限制");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.recyclerview_divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        // Both the load-more footer and the pull-to-refresh header are turned off, so the list
        // only shows the fixed rows.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // Loaded before the adapter is attached, because the adapter's count comes straight from
        // this array's length.
        items = getResources().getStringArray(R.array.usercarlimit);
        adapter = new UserCarLimitActivity$MyRecyerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void onClick(View view) {
        // Only the return button id is handled; any other view id falls through the switch and has
        // no effect.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
