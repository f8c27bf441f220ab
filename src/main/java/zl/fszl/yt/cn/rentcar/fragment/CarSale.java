/*
 * Shows the signed-in account's valid coupons in a list. onStart reads the account id from
 * preferences and either prompts for login or posts a coupon request. The reply comes back as a
 * GetCouponsEvent through EventBus, which fills coupons and switches between the list and the
 * lrCarsale layout. One DialogUtil holds both the loading and the login dialog under the keys
 * "LOADING" and "LOGIN", so each show is matched by a dismiss with the same key.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.HistoryActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetCouponsResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

/**
 * 我的优惠券列表
 */
public class CarSale extends MyBaseActivity {

    /**
     * Package-private rather than private so the view injector in this package can assign them;
     * they are null again after onDestroy's reset.
     */
    TextView tvExchangeRules;
    LinearLayout lrCarsale;
    ListView listviewCarsale;

    private final String tag = CarSale.class.getName();
    /**
     * Replaced as a whole by each successful response; the adapter reads this field each time it
     * draws, so it always shows the latest list.
     */
    List<GetCouponsResp.ListEntity> coupons;//保存优惠券列表

    DialogUtil dialogUtil;// 弹出对话框
    private BaseAction action;//获取coupons对象的接口

    private String accountId;//AccountID

    /**
     * Set to true on create and whenever onStart finds no login, and set to false after a
     * successful load.
     */
    private boolean firstLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon_list);
        ButterKnife.inject(this);

        assert findViewById(R.id.tv_title_head) != null;
        ((TextView) findViewById(R.id.tv_title_head)).setText("优惠");
        ((TextView) findViewById(R.id.tv_right_title)).setText("查看历史券");

        dialogUtil = new DialogUtil(this);
        // Pairs with unregister in onDestroy; without it onEventMainThread is never called and the
        // loading dialog stays open.
        EventBus.getDefault().register(this);

        action = new BaseAction<>();
        coupons = new ArrayList<>();

        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
    }

    @Override
    protected void initViews() {}

    @Override
    protected void initData() {}

    @Override
    public void onStart() {
        super.onStart();
        // Read on every onStart rather than once in onCreate, so coming back from LoginActivity
        // after signing in picks up the new id and loads the coupons.
        accountId = SPUtil.getString(this, "accountId");

        //如果没有登录则提示登录
        if (TextUtils.isEmpty(accountId)) {
            firstLoad = true;
            // Both buttons close the same "LOGIN" dialog; only confirm goes on to open the login
            // screen.
            dialogUtil.showAlert("LOGIN", "您没有登录，是否前往登录?", new DialogOnClickListener() {
                @Override
                public void onConfirm(View view) {
                    dialogUtil.dismissDialog("LOGIN");
                    //进入登录界面
                    Intent intent = new Intent(CarSale.this, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onCancel(View view) {
                    dialogUtil.dismissDialog("LOGIN");
                }
            });
            dialogUtil.showDialog("LOGIN");
        } else {
            //请求列表
            requestCoupons();
        }
    }

    /**
     * Sends the account id with Type "valid" and passes a new GetCouponsEvent, which returns
     * through onEventMainThread. That handler dismisses the "LOADING" dialog opened here.
     */
    private void requestCoupons() {
        //显示加载对话框
        dialogUtil.showDialog("LOADING");

        Map<String, String> map = new HashMap<>();

        Log.e(tag, "AccountID = " + accountId);
        Log.e(tag, "Type = valid");

        map.put("AccountId", accountId);
        map.put("Type", "valid");

        action.postAction(GetCouponsResp.class, "http://203.0.113.10:7775/FeeManager/GetCoupons", map, new GetCouponsEvent());
    }

    /**
     * Installs a new adapter on each call instead of notifying an existing one, so every
     * successful response rebuilds the whole list from the current coupons field.
     */
    private void bindCouponList() {
        listviewCarsale.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero rows, so the ListView draws nothing instead of
                // failing.
                if (coupons == null) {
                    return 0;
                } else {
                    return coupons.size();
                }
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
                // Each row comes from my_coupon_item through CommonViewHolder, which is given
                // convertView, and its four text views are filled from the coupon at position.
                CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.my_coupon_item);
                TextView tvCouponPrice = holder.getView(R.id.tv_coupon_price, TextView.class);
                TextView tvCouponTitle = holder.getView(R.id.tv_coupon_title, TextView.class);
                TextView tvCouponEnable = holder.getView(R.id.usefulDay, TextView.class);
                TextView tvCouponDes = holder.getView(R.id.tv_coupon_des, TextView.class);

                tvCouponPrice.setText(coupons.get(position).getMoney());
                tvCouponTitle.setText(coupons.get(position).getType());
                tvCouponEnable.setText(coupons.get(position).getUsefulDay());
                tvCouponDes.setText(coupons.get(position).getDescribtion());

                return holder.itemView;
            }
        });
    }

    /**
     * The view injector wires the back button and the right-hand title here, and canClick gates
     * every click before the switch.
     */
    public void onClick(View view) {
        if (!canClick()) return;

        switch (view.getId()) {
            case R.id.btn_back_round:
                //结束当前的Activity
                finish();
                break;
            // Opening the history screen needs an account id. Without one, the same login prompt
            // as in onStart is shown and the method returns early.
            case R.id.tv_right_title:
                //未登录提示登录
                if (TextUtils.isEmpty(accountId)) {
                    dialogUtil.showAlert("LOGIN", "您没有登录，是否前往登录?", new DialogOnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            dialogUtil.dismissDialog("LOGIN");
                            //进入登录界面
                            Intent intent = new Intent(CarSale.this, LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel(View view) {
                            dialogUtil.dismissDialog("LOGIN");
                        }
                    });
                    dialogUtil.showDialog("LOGIN");
                    return;
                }
                Intent intent = new Intent(this, HistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the reply to requestCoupons. Codes -2 and -1 show the event's error message and
     * leave the current list as it was. Code 0 takes the response's list. Any other code only
     * closes the loading dialog.
     */
    @Subscribe
    public void onEventMainThread(GetCouponsEvent getCouponsEvent) {
        //关闭加载对话框
        dialogUtil.dismissDialog("LOADING");
        switch (getCouponsEvent.getResultCode()) {
            case -2:
            case -1:
                ToastUtil.show(this, getCouponsEvent.getErrMsg());
                break;
            case 0:
                coupons = getCouponsEvent.getResp().getList();

                // With 0 coupons the list is hidden and lrCarsale is shown; with, for example, 3
                // coupons the list is shown and lrCarsale is hidden.
                if (coupons.size() == 0) {
                    listviewCarsale.setVisibility(View.GONE);
                    lrCarsale.setVisibility(View.VISIBLE);
                } else {
                    listviewCarsale.setVisibility(View.VISIBLE);
                    lrCarsale.setVisibility(View.GONE);
                }
                bindCouponList();

                if (firstLoad) {
                    firstLoad = false;
                }
                break;
        }
    }

    /**
     * 获取优惠券列表的事件
     */
    class GetCouponsEvent extends BaseEvent<GetCouponsResp> {
    }
}
