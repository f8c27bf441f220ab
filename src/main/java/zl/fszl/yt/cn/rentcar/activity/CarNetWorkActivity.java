/*
 * Shows a searchable, pull-to-refresh list of rental shops and opens the car model screen for the
 * tapped shop. onCreate reads coordinates and a keyword from the intent, sets up the dialog, the
 * search box and the list, then asks for page 0. requestShops posts the page, search text and
 * coordinates; the reply is handled in the EventBus subscriber onEventMainThread. That handler
 * reads the shared loadType and page fields to decide whether to replace or extend stores, which
 * the adapter reads directly.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.bean.StoreBean;
import zl.fszl.yt.cn.rentcar.constant.Request;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;

public class CarNetWorkActivity extends MyBaseActivity {


    ImageView backButton;
    TextView titleView;
    TextView faultRecordView;
    EditText searchEdit;


    private BaseAction action;

    private final String className = CarNetWorkActivity.class.getName();


    /**
     * REFRESH rebuilds the list from page 0 and LOAD appends the next page; loadType is set before
     * each request and read again when the reply arrives.
     */
    enum Type {
       LOAD,REFRESH
    };

    Type loadType = Type.REFRESH;


    private DialogUtil loadingDialog;

    private XRecyclerView recyclerView;

    private MyRecylerAdapter adapter;

    List<StoreBean> stores;

    String searchKeyword;
    /**
     * Serves both as the page number sent and as the count of non-empty pages received, because it
     * grows only when a reply has data: after two such replies it is 2, so the next load-more
     * sends Page=2.
     */
    int page;
    /**
     * Taken as strings from the "wd" and "jd" extras and either may be null.
     */
    String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_network);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AppManager.getInstance().addActivity(this);
        // Must run before the lines below that use searchEdit and titleView, because it assigns
        // those fields.
        ButterKnife.inject(this);
        // Registered before the first requestShops call so that its reply can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);

        Intent intent=getIntent();
        latitude=intent.getStringExtra("wd");
        longitude=intent.getStringExtra("jd");
        searchKeyword=intent.getStringExtra("tvSearch");
        // Only pre-fills the box; requestShops reads the box's current text, not searchKeyword.
        searchEdit.setText(searchKeyword);
        titleView.setText("选择有车网点");
        stores=new ArrayList<StoreBean>();
        action=new BaseAction();


        // Has to come before requestShops, which shows the dialog created here.
        initLoadingDialog();
        setEditorListener();

        initRecyclerView();

        page= 0;
        loadType=Type.REFRESH;
        requestShops();
    }


    private void setEditorListener(){
       searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
               //隐藏软键盘；
               ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               // Despite its name, keyCode holds the IME action id; other actions return false and
               // get default handling.
               if(keyCode== EditorInfo.IME_ACTION_SEARCH){
                   searchKeyword=searchEdit.getText().toString();
                   // Every search, an empty keyword too, starts again from the first page.
                   page=0;
                   loadType=CarNetWorkActivity.Type.REFRESH;
                   requestShops();
                   return true;
               }
               return false;
           }
       });
    }

    final void requestShops(){
        loadingDialog.showDialog("LOADING");
        Map<String, String> map = new HashMap<String, String>();
        // City is always the literal text "null", and an empty search box also sends "null" as the
        // Condition.
        map.put("City","null");

        map.put("Page",String.valueOf(page));

        // Read at request time, so a load-more sends whatever is typed now, even if it was never
        // submitted.
        map.put("Condition",TextUtils.isEmpty(searchEdit.getText().toString())?"null":searchEdit.getText().toString());

        // Each coordinate is checked on its own, so one can be sent without the other.
        if(!TextUtils.isEmpty(latitude)&&!TextUtils.equals(latitude, "4.9E-324")){
            map.put("Latitude",latitude);
        }
        if(!TextUtils.isEmpty(longitude)&&!TextUtils.equals(longitude, "4.9E-324")){
            map.put("Longitude",longitude);
        }
        // Returns nothing here; the outcome comes back through onEventMainThread.
        Request.postAction("http://203.0.113.10:7775/Account/SearchShops_YT", map, new BaseBean());
    }

    private void initLoadingDialog() {
        loadingDialog = new DialogUtil(this);
        // Sets up the "LOADING" dialog that requestShops shows and onEventMainThread dismisses.
        loadingDialog.showLoadingWithTag("LOADING", "加载中...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, results posted on EventBus no longer reach this activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        loadingDialog.dismissAll();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.pullToRefreshRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable divider= ContextCompat.getDrawable(this,R.drawable.shape_divider_2);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                    // Pull-down restarts from page 0, and the reply replaces the list.
                    page = 0;
                    loadType = Type.REFRESH;
                    requestShops();
            }

            @Override
            public void onLoadMore() {
                    // page is left unchanged, so this asks for the page after the last non-empty
                    // one.
                    loadType = Type.LOAD;
                    requestShops();
            }
        });

        adapter = new MyRecylerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the activity's stores list directly; every change to stores needs notifyDataSetChanged
     * for the list to match.
     */
    class MyRecylerAdapter extends RecyclerView.Adapter<MyViewHolder>{

        final CarNetWorkActivity activity;

        MyRecylerAdapter(CarNetWorkActivity activity) {
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_shop, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final StoreBean bean=stores.get(position);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded by canClick from the base activity, as the back button is.
                    if(canClick()){
                        // The id is turned into a string by concatenation; CarModelActivity
                        // receives it as the "ShopId" extra along with "ShopName".
                        String shopId=""+bean.getShopId();
                        String shopName=bean.getShopName();
                        Intent intent = new Intent(getApplicationContext(),CarModelActivity.class);
                        intent.putExtra("ShopId",shopId);
                        intent.putExtra("ShopName",shopName);
                        startActivity(intent);
                    }
                }
            });
            holder.addressView.setText(bean.getAddress());
            holder.shopNameView.setText(bean.getShopName());
            // The distance is hidden whenever the user's own location is missing or parses to
            // zero.
            if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude)||Double.valueOf(latitude)==0||Double.valueOf(longitude)==0){
                holder.distanceView.setVisibility(View.INVISIBLE);
            }else {
                // The server may give no distance or the literal text "null".
                if(TextUtils.isEmpty(bean.getDistance())||TextUtils.equals(bean.getDistance(),"null")){
                    holder.distanceView.setVisibility(View.INVISIBLE);
                }else {
                     // Under 1000 it is shown in metres, otherwise divided by 1000 with one
                     // decimal: 850 gives "850 m", 1500 gives "1.5km".
                     int distance=Integer.valueOf(bean.getDistance());
                    holder.distanceView.setVisibility(View.VISIBLE);
                    if(distance<1000){
                        holder.distanceView.setText(distance+" m");
                    }else {
                        DecimalFormat df=new DecimalFormat("#.0");
                        holder.distanceView.setText(df.format(distance/1000.0)+"km");
                    }
                }
            }

            holder.carNumberView.setText(bean.getCarNumber() +"辆可用");


        }

        @Override
        public int getItemCount() {
            return stores.size();
        }
    }

    /**
     * Finds its four text views once, so binding only sets their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        final CarNetWorkActivity activity;
        TextView addressView;
        TextView shopNameView;
        TextView distanceView;
        TextView carNumberView;
        MyViewHolder(CarNetWorkActivity activity, View itemView) {
            super(itemView);
            this.activity=activity;
            addressView= (TextView)itemView.findViewById(R.id.tvAddress);
            shopNameView= (TextView)itemView.findViewById(R.id.tvShopName);
            distanceView= (TextView)itemView.findViewById(R.id.tvDistance);
            carNumberView= (TextView)itemView.findViewById(R.id.tvCarNumber);
        }

    }

    /**
     * Wired to the back view by the injector; only the back id is handled.
     */
    public void onClick(View v){
        if(canClick()){
            switch(v.getId()){
                case R.id.back:
                    finish();
                    break;
            }
        }
    }

    //重写回退键；
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key closes the screen directly and returns true, so super.onKeyDown is not called
        // for it.
        if(keyCode==KeyEvent.KEYCODE_BACK){
           finish();
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Subscribe
    public void onEventMainThread(
            BaseBean<StoreBean> result ) {
        // On failure a toast is shown and only the animation matching loadType is stopped.
        if (result.isSuccess()) {
            switch (loadType){
                case REFRESH:
                    // An empty refresh empties the list and keeps `page`.
                    stores.clear();
                    // page advances only when rows arrive, so the next load-more asks for the
                    // following page.
                    if(result.getResultsData().size()>0){
                        stores.addAll(result.getResultsData());
                        page++;
                    }
                    recyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                    break;
                case LOAD:
                    if(result.getResultsData().size()>0){
                        stores.addAll(result.getResultsData());
                        page++;
                    }else {
                        // "No more data" is shown only after at least one page has loaded; an
                        // empty first load stays silent.
                        if(page>0){
                            ToastUtil.show(CarNetWorkActivity.this, "没有更多数据了");
                        }
                    }
                    recyclerView.loadMoreComplete();
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else{
            ToastUtil.show(CarNetWorkActivity.this, "服务器无响应");
            if(loadType== Type.REFRESH){
                recyclerView.refreshComplete();
            }else {
                recyclerView.loadMoreComplete();
            }
        }
        // Reached on every path, so the dialog shown by requestShops is always closed.
        loadingDialog.dismissDialog("LOADING");
    }


}
