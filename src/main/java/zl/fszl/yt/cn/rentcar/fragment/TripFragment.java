/*
 * Shows a paged list of trips fetched from a server, picking the endpoint and the response field
 * by tripType: 0 reads the personal list, any other value reads the business results. The first
 * fetch is deferred until the fragment first becomes visible to the user. Pull-to-refresh resets
 * pageIndex to 1 and replaces the shared trips list, while load-more appends to it. loadMode is
 * set just before each loadData call, and the asynchronous callback reads it to pick its branch
 * and the XRecyclerView completion call. Tapping a row opens an activity chosen by order status
 * and tripType, unless the last response reported sameDevice false, in which case the re-login
 * alert is shown instead.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.ApplyUseActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MyTravelActivity;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.activity.TripDetailActivity;
import zl.fszl.yt.cn.rentcar.bean.TripBean;
import zl.fszl.yt.cn.rentcar.bean.TripInfoBean;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.constant.RequestCode;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

/**
 * Suppresses the lint check that flags fragments built through a constructor with arguments, since
 * this class declares only the two-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class TripFragment extends Fragment{
    
    /**
     * Supplied by the constructor rather than taken from getActivity; used to inflate rows, build
     * intents, read stored preferences and show toasts.
     */
    Context context;
    
    XRecyclerView recyclerView;

    LinearLayout emptyLayout;
    
    MyRecyerAdapter adapter;
    
    DialogUtil dialogUtil;

    /**
     * Next page to request, counted from 1. Refresh resets it to 1 and a non-empty refresh bumps
     * it to 2. Every successful load-more then adds one, so after refresh and two load-mores it is
     * 4.
     */
    int pageIndex = 1;

    /**
     * Backing list read by the adapter by position. A non-empty refresh clears and refills it;
     * load-more appends to it. Callers must notify the adapter after each change.
     */
    ArrayList<TripBean> trips = new ArrayList<>();

    //当前加载方式：刷新或加载更多
    int refreshMode = 0;
    int loadMoreMode = 1;
    /**
     * Starts equal to refreshMode, so the deferred first load and the empty-layout retry are
     * handled as refreshes unless a load-more ran earlier.
     */
    int loadMode = 0;
    
    //是否只加载一次?用于fragment的懒加载
    private boolean firstLoad=true;
    
    int tripType;//0：个人行程；其他：企业订单

    /**
     * Overwritten from every parsed response, success or not. While false, row taps show the
     * SAME_DEVICE alert instead of navigating, and only a RESULT_OK return from login sets it back
     * to true.
     */
    boolean sameDevice = true;

    public TripFragment(Context context, int tripType) {
        this.context = context;
        this.tripType = tripType;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with a null root, so the layout's own root layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_trip, null);

        recyclerView = (XRecyclerView)view.findViewById(R.id.recycler_view);

        emptyLayout = (LinearLayout)view.findViewById(R.id.empty_layout);

        dialogUtil = new DialogUtil(getActivity());

        // Registers the tagged dialogs that the row click handler later shows by tag.
        initDialogs();
        
        adapter = new MyRecyerAdapter();
        
        recyclerView.setAdapter(adapter);
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        
        recyclerView.setLayoutManager(linearLayoutManager);
        
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.recycler_view_divider);

        recyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Restarts at page 1 and marks refresh mode before the request, so the callback
                // replaces the list rather than appending to it.
                pageIndex = 1;
                
                loadMode = refreshMode;
                
                loadData();

            }

            @Override
            public void onLoadMore() {

                // pageIndex is left alone because it already points at the next unseen page.
                loadMode = loadMoreMode;

                loadData();
            }
        });


        // Tapping the empty placeholder retries from page 1 and shows the list again before the
        // request returns. The callback hides it again if the result is still empty.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pageIndex = 1;

                emptyLayout.setVisibility(View.GONE);

                recyclerView.setVisibility(View.VISIBLE);
                
                loadData();
            }
        });

        return view;
    }

    /**
     * Registers dialogs with DialogUtil under string tags: a loading indicator and the re-login
     * alert. The SAME_DEVICE tag is what the row click uses to show the alert again, and what both
     * of its buttons use to dismiss it.
     */
    private void initDialogs() {

        dialogUtil = new DialogUtil(getActivity());

        dialogUtil.showLoadingWithTag("LOADING", "加载中...");

        dialogUtil.showAlert("SAME_DEVICE", "您的账号在其他设备登录，请重新登录", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {

                dialogUtil.dismissDialog("SAME_DEVICE");

                Intent intent = new Intent(getActivity(), LoginActivity.class);

                // Started for a result so that onActivityResult can set sameDevice back to true
                // when login succeeds.
                startActivityForResult(intent, RequestCode.LOGIN);
            }

            @Override
            public void onCancel(View view) {
                
                dialogUtil.dismissDialog("SAME_DEVICE");
                
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        // firstLoad limits this to the first time the page becomes visible. Later visibility
        // changes do not reload, and refreshing is left to the user.
        if (isVisibleToUser&&firstLoad) {
            firstLoad = false;
            Log.e("tripfragment:visiable",""+tripType);
            loadData();
        }
    }

    /**
     * Posts a form with PageIndex, DeviceNo and AccountId to the endpoint for tripType. AccountId
     * falls back to an empty string when none is stored. The response is parsed into a
     * TripInfoBean and handed to handleResult, which branches on the loadMode that was current
     * when the response arrived.
     */
    public void loadData() {
        
        Map<String, String> map = new HashMap<>();

        String url;
        
        if (tripType==0) {
            url = "http://203.0.113.10:7775/User/MyTrips_";
        } else {
            url = "http://203.0.113.10:7775/BusinessServer/GetBusinessOrderList";
        }
        
        map.put("PageIndex", String.valueOf(pageIndex));
        map.put("DeviceNo", Util.getDeviceId(context));
        map.put("AccountId", SPUtil.getStringWithDefault(context, "accountId", ""));

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);

        postFormBuilder.params(map).build().execute(new Callback() {
            
            @Override
            public Object parseNetworkResponse(Response response)
                    throws IOException {

                // OkHttpUtils calls this off the main thread, so the body is read and parsed by
                // Gson there. The returned object is what onResponse receives.
                return parseTripInfo(response);
            }
            
            public TripInfoBean parseTripInfo(Response response) throws IOException {
                
                String res = response.body().string();
                
                return new Gson().fromJson(res, TripInfoBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {

                // On a network or parse failure only the matching spinner is stopped. trips,
                // pageIndex and the visible views stay as they were.
                if (loadMode==refreshMode) {

                    recyclerView.refreshComplete();

                } else {

                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(Object object) {

                handleResult((TripInfoBean)object);
            }
            
            public void handleResult(TripInfoBean tripInfoBean) {

                // Assigned before the success check, so a failed response can still block row
                // taps.
                sameDevice = tripInfoBean.isSameDevice();
                
                if (tripInfoBean.isSuccess()) {

                    // A refresh replaces the list only when the page is non-empty. A null or empty
                    // page shows the placeholder and leaves trips and pageIndex untouched.
                    if (loadMode == refreshMode) {

                        if (tripType==0) {
                            
                            if (tripInfoBean.getList() != null && tripInfoBean.getList().size() != 0) {
                                
                                // Page 1 succeeded, so the next load-more will ask for page 2.
                                pageIndex++;
                                
                                emptyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                
                                trips.clear();
                                trips.addAll(tripInfoBean.getList());

                                adapter.notifyDataSetChanged();
                                
                            } else {

                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            
                        } else {
                            
                            // Business orders arrive in getResultsData instead of getList;
                            // otherwise the handling matches the personal branch.
                            if (tripInfoBean.getResultsData() != null && tripInfoBean.getResultsData().size()>0) {
                                
                                pageIndex++;
                                
                                emptyLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                
                                trips.clear();
                                trips.addAll(tripInfoBean.getResultsData());
                                
                                adapter.notifyDataSetChanged();
                                
                            } else {

                                emptyLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                        
                        recyclerView.refreshComplete();
                        
                    } else {

                        // Load-more appends whatever arrived and advances pageIndex even when the
                        // page was null or empty. For example, an empty page 3 still moves
                        // pageIndex to 4.
                        recyclerView.loadMoreComplete();
                        
                        if (tripType==0) {
                            
                            if (tripInfoBean.getList() != null) trips.addAll(tripInfoBean.getList());
                            
                        } else {
                            
                            if (tripInfoBean.getResultsData() != null) trips.addAll(tripInfoBean.getResultsData());
                        }
                        
                        adapter.notifyDataSetChanged();
                        
                        pageIndex++;
                    }

                } else {

                    // When the server reports failure, a refresh swaps to the empty placeholder,
                    // while a load-more keeps the list and toasts the server's message.
                    if (loadMode == refreshMode) {

                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.refreshComplete();

                    } else {

                        recyclerView.loadMoreComplete();
                        ToastUtil.show(context, tripInfoBean.getMessage());
                    }
                }
            }
        });
    }
    
    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only RESULT_OK returns are acted on. An APPLY_USE return reloads from page 1 in refresh
        // mode, and a LOGIN return re-enables row taps. Other request codes, such as PAY, cause
        // nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.APPLY_USE) {
                pageIndex = 1;
                loadMode = refreshMode;
                loadData();
            } else if (requestCode == RequestCode.LOGIN) {
                sameDevice = true;
            }
        }
    }

    /**
     * Binds rows straight from the fragment's trips list and reads tripType and sameDevice at bind
     * or click time.
     */
    private class MyRecyerAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
          
            return new MyViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.recycler_trip_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The click listener is rebuilt on every bind because holders are recycled across
            // positions.
            final TripBean tripItem = trips.get(position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {

                    // The account id is read when the row is tapped, so it reflects any login
                    // completed since the list loaded.
                    String accountId = SPUtil.getString(getActivity(), "accountId");
                    
                    // Routing by order status: 0 does nothing. 1 opens PayActivity for a result
                    // (personal) or ApplyUseActivity (business). 2 opens BLEActivity (personal) or
                    // ApplyUseActivity for an APPLY_USE result. 3 opens BLEActivity for both. 4
                    // opens MyTravelActivity (personal) or BLEActivity (business). 5 to 7 open
                    // TripDetailActivity. Any other value does nothing.
                    if (sameDevice) {
                        if (tripItem.getOrderStatus() == 0) {
                            // do nothing
                        } else if (tripItem.getOrderStatus() == 1) {
                            if (tripType == 0) {
                                Intent intent = new Intent(context,
                                        PayActivity.class);
                                // The order id is passed as a string built by concatenation.
                                // PayActivity and BLEActivity read the key order_Id, and for
                                // personal trips also account_id. The other activities receive
                                // orderId.
                                intent.putExtra("order_Id",
                                        tripItem.getOrderID() + "");
                                intent.putExtra("account_id", accountId);
                                startActivityForResult(intent,
                                        RequestCode.PAY);
                            } else {
                                Intent intent = new Intent(context,
                                        ApplyUseActivity.class);
                                intent.putExtra("orderId",
                                        tripItem.getOrderID() + "");
                                startActivity(intent);
                            }
                        } else if (tripItem.getOrderStatus() == 2) {
                            if (tripType == 0) {
                                Intent intent = new Intent(context,
                                        BLEActivity.class);
                                intent.putExtra("order_Id",
                                        tripItem.getOrderID() + "");
                                intent.putExtra("account_id", accountId);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(context,
                                        ApplyUseActivity.class);
                                intent.putExtra("orderId",
                                        tripItem.getOrderID() + "");
                                // 返回后刷新
                                startActivityForResult(intent, RequestCode.APPLY_USE);
                            }

                        } else if (tripItem.getOrderStatus() == 3) {
                            if (tripType == 0) {
                                Intent intent = new Intent(context,
                                        BLEActivity.class);
                                intent.putExtra("order_Id",
                                        tripItem.getOrderID() + "");
                                intent.putExtra("account_id", accountId);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(context,
                                        BLEActivity.class);
                                intent.putExtra("order_Id",
                                        tripItem.getOrderID() + "");
                                startActivity(intent);
                            }
                        } else if (tripItem.getOrderStatus() == 4) {
                            if (tripType == 0) {
                                // 进入我的行程
                                Intent intent = new Intent(context,
                                        MyTravelActivity.class);
                                intent.putExtra("orderId",
                                        tripItem.getOrderID() + "");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context,
                                        BLEActivity.class);
                                intent.putExtra("order_Id",
                                        tripItem.getOrderID() + "");
                                startActivity(intent);
                            }

                        } else if (tripItem.getOrderStatus() == 5) {
                            Intent intent = new Intent(context,
                                    TripDetailActivity.class);
                            intent.putExtra("orderId",
                                    tripItem.getOrderID() + "");
                            startActivity(intent);

                        } else if (tripItem.getOrderStatus() == 6) {
                            Intent intent = new Intent(context,
                                    TripDetailActivity.class);
                            intent.putExtra("orderId",
                                    tripItem.getOrderID() + "");
                            startActivity(intent);

                        } else if (tripItem.getOrderStatus() == 7) {
                            Intent intent = new Intent(context,
                                    TripDetailActivity.class);
                            intent.putExtra("orderId",
                                    tripItem.getOrderID() + "");
                            startActivity(intent);
                        }

                    } else {

                        // Shows the re-login alert registered in initDialogs. Confirming it opens
                        // login, whose RESULT_OK return sets sameDevice back to true.
                        dialogUtil.showDialog("SAME_DEVICE");
                    }
                }
            });

            // Concatenating with an empty string turns the value into text, so a null status
            // appears as the word null.
            holder.orderStatusText.setText(tripItem.getOrderStatusInfo() + "");
            holder.createTimeText.setText(tripItem.getCreatetime());
            holder.carNameText.setText("预定车辆:  " + tripItem.getCarName());
            holder.carNumText.setText("车        牌:  " + tripItem.getCarNum());
            
            // Personal trips show price, duration and overtime. Business rows hide duration and
            // overtime.
            if (tripType==0) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.priceText.setText("实际费用" + tripItem.getEPrice());
                holder.durationText.setVisibility(View.VISIBLE);
                // A null or empty order time shows the not-yet-billing message instead of a
                // duration.
                if (TextUtils.isEmpty(tripItem.getOrderTime())) {
                    holder.durationText.setText("暂未开始计费");
                } else {
                    holder.durationText.setText("进行时长:  " + tripItem.getOrderTime());
                }
                
                // The overtime row appears only when the out time is non-empty. Its visibility is
                // reset on every bind, because recycled holders keep the last state.
                if (TextUtils.isEmpty(tripItem.getOutTime())) {
                    holder.overtimeText.setVisibility(View.GONE);
                } else {
                    holder.overtimeText.setText("超        时:" + tripItem.getOutTime());
                    holder.overtimeText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.overtimeText.setVisibility(View.GONE);
                holder.durationText.setVisibility(View.GONE);
            }
            
            holder.pickupAddrText.setText("取车地点:  " + tripItem.getPickupAddrs());
        }

        @Override
        public int getItemCount() {

            return trips.size();
        }
    }

    /**
     * Looks up the row's eight TextViews once per inflated row so that binding does not repeat
     * findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView orderStatusText;
        TextView createTimeText;
        TextView carNameText;
        TextView carNumText;
        TextView pickupAddrText;
        TextView priceText;
        TextView durationText;
        TextView overtimeText;

        public MyViewHolder(View itemView) {
            super(itemView);
            
            orderStatusText = (TextView)itemView.findViewById(R.id.item_order_status);
            createTimeText = (TextView)itemView.findViewById(R.id.item_create_time);
            carNameText = (TextView)itemView.findViewById(R.id.item_car_name);
            carNumText = (TextView)itemView.findViewById(R.id.item_car_num);
            pickupAddrText = (TextView)itemView.findViewById(R.id.item_pickup_addr);
            priceText = (TextView)itemView.findViewById(R.id.item_price);
            durationText = (TextView)itemView.findViewById(R.id.item_duration);
            overtimeText = (TextView)itemView.findViewById(R.id.item_overtime);
        }
    }
}
