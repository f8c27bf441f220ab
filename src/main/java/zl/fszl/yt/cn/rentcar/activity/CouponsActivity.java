/*
 * Shows coupons fetched from the server and lets the user apply one to an order. Intent extras
 * read in initViews choose the mode: an order ID lists that order's coupons and makes tapping one
 * post it to the order, isHistoryCoupon lists the account's coupons with Type unvalid, and
 * otherwise the account's valid coupons are listed. loadCoupons fills couponList, the list
 * MyRecyclerViewAdapter reads, and toggles the empty-state layout; useCoupon posts the choice and
 * closes the screen on success. ButterKnife injection must run before initViews, which uses the
 * bound views.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.CouponBean;
import zl.fszl.yt.cn.rentcar.bean.UseCouponBean;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;

public class CouponsActivity extends MyBaseActivity {


    TextView tvTitle;
    TextView tvTitleRight;
    XRecyclerView xRecyclerView;
    LinearLayout llNoInfo;

    MyRecyclerViewAdapter adapter;

    /**
     * Set from the order_Id extra; a non-empty value switches loading to the order endpoint and
     * makes list items tappable to apply a coupon.
     */
    String orderId;
    /**
     * True for the screen opened from the right title button; selects the unvalid query and the
     * used-coupon background.
     */
    boolean isHistoryCoupon;
    /**
     * From the isUseCoupon extra; turns the right title button into a cancel action that posts
     * CouponId "0".
     */
    private boolean isUseCoupon;

    /**
     * Backing data for the adapter; showCoupons only appends to it, and bindCoupon reads it by
     * position.
     */
    ArrayList<CouponBean.CouponInfoBean> couponList = new ArrayList<CouponBean.CouponInfoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        // Must come before initViews, which dereferences the injected fields.
        ButterKnife.inject(this);
        initViews();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    protected void initViews() {
        orderId = getIntent().getStringExtra("order_Id");
        isHistoryCoupon = getIntent().getBooleanExtra("isHistoryCoupon", false);
        isUseCoupon = getIntent().getBooleanExtra("isUseCoupon", false);
        tvTitle.setText("优惠券");
        // isUseCoupon decides the right button's label first; with an order ID and no isUseCoupon
        // the label keeps whatever the layout gives it.
        if (isUseCoupon) {
            tvTitleRight.setText("取消优惠券");
        } else {
            if (TextUtils.isEmpty(orderId)) {
                tvTitleRight.setText("查看历史券");
            }
        }

        adapter = new MyRecyclerViewAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable divider_drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        // Each item gets a bottom offset of 20dp, converted to pixels by Util.dp2px, which makes
        // the gap between coupon cards.
        xRecyclerView.addItemDecoration(new SpacesItemDecoration(Util.dp2px(this, 20.0F)));
        // Both pull gestures are off, so the list changes only through loadCoupons.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);

        xRecyclerView.setAdapter(adapter);
        loadCoupons();
    }

    /**
     * Chooses the endpoint and POST parameters from the mode, parses the reply into CouponBean in
     * the callback and hands it to showCoupons.
     */
    public void loadCoupons() {

        Map<String, String> mapPostParams = new HashMap<>();

        String url = null;
        // History mode wins: with isHistoryCoupon true the order ID is ignored and the account ID
        // from SPUtil is sent with Type unvalid.
        if (isHistoryCoupon) {
            mapPostParams.put("AccountId", SPUtil.getString(CouponsActivity.this, "accountId"));
            mapPostParams.put("Type", "unvalid");
            url = "http://203.0.113.10:7775/FeeManager/GetCoupons";
        } else {


            // An order ID queries by order instead of by account; both branches then send Type
            // valid.
            if (!TextUtils.isEmpty(orderId)) {
                mapPostParams.put("OrderId", orderId);
                url = "http://203.0.113.10:7775/FeeManager/GetCouponsByOrder";
            } else {
                mapPostParams.put("AccountId", SPUtil.getString(CouponsActivity.this, "accountId"));
                url = "http://203.0.113.10:7775/FeeManager/GetCoupons";

            }
            mapPostParams.put("Type", "valid");
        }

        OkHttpUtils.post()
                .url(url)
                .params(mapPostParams)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        return parseCouponBean(response);
                    }

                    public CouponBean parseCouponBean(Response response) throws IOException {
                        // The body is read whole into a string, and Gson maps it onto CouponBean
                        // by field name.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, CouponBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Every request failure shows the same timeout toast; the list and empty
                        // view stay as they were.
                        ToastUtil.show(CouponsActivity.this.getApplicationContext(), "连接服务器超时");

                    }

                    @Override
                    public void onResponse(Object response) {
                        showCoupons((CouponBean) response);
                    }

                    public void showCoupons(CouponBean couponBean) {
                        // A reply with success false changes nothing on screen; a null or empty
                        // list shows llNoInfo, which retries the load when tapped.
                        if (couponBean.isSuccess()) {
                            if (couponBean.getList() != null && couponBean.getList().size() > 0) {
                                // Appends to the current entries rather than replacing them, then
                                // redraws the whole list.
                                couponList.addAll(couponBean.getList());
                                adapter.notifyDataSetChanged();
                                llNoInfo.setVisibility(View.GONE);
                            } else {
                                llNoInfo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the current orderId with the given coupon ID; on success the screen closes, otherwise
     * the server's message is toasted. Called with a list item's ID or, from the cancel button,
     * with "0".
     */
    public void useCoupon(String couponId) {

        Map<String, String> mapPostParams = new HashMap<>();
        mapPostParams.put("OrderId", orderId);
        mapPostParams.put("CouponId", couponId);
        OkHttpUtils.post()
                .url("http://203.0.113.10:7775/FeeManager/UseCoupon")
                .params(mapPostParams)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        return parseUseCouponBean(response);
                    }

                    public UseCouponBean parseUseCouponBean(Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(json, UseCouponBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.show(CouponsActivity.this.getApplicationContext(), "连接服务器超时");

                    }

                    @Override
                    public void onResponse(Object response) {
                        handleUseResult((UseCouponBean) response);
                    }

                    public void handleUseResult(UseCouponBean useCouponBean) {
                        if (useCouponBean.isSuccess()) {
                            finish();
                        } else {
                            ToastUtil.show(CouponsActivity.this.getApplicationContext(), useCouponBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Adds space only below every item, including the last; the other sides of the offset are left
     * untouched.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }

    /**
     * Renders couponList through MyViewHolder; count and positions come straight from that list,
     * so notifyDataSetChanged must follow every change to it.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter {


        public MyRecyclerViewAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCoupon((MyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return inflateViewHolder(viewGroup, viewType);
        }

        public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the layout attributes on the item's root are not applied
            // against the RecyclerView.
            View view = LayoutInflater.from(CouponsActivity.this).inflate(R.layout.item_coupons, null);
            return new MyViewHolder(view);
        }

        public void bindCoupon(MyViewHolder holder, int position) {
            final CouponBean.CouponInfoBean couponBean = couponList.get(position);
            holder.tvMoney.setText(couponBean.getMoney());
            // The money value serves both as the amount text and as the start of the name, e.g. a
            // money of 10 gives 10元车辆代金券.
            holder.tvCouponName.setText(couponBean.getMoney() + "元车辆代金券");
            holder.tvUsefulDay.setText(couponBean.getUsefulDay());
            holder.tvDescription.setText(couponBean.getDescribtion());
            // History mode shows the used-coupon background; every other mode shows the normal
            // one.
            if (CouponsActivity.this.isHistoryCoupon) {
                holder.llBackground.setBackgroundResource(R.mipmap.used_coupon_background);
            } else {
                holder.llBackground.setBackgroundResource(R.mipmap.coupons_background);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing without an order ID, so the plain account list and the
                    // history list are display-only.
                    if (!TextUtils.isEmpty(orderId)) {
                        CouponsActivity.this.useCoupon(couponBean.getID());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return CouponsActivity.this.couponList.size();
        }
    }
    /**
     * Finds the item's five views once per inflated row, so binding a recycled row skips the
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvCouponName;
        TextView tvUsefulDay;
        TextView tvDescription;
        LinearLayout llBackground;

        public MyViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
            tvUsefulDay = (TextView) view.findViewById(R.id.tv_useful_day);
            tvDescription = (TextView) view.findViewById(R.id.tv_desc);
            llBackground = (LinearLayout) view.findViewById(R.id.ll_background);
        }
    }

    /**
     * Receives the three clicks wired up by the view injector and dispatches on the view ID.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // In cancel mode posts CouponId "0" for this order; otherwise opens a new instance
                // of this screen in history mode, which carries no order ID.
                if (isUseCoupon) {
                    useCoupon("0");
                } else {
                    Intent intent = new Intent(CouponsActivity.this, CouponsActivity.class);
                    intent.putExtra("isHistoryCoupon", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_no_info:
                // Tapping the empty-state layout retries the same request for the current mode.
                loadCoupons();
                break;

        }
    }
}
