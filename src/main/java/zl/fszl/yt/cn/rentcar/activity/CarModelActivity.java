/*
 * Shows the car models offered by one shop. onCreate binds the views, registers with EventBus,
 * reads the shop and order-mode extras and posts a search request whose reply comes back as a
 * CarModelEvent. The event handler hides the loading view and, on success, fills the recycler list
 * through MyRecyclerAdapter, whose row clicks read mShopId, mShopName and mMakeOrderExtra from
 * this activity. EventBus registration in onCreate is paired with unregistration in onDestroy, and
 * view injection with reset.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.CarModelResp;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.SunBabyLoadingView;

public class CarModelActivity extends MyBaseActivity{
    ImageView backButton;

    TextView tvTitle;

    TextView faultRecord;

    XRecyclerView lvCarList;

    SunBabyLoadingView loadView;

    /**
     * These three fields are filled from intent extras in onCreate and read by ItemClickListener
     * when it starts the next screen.
     */
    String mShopId;
    String mShopName;
    /**
     * "reserve" sends row taps to ReservationActivity and any other value to MakeOrderNowActivity;
     * "immediately" also blocks models that have zero cars.
     */
    String mMakeOrderExtra;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_car_model_list);

        // Must run before tvTitle and loadView are used below, since injection is what assigns
        // them.
        ButterKnife.inject(this);

        // Registered before the request is posted, so this activity is already subscribed when the
        // reply event arrives.
        EventBus.getDefault().register(this);

        tvTitle.setText("车型选择");

        // The loading view stays visible until onEventMainThread hides it, whatever the result.
        loadView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        mShopId = intent.getStringExtra("ShopId");
        mShopName = intent.getStringExtra("ShopName");
        mMakeOrderExtra = intent.getStringExtra("make_order_extra");

        // A missing or empty extra defaults to immediate mode, so ItemClickListener's zero-car
        // check applies.
        if (TextUtils.isEmpty(mMakeOrderExtra)){
            mMakeOrderExtra = "immediately";
        }

        loadCarModels(mShopId);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends the shop id as the single "ShopId" parameter; a null id is put into the map as it is.
     */
    private void loadCarModels(String shopId){
        Map<String,String> params = new HashMap<>();
        params.put("ShopId",shopId);

        // The CarModelEvent passed here is the type onEventMainThread subscribes to, which is how
        // the reply reaches this activity.
        new BaseAction<CarModelResp>().postAction(CarModelResp.class, "http://203.0.113.10:7775/Account/SearchCar",params,new CarModelEvent(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up a vertical list with pull-to-refresh and load-more turned off, so it shows one fixed
     * result; a null list becomes an empty one inside the adapter.
     */
    private void showCarList(List<CarModelResp.ListBean> lists){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvCarList.setLayoutManager(linearLayoutManager);

        lvCarList.setItemAnimator(new DefaultItemAnimator());

        Drawable drawable = ContextCompat.getDrawable(this,R.drawable.shape_divider_gray);
        lvCarList.addItemDecoration(new DividerItemDecoration(drawable));

        lvCarList.setLoadingMoreEnabled(false);
        lvCarList.setPullRefreshEnabled(false);

        MyRecyclerAdapter myRecyclerAdapter = new MyRecyclerAdapter(this,lists);
        lvCarList.setAdapter(myRecyclerAdapter);
    }

    public void onClick(View view){
        if (!canClick()) return;

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Result code 0 shows the list, -1 and -2 show a timeout toast, and any other code only hides
     * the loading view.
     */
    @Subscribe
    public void onEventMainThread(CarModelEvent carModelEvent){
        loadView.setVisibility(View.GONE);
        switch (carModelEvent.getResultCode()){
            // success
            case 0:
                CarModelResp carModelResp = carModelEvent.getResp();

                showCarList(carModelResp.getList());
                break;
            // request failed
            case -2:
            case -1:
                ToastUtil.show(getApplicationContext(),"连接服务器超时");
                break;
        }
    }

    /**
     * The back key finishes the activity directly and returns true, so the event goes no further.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
