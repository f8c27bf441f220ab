/*
 * Shows a fixed, read-only list of vehicle charge explanations. onCreate sets the layout, binds
 * the views, sets the title and builds the list. initRecyclerView reads two parallel string arrays
 * from resources, titles and descriptions, and the inner adapter pairs them by index into rows of
 * a vertical XRecyclerView with dividers. Pull-to-refresh and load-more are turned off, so the
 * rows come only from those arrays.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;

/**
 * 车辆收费说明
 */
public class ChargeDescriptionActivity extends MyBaseActivity {

    // Bound by ChargeDescriptionActivity$$ViewInjector
    TextView titleTv;
    XRecyclerView recyclerView;

    /**
     * Parallel arrays: row i shows titles[i] above descriptions[i]; the row count comes from
     * descriptions alone, so titles needs at least as many entries.
     */
    String[] descriptions;
    String[] titles;
    private MyRecyerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_description);
        // Must follow setContentView so the injector can find the views; titleTv and recyclerView
        // stay null until this runs.
        ButterKnife.inject(this);
        titleTv.setText("车辆收费说明");
        // Reads recyclerView, so it has to come after the injection above.
        initRecyclerView();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_horizontal_cccccc);
        recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        // With paging and refresh both off, the list never asks for more data and shows only the
        // resource arrays loaded below.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        //adapter
        descriptions = getResources().getStringArray(R.array.charge_description);
        titles = getResources().getStringArray(R.array.theme_charge_description);
        // The arrays are filled before the adapter is attached, because getItemCount reads
        // descriptions.length as soon as the list queries it.
        adapter = new MyRecyerAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadData() {

    }

    /**
     * Click handler forwarded by the view injector; only a view whose id is R.id.back finishes the
     * activity, any other id falls through the switch.
     */
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Row holder; the black colour and fake-bold title are set once when the holder is made, so
     * recycled rows keep that style.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;
        TextView subtitleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);

            titleView.setTextColor(getResources().getColor(android.R.color.black));//把主题颜色换成黑色
            titleView.getPaint().setFakeBoldText(true);//设置加粗
        }
    }

    /**
     * Has no data of its own; every row and the row count are read from the outer activity's
     * arrays.
     */
    private class MyRecyerAdapter extends RecyclerView.Adapter<MyViewHolder>
    {

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType)
        {
            // Inflating with a null root means the root layout_ attributes of the row layout are
            // not applied from a parent.
            return new MyViewHolder(LayoutInflater.from(ChargeDescriptionActivity.this).inflate(R.layout.my_xrecyclerview_itemlayout, null, false));
        }

        public void bindItem(final MyViewHolder holder, final int position)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.titleView.setText(titles[position]);
            holder.subtitleView.setText(descriptions[position]);


        }

        @Override
        public int getItemCount() {
            // An empty descriptions array gives an empty list.
            return descriptions.length;
        }
    }


}
