/*
 * Lists the coupons available for one order and lets the user apply or cancel one. onCreate reads
 * the order id from the intent and creates the loading dialog and the CouponAdapter; onStart shows
 * the dialog and asks that adapter to load coupons for the order. onCouponsLoaded takes a load
 * result and switches between the list and the tips text, while showEmptyView inflates a
 * tap-to-retry view. Row taps and the cancel click go back through the CouponAdapter, each only
 * when canClick allows it.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.adapter.CouponAdapter;
import zl.fszl.yt.cn.rentcar.bean.GetCouponsByOrderResp;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.model.CouponModel;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;

/**
 * 优惠券页面
 */
public class CouponActivity extends MyBaseActivity {

    // Bound by CouponActivity$$ViewInjector
    ImageView backButton;
    TextView titleTv;
    TextView rightButton;

    ListView couponListView;
    TextView couponTipsTv;

    /**
     * Every dialog call in this class uses the single "LOADING" tag, so each show and dismiss
     * targets the dialog set up in onCreate.
     */
    DialogUtil loadingDialog;
    /**
     * Used for loading, applying and cancelling coupons, not as the ListView's adapter; the list
     * gets its own BaseAdapter in initListView.
     */
    CouponAdapter adapter;

    /**
     * Stays null until showEmptyView inflates the stub.
     */
    View emptyView;
    String orderId;
    /**
     * Replaced on each load that has coupons, and read by position from the list adapter and the
     * item click.
     */
    List<GetCouponsByOrderResp.ListEntity> coupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.inject(this);

        // Null when the intent has no "order_Id" extra; it is passed unchanged to every adapter
        // call.
        orderId = getIntent().getStringExtra("order_Id");
        loadingDialog = new DialogUtil(this);
        // The dialog is set up under the "LOADING" tag here, before onStart shows it by that tag.
        loadingDialog.showLoadingWithTag("LOADING", "加载中，请稍后...");
        initTitles();

        AppManager.getInstance().addActivity(this);

        // Must exist before onStart, which calls loadCouponsByOrder on it straight away.
        adapter = new CouponAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismissAll();
        if(adapter != null)
        {
            adapter.unregister();
        }
        // After reset every bound view field is null, so nothing should touch them once onDestroy
        // has run.
        ButterKnife.reset(this);
    }

    private void initTitles()
    {
        titleTv.setText("可用优惠劵");
        rightButton.setText("取消优惠劵");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen loads the order's coupons again.
        loadingDialog.showDialog("LOADING");
        adapter.loadCouponsByOrder(orderId);



    }

    public void onCouponsLoaded(CouponModel model)
    {
        // A null result goes through the same path as a model built from null, so it reaches the
        // hasCoupons check rather than throwing here.
        if(model == null)
        {
            model = new CouponModel(null);
        }
        // With no coupons the list is hidden and the tips text shown; otherwise the reverse, and
        // the new list is stored and a fresh list adapter is set.
        if(!model.hasCoupons())
        {
            couponListView.setVisibility(View.GONE);
            couponTipsTv.setVisibility(View.VISIBLE);
        }
        else
        {
            couponListView.setVisibility(View.VISIBLE);
            couponTipsTv.setVisibility(View.GONE);

            coupons = model.getCoupons();
            initListView();
        }
        // The dialog is dismissed in both branches, and any retry view left from an earlier empty
        // result is hidden.
        loadingDialog.dismissDialog("LOADING");

        if(emptyView != null)
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView()
    {
        loadingDialog.dismissDialog("LOADING");
        // ViewStub.inflate replaces the stub in the view tree, so later calls find null here and
        // keep the view inflated the first time.
        ViewStub viewStub = (ViewStub) findViewById(R.id.base_emptyview_stub);
        if(viewStub != null){
            emptyView = viewStub.inflate();
        }

        if(emptyView != null)
        {
            // A tap shows the dialog, hides the retry view and requests the order's coupons again.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.showDialog("LOADING");
                    emptyView.setVisibility(View.GONE);
                    adapter.loadCouponsByOrder(orderId);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadData() {

        // isLoaded comes from MyBaseActivity; a reload is only requested while it is false.
        if(!isLoaded)
        {
            loadingDialog.showDialog("LOADING");
            adapter.loadCouponsByOrder(orderId);
        }
    }

    private void initListView()
    {
        // A new BaseAdapter is built on each successful load, and it reads the coupons field at
        // the moment each row is drawn.
        couponListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null coupons list counts as zero rows.
                return coupons==null ? 0 : coupons.size();
            }

            @Override
            public Object getItem(int position) {
                return coupons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder viewHolder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.my_coupon_itemlayout);
                TextView moneyTv = viewHolder.getView(R.id.coupon_money, TextView.class);
                TextView typeTv = viewHolder.getView(R.id.coupon_type, TextView.class);
                TextView timeTv = viewHolder.getView(R.id.coupon_time, TextView.class);
                TextView descriptionTv = viewHolder.getView(R.id.usage_description, TextView.class);

                String money = coupons.get(position).getMoney();
                // Keeps the part before the first '.', e.g. "20.00" shows as "20"; a whole number
                // such as "20" shows as it is.
                moneyTv.setText(money.contains(".") ? money.substring(0, money.indexOf(".")) : money);
                typeTv.setText(coupons.get(position).getType());
                timeTv.setText(coupons.get(position).getUsefulDay());
                descriptionTv.setText(coupons.get(position).getDescribtion());
                return viewHolder.itemView;
            }
        });
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // canClick gates this tap as it does the button clicks in onClick.
                if(canClick())
                {
                    // Applies the tapped row's coupon ID to this order through the CouponAdapter.
                    adapter.useCoupon(orderId, coupons.get(position).getID());
                }

            }
        });
    }

    public void onClick(View view) {
        if(canClick())
        {
            // Ids other than back and faultrecoad do nothing.
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.faultrecoad://点击了取消优惠劵按钮
                    adapter.cancelCoupon(orderId);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
