/*
 * Shows a fixed list of agreement entries. onCreate sets the layout, injects the views, sets the
 * header text and then builds the list. initRecyclerView loads titles and descriptions from
 * string-array resources before it creates the adapter, which reads those arrays from the
 * activity. The list is vertical, uses a divider decoration and has pull-to-refresh and load-more
 * turned off. A click on the back view finishes the activity.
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

public class AgreementActivity extends MyBaseActivity{


    XRecyclerView recyclerView;

    TextView titleView;


    private AgreementActivity$MyRecyerAdapter adapter;

    String[] titles;

    String[] descriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        // Injection must follow setContentView, because the views are found in the inflated
        // layout, and it must precede any use of titleView or recyclerView.
        ButterKnife.inject(this);

        titleView.setText("会员协议");

        initRecyclerView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.empty_divider);

        recyclerView.addItemDecoration(new DividerItemDecoration(drawable));

        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

       // The arrays are filled before setAdapter, so getItemCount never reads a null titles array.
       titles    = getResources().getStringArray(R.array.host_title);
        descriptions = getResources().getStringArray(R.array.host_description);


        adapter = new AgreementActivity$MyRecyerAdapter(this);

        recyclerView.setAdapter(adapter);


    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }




}
