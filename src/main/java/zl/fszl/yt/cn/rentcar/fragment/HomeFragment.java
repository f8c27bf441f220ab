/*
 * Drives the home map screen: it shows the user's position on a Baidu map, loads nearby stores as
 * markers, lets one marker be selected to show that store's details and start a rental or a car
 * reminder, and shows a scrolling banner for an open order. Location fixes arrive in
 * MyLocationListener. The first fix centres the map, runs locateAndSearch for the store query and
 * asks for the account's order, and after that onResume repeats both queries. Marker selection
 * lives in markerSelected, selectedMarker and selectedStore, which several handlers reset to the
 * plain car or no-car icon. Dialogs are registered once by tag in initDialogs and later shown or
 * dismissed by that tag, and results from other screens arrive as EventBus events that mostly hide
 * the banner.
 */
package zl.fszl.yt.cn.rentcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.action.HomeAction;
import zl.fszl.yt.cn.rentcar.action.HomeAction.CarReminEvent;
import zl.fszl.yt.cn.rentcar.activity.ApplyUseActivity;
import zl.fszl.yt.cn.rentcar.activity.CarSelectActivity;
import zl.fszl.yt.cn.rentcar.activity.DemoApplication;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.PayActivity;
import zl.fszl.yt.cn.rentcar.adapter.PayAdapter.CancelPayEvent;
import zl.fszl.yt.cn.rentcar.bean.BaseBean;
import zl.fszl.yt.cn.rentcar.bean.OrderResp;
import zl.fszl.yt.cn.rentcar.bean.ReservationResp;
import zl.fszl.yt.cn.rentcar.bean.StoreBean;
import zl.fszl.yt.cn.rentcar.bean.UsefulCarsRemindResp;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.ble.action.BLEAction.CancelReservationOrderEvent;
import zl.fszl.yt.cn.rentcar.ble.action.BLEAction.SettlementEvent;
import zl.fszl.yt.cn.rentcar.ble.bean.OverOrderBYOrderResp;
import zl.fszl.yt.cn.rentcar.constant.RequestCode;
import zl.fszl.yt.cn.rentcar.imp.MyOrientaionListener;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;
import zl.fszl.yt.cn.rentcar.view.LeftRightScorllText;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

public class HomeFragment extends Fragment {

    private final String TAG = HomeFragment.class.getName();

    /**
     * These view fields are filled by the view injector when onCreateView injects and are set to
     * null by ButterKnife.reset in onDestroy, so they hold views only between those two calls.
     */
    ImageView ivSearchNextData;

    TextView carRemind;

    LinearLayout llCarStatus;

    TextView tvStoreName;

    TextView tvDistance;

    TextView tvAddress;

    ImageView imgImmediatelyRentCar; //立即租车

    LinearLayout llBroadcast; //转播提醒

    LeftRightScorllText tvScroll;

    TextView tvCanRentNo;

    /**
     * mapView and baiduMap are looked up by hand in initMapView rather than injected, and
     * onDestroy sets mapView to null.
     */
    MapView mapView;

    BaiduMap baiduMap;

    private LocationClient locationClient;

    private MyLocationListener locationListener;

    private MyOrientaionListener orientationListener;



    private Map<Integer, InfoWindow> infoWindows = new HashMap<Integer, InfoWindow>();

    /**
     * Handed to LocationClientOption.setScanSpan, so while the client runs the location listener
     * is called about once per second.
     */
    private int scanSpan = 1000; //定位时间间隔

    /**
     * True from onCreateView until the first location fix has been handled. While it is true,
     * onResume skips its store and order queries because no position is known yet.
     */
    boolean isFirstLocation;

    /**
     * True while a store marker is highlighted and its details panel is shown. Map taps, new
     * searches, onResume and a second tap on the same marker set it back to false.
     */
    boolean markerSelected = false;

    HomeAction homeAction;

    /**
     * Last fix written by MyLocationListener. Both values stay 0.0 until then, and 0.0 is treated
     * as unknown, so locateAndSearch and onResume leave that coordinate out of the store query.
     */
    double latitude;
    double longitude;

    /**
     * Latest compass heading from the orientation listener, drawn as the direction of the location
     * dot on the next fix.
     */
    float orientation;


    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * A marker moves between these three icons: selected, store with cars (carNumber > 0), and
     * store without cars. Unselecting always picks between the last two by the store's car count.
     */
    BitmapDescriptor selectedMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_poi_normal); //选中的图标
    BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_poi);
    BitmapDescriptor noCarIcon = BitmapDescriptorFactory.fromResource(R.mipmap.map_poi_nocar);//无车图标


    /**
     * Read once in onCreateView and sent as DeviceNo with every order query.
     */
    String deviceNo; //设备唯一识别码

    /**
     * Empty when nobody is logged in. The value is reread from SPUtil in onStart and onResume and
     * replaced by the login event, and an empty value blocks both the order query and the car
     * reminder.
     */
    String accountId; //账号id

    String orderId;

    DialogUtil dialogUtil;

    /**
     * Kept after unselection, so its car count can choose which icon to restore on selectedMarker.
     */
    StoreBean selectedStore; //点击mark选定的门店

    boolean isCarSelecting;

    Marker selectedMarker;

    /**
     * Id of the last selected store as a string. It is sent to the car-selection screen and with
     * the reminder request.
     */
    String shopId;

    /**
     * Set only when the order query reports pay status 0 or 1. A banner click reads its pay status
     * and type to choose the next screen.
     */
    OrderResp currentOrder; //当前处于广播状态的订单

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on each view creation, so the first location fix for this view centres the map and
        // runs the first search.
        isFirstLocation = true;
        deviceNo=Util.getDeviceId(getActivity());
        // Trimmed so that a whitespace-only stored id counts as empty in the TextUtils.isEmpty
        // checks.
        accountId =  SPUtil.getString(getActivity().getApplicationContext(),"accountId").trim();
        homeAction=new HomeAction();
        // Registered here and unregistered in onDestroy. Between the two, the @Subscribe methods
        // below receive login, reminder, payment, cancellation and settlement events.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.layout_home, null);
        // Injection must run before initViews, which uses tvScroll and the other injected views.
        ButterKnife.inject(this, view);
        initViews(view);
        return view;
    }

    /**
     * The order matters: initMapView creates baiduMap, which initMarkerListener needs, and the
     * dialogs must exist before the first location fix dismisses LOADING.
     */
    private void initViews(View view){
        initMapView(view);
        initLocation();
        initMarkerListener();
        initDialogs();
    }

    private void initMapView(View view){
        mapView = (MapView) view.findViewById(R.id.bmapView);
        // The map stays hidden until the first location fix, so it is never shown at its default
        // centre.
        mapView.setVisibility(View.GONE);

        baiduMap = mapView.getMap();
        //去掉比例尺与缩放按钮
        mapView.removeViewAt(1);
        mapView.showZoomControls(false);

        // The zoom is set only once. Later searches change only the centre, so any zoom the user
        // chooses is kept.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(update);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            // A tap on empty map hides the store panel, the reminder and the rent button, and
            // gives the selected marker back its normal icon. selectedMarker and selectedStore are
            // kept so the next marker tap can compare against them.
            @Override
            public void onMapClick(LatLng latLng) {
                llCarStatus.setVisibility(View.GONE);
                carRemind.setVisibility(View.GONE);
                imgImmediatelyRentCar.setVisibility(View.GONE);
                if (selectedMarker != null && selectedStore != null) {
                    if (selectedStore.getCarNumber() > 0) {
                        selectedMarker.setIcon(carIcon);
                    } else {
                        selectedMarker.setIcon(noCarIcon);
                    }
                }
                markerSelected = false;
            }
        });
        // The broadcast banner hides itself once the scrolling text has finished its animation.
        tvScroll.setAnimFinishListener(new LeftRightScorllText.AnimFinishListener() {
            @Override
            public void onAnimFinish() {
                llBroadcast.setVisibility(View.GONE);
            }
        });

    }

    private void initLocation(){
        // The client is only configured here. It is started in onStart and stopped in onStop and
        // onDestroy.
        locationClient = new LocationClient(getContext());
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll is Baidu's latitude/longitude system, so the fixes can be drawn on the map and
        // sent to the store search without conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(false);// 设置是否需要地址信息
        option.setOpenGps(true);// 设置是否打开gps
        option.setScanSpan(scanSpan);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setProdName("FS_JMEV");
        locationClient.setLocOption(option);

        // The heading only updates the orientation field, and it reaches the map with the next
        // location fix.
        orientationListener=new MyOrientaionListener(getContext());
        orientationListener.setOnOrientaionChangeListener(new MyOrientaionListener.OnOrientaionChangeListener() {
            @Override
            public void onOrientationChanged(float x) {
                orientation=x;
            }
        });
    }


    private void initMarkerListener(){
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Taps are ignored while MainActivity reports that clicks are blocked. Each
                // marker's StoreBean is read back from the extra-info Bundle under the key info,
                // where showStoreMarkers stored it.
                if(((MainActivity)getActivity()).canClick()) {
                    carRemind.setVisibility(View.GONE);
                    StoreBean bean = (StoreBean) marker.getExtraInfo().get("info");
                    // There are three cases. Tapping a marker while another is selected moves the
                    // selection, tapping the selected marker again unselects it, and tapping a
                    // marker with nothing selected selects it. Example: tap A, then B, then B. A
                    // turns to the selected icon; then A gets its car or no-car icon back while B
                    // turns selected; then B is restored and the panel hides.
                    if (markerSelected) { //已有图标选中
                        if (selectedMarker != marker) { //两次点击的不同图标
                            markerSelected = true;
                            shopId = "" + bean.getShopId();
                            showStoreInfo(bean);
                            llCarStatus.setVisibility(View.VISIBLE);
                            imgImmediatelyRentCar.setVisibility(View.VISIBLE);
                            marker.setIcon(selectedMarkerIcon);
                            //原来选中的
                            if (selectedMarker != null && selectedStore != null) { //两次选择了不同点，重置原来选中的点的图标
                                if (selectedStore.getCarNumber() == 0) {
                                    selectedMarker.setIcon(noCarIcon);
                                } else {
                                    selectedMarker.setIcon(carIcon);
                                }
                            }
                        } else { //两次同一点
                            markerSelected = false;
                            llCarStatus.setVisibility(View.GONE);
                            imgImmediatelyRentCar.setVisibility(View.GONE);
                            if (bean.getCarNumber() == 0) {
                                marker.setIcon(noCarIcon);
                            } else {
                                marker.setIcon(carIcon);
                            }
                        }
                        // These are stored even when unselecting, so the next tap on this marker
                        // goes through the nothing-selected branch and selects it again.
                        selectedMarker = marker;
                        selectedStore = bean;
                    } else { //单独选中

                        markerSelected = true;
                        shopId = "" + bean.getShopId();
                        llCarStatus.setVisibility(View.VISIBLE);
                        imgImmediatelyRentCar.setVisibility(View.VISIBLE);

                        marker.setIcon(selectedMarkerIcon);
                        // After an unselect or a map tap, selectedMarker may still be this same
                        // marker. The selectedMarker != marker check then stops the icon just set
                        // to selected from being overwritten.
                        if (selectedMarker != null && selectedMarker != marker && selectedStore != null) { //两次选择了不同点，重置原来选中的点的图标
                            if (selectedStore.getCarNumber() == 0) {
                                selectedMarker.setIcon(noCarIcon);
                            } else {
                                selectedMarker.setIcon(carIcon);
                            }
                        }

                        selectedMarker = marker;
                        selectedStore = bean;
                        showStoreInfo(bean);


                    }
                }
                return false;
            }
        });

    }

    /**
     * Every dialog is registered once under a tag string, and the rest of the class passes that
     * string to showDialog and dismissDialog, so changing a tag means changing every use of it.
     */
    private void initDialogs(){
        dialogUtil=new DialogUtil(getActivity());
        // LOADING is dismissed by the first location fix, by each store-search reply and by
        // onPause.
        dialogUtil.showLoadingWithTag("LOADING","加载中...");

        dialogUtil.showAlert("ORDER_STATUS", getResources().getString(R.string.login_hint_branch_order_exist_tip), new DialogOnClickListener(){
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("ORDER_STATUS");
                // An IsBusinessAccountID of 0 sends the order to the payment screen; any other
                // value sends it to the application screen.
                if (SPUtil.getInt(getActivity(),"IsBusinessAccountID")==0) { //个人用户
                    Intent intent=new Intent(getActivity(),PayActivity.class);
                    intent.putExtra("order_Id",orderId);
                    intent.putExtra("account_id",accountId);
                    startActivity(intent);
                }else { //企业用户
                    Intent intent=new Intent(getActivity(),ApplyUseActivity.class);
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("ORDER_STATUS");
            }
        });

        dialogUtil.showAlert("SAME_DEVICE", getResources().getString(R.string.login_hint_is_same_device), new DialogOnClickListener(){
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                // Fills in the login screen with the phone number held by LoginStatus.
                intent.putExtra("phone", LoginStatus.getInstance().getPhone());
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
            }
        });

        dialogUtil.showAlert("LOGIN", "您没有登录，是否前往登录?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("LOGIN");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("LOGIN");
            }
        });

        dialogUtil.showAlert("NO_ACC", "您未进行身份验证，是否前往?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("NO_ACC");
                startActivity(new Intent(getActivity(), CarCommit_card.class));
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("NO_ACC");
            }
        });

        dialogUtil.showAlert("CAR_REMIN", "如果该网店60分钟内有车\n我们将以短信的方式通知您!", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("CAR_REMIN");
                carRemind.setVisibility(View.GONE);

                // Confirming clears the selection highlight before the request is made, whether or
                // not anyone is logged in.
                if (selectedMarker != null && selectedStore != null) { //重置选中点的图标
                    if (selectedStore.getCarNumber() > 0) {
                        selectedMarker.setIcon(carIcon);
                    } else {
                        selectedMarker.setIcon(noCarIcon);
                    }
                }

                // Without an account the login prompt is shown instead. The reminder's result
                // arrives later as a CarReminEvent.
                if (TextUtils.isEmpty(accountId))
                    dialogUtil.showDialog("LOGIN");
                else {
                    //发送提醒请求
                    homeAction.carRemin(accountId, shopId);
                }

            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("CAR_REMIN");
                carRemind.setVisibility(View.GONE);

            }
        });

        dialogUtil.showAlert("NO_ELCT", "因预约订单取车时可能出现电量不足的情况:\n" +
                        "预约使用时间为2-4小时，电量不足60%时可免费取消;\n" +
                        "预约使用时间4小时以上，电量不足80%可免费取消;"
                , new DialogOnClickListener() {
            // Confirming opens car selection with type 2 for the selected store. selectedStore
            // must be set, because its name is read without a null check.
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("NO_ELCT");
                isCarSelecting=false;
                llCarStatus.setVisibility(View.GONE);
                Intent intent=new Intent(getActivity(),CarSelectActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("shopId",shopId);
                intent.putExtra("address", selectedStore.getShopName()); //收车网店
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("NO_ELCT");
            }
        });
    }

    /**
     * Distance arrives as a string of whole metres. Values under 1000 are shown as they are with
     * m; larger ones are divided by 1000 and shown to one decimal, so 1500 gives 1.5Km and 12800
     * gives 12.8Km. An empty distance leaves tvDistance unchanged, and any other value must parse
     * as an integer.
     */
    public void showStoreInfo(StoreBean bean){
        tvStoreName.setText(bean.getShopName());
        tvCanRentNo.setText("可租车辆:" + bean.getCarNumber());
        if(!TextUtils.isEmpty(bean.getDistance())) {
            if (Integer.valueOf(bean.getDistance()) < 1000) {
                tvDistance.setText(bean.getDistance() + "m");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String distanceText = decimalFormat.format(Double.valueOf(bean.getDistance()) / 1000);
                tvDistance.setText(distanceText + "Km");
            }
        }
        tvAddress.setText(bean.getAddress());
    }

    /**
     * Shared handler for the four injected click listeners. It dispatches by view id, and every
     * click is dropped while MainActivity's canClick is false.
     */
    public void onClick(View view) {
        //一些处理后才能进行点击逻辑
        if(((MainActivity)getActivity()).canClick()) {
            switch (view.getId()) {
                case R.id.iv_searchNextData:
                    // Re-centres the map on the last fix and queries stores again. locateAndSearch
                    // also clears the marker highlight.
                    locateAndSearch(latitude, longitude);
                    infoWindows.clear();
                    break;
                case R.id.tv_carRemind:
                    dialogUtil.showDialog("CAR_REMIN");
                    break;
                case R.id.img_immediately_rent_car: //立即租车
                    // With no store selected or no cars left, the rent button gives way to the
                    // reminder offer instead of opening car selection with type 1.
                    if (selectedStore != null && selectedStore.getCarNumber() > 0) {
                        isCarSelecting = false;
                        llCarStatus.setVisibility(View.GONE);

                        Intent intent = new Intent(getActivity(), CarSelectActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("shopId", shopId);

                        intent.putExtra("address", selectedStore.getShopName()); //租车网店

                        startActivity(intent);
                    } else {
                        carRemind.setVisibility(View.VISIBLE);
                        imgImmediatelyRentCar.setVisibility(View.GONE);
                        llCarStatus.setVisibility(View.GONE);
                    }
                    break;
                case R.id.liner_broadcast:
                    // Pay status 0 leads to payment for type 0 or to the application screen for
                    // type 1. Pay status 1 opens BLEActivity for any non-empty type. Any other
                    // status or an empty type does nothing.
                    if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getPayStatus())) {
                        if (TextUtils.equals(currentOrder.getPayStatus(), "0")) { //待支付
                            if (!TextUtils.isEmpty(currentOrder.getType())) {
                                if (TextUtils.equals(currentOrder.getType(), "0")) { //个人订单
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    intent.putExtra("order_Id", currentOrder.getOrderId());
                                    intent.putExtra("account_id", accountId);
                                    startActivity(intent);
                                } else if (TextUtils.equals(currentOrder.getType(), "1")) { //单位订单
                                    Intent intent = new Intent(getActivity(), ApplyUseActivity.class);
                                    intent.putExtra("orderId", currentOrder.getOrderId());
                                    startActivity(intent);
                                }
                            }
                        } else if (TextUtils.equals(currentOrder.getPayStatus(), "1")) { //已支付
                            if (!TextUtils.isEmpty(currentOrder.getType())) {
                                if (TextUtils.equals(currentOrder.getType(), "0")) { //个人订单
                                    Intent intent = new Intent(getActivity(), BLEActivity.class);
                                    intent.putExtra("order_Id", currentOrder.getOrderId());
                                    intent.putExtra("account_id", accountId);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), BLEActivity.class);
                                    intent.putExtra("order_Id", currentOrder.getOrderId());
                                    intent.putExtra("account_id", accountId);
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                    break;
            }

        }
    }

    /**
     * 为每个门店展示一个Marker
     */
    private void showStoreMarkers(List<StoreBean> list){
        // Removes every overlay before adding the new set, so markers from earlier searches never
        // pile up.
        baiduMap.clear();
        infoWindows.clear();
        for (StoreBean bean:list) {
            LatLng postion = new LatLng(bean.getLatitude(), bean.getLongitude());
            //构建MarkerOption。设置Marker的位置点
            BitmapDescriptor descriptor;
            // The icon reflects the car count only when the marker is built; selection changes
            // swap it later.
            if(bean.getCarNumber()>0) descriptor=carIcon;
            else
                descriptor=noCarIcon;
            MarkerOptions markerOptions = new MarkerOptions().position(postion).icon(descriptor)
                    .zIndex(5);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);

            Bundle bundle = new Bundle();
            // The StoreBean is stored as Serializable under info, which is the key the marker
            // click handler reads back.
            bundle.putSerializable("info", bean);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * Moves the map centre to the given point and posts a store search around it. Page, City and
     * Condition are sent as the literal text null, and each coordinate is sent only when it is
     * non-zero, so a search made before any fix carries no position. The LOADING dialog shown here
     * is closed by the search reply.
     */
    private void locateAndSearch(double latitude,double longitude){
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(update);
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("Page","null");
        params.put("City","null");
        params.put("Condition","null");
        if(latitude!=0.0)
            params.put("Latitude","" + latitude);
        if(longitude!=0.0)
            params.put("Longitude","" + longitude);
        dialogUtil.showDialog("LOADING");
        //查询门店
        requestShops(params);
        llCarStatus.setVisibility(View.GONE);

        if (selectedMarker != null && selectedStore != null) { //去除选中图标
            if (selectedStore.getCarNumber() > 0) {
                selectedMarker.setIcon(carIcon);
            } else {
                selectedMarker.setIcon(noCarIcon);
            }
        }
        markerSelected = false;

    }

    /**
     * On login, stores the new id and asks for that account's order so the banner can appear. On
     * logout, only the banner is hidden, and accountId keeps its value until onStart or onResume
     * rereads it.
     */
    @Subscribe
    public void onEventMainThread(LoginStatus loginStatus) {
        System.gc();
        if(loginStatus !=null){
            if(loginStatus.isLoggedIn()){ //已登陆
                accountId=loginStatus.getUserId();
                if(!TextUtils.isEmpty(accountId))
                    requestOrderInfo(accountId, deviceNo); //订单信息
            }else{
                if(llBroadcast.getVisibility()== View.VISIBLE)
                    llBroadcast.setVisibility(View.GONE);
            }
        }
    }


    /**
     * parseNetworkResponse reads the body and builds the BaseBean with Gson. Both result callbacks
     * return early once the fragment is detached, so no view or dialog is touched. Markers are
     * redrawn only when the reply succeeds with at least one store, so an empty result leaves the
     * old markers in place.
     */
    public void requestShops(HashMap<String,String> params){
        OkHttpUtils.post()
                .url("http://203.0.113.1:7775/Account/SearchShops_YT")
                .params(params)
                .build()
                .execute(new Callback<BaseBean<StoreBean>>() {
                    @Override
                    public BaseBean<StoreBean> parseNetworkResponse(Response response) throws IOException {
                        String respStr=response.body().string();
                        Type type = new TypeToken<BaseBean<StoreBean>>(){}.getType();
                        return new Gson().fromJson(respStr, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) //已离开首页
                            return;
                        dialogUtil.dismissDialog("LOADING");
                        ToastUtil.show(getActivity(),"获取门店信息失败");
                    }

                    @Override
                    public void onResponse(BaseBean<StoreBean> response) {
                        if (getActivity() == null) //已离开首页
                            return;
                        dialogUtil.dismissDialog("LOADING");
                        if(response.isSuccess() && response.getResultsData().size()>0)
                            showStoreMarkers(response.getResultsData());
                    }
                });
    }

    public void requestOrderInfo(String accountId,String deviceNo){
        Map<String,String> params=new HashMap<>();
        params.put("AccountId",accountId);
        params.put("DeviceNo",deviceNo);
        OkHttpUtils.post()
                .url("http://203.0.113.1:7775/OrderProcess/GetOrderInfo")
                .params(params)
                .build()
                .execute(new Callback<OrderResp>() {
                    @Override
                    public OrderResp parseNetworkResponse(Response response) throws IOException {
                        String respStr=response.body().string();
                        return new Gson().fromJson(respStr, OrderResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Errors are only logged, and the banner keeps whatever state it had.
                        Log.e("getorderinfo",e.toString());
                    }

                    @Override
                    public void onResponse(OrderResp orderResp) {
                        if (getActivity() == null) //已离开首页
                            return;
                        // Success with SameDevice false, or a failed reply with code 110, shows
                        // the same-device dialog at most once per application run, tracked by
                        // DemoApplication.sameDeviceDialogShown. Otherwise, any order status other
                        // than 0 shows the banner, and only pay status 0 or 1 sets currentOrder
                        // and starts the scrolling text.
                        if (TextUtils.equals("true", orderResp.getIsSuccess())) {
                            if (TextUtils.equals("false", orderResp.getSameDevice())) {
                                if (!((DemoApplication)getActivity().getApplication()).sameDeviceDialogShown) {
                                    dialogUtil.showDialog("SAME_DEVICE");
                                    ((DemoApplication)getActivity().getApplication()).sameDeviceDialogShown = true;
                                }
                            } else {
                                // Order status 0 leaves the banner as it is; nothing here hides
                                // it.
                                if (!TextUtils.equals(orderResp.getOrderStatus(), "0"))
                                {
                                    /*** 有未完成订单:显示转播栏 ***/
                                    llBroadcast.setVisibility(View.VISIBLE);
                                    if (TextUtils.equals("0", orderResp.getPayStatus())) {   //待支付状态-显示转播文本
                                        currentOrder=orderResp;
                                        tvScroll.setContent(orderResp.getAccessMessage());
                                        tvScroll.setIsStart(true);
                                    } else if (TextUtils.equals("1", orderResp.getPayStatus())) { //待取车-显示转播文本
                                        currentOrder=orderResp;
                                        tvScroll.setContent(orderResp.getAccessMessage());
                                        tvScroll.setIsStart(true);

                                    }
                                }
                            }
                        } else {
                            if (TextUtils.equals(orderResp.getCode(), "110")) { //异端
                                if (!((DemoApplication)getActivity().getApplication()).sameDeviceDialogShown) {
                                    dialogUtil.showDialog("SAME_DEVICE");
                                    ((DemoApplication)getActivity().getApplication()).sameDeviceDialogShown = true;

                                }
                            }
                        }

                    }
                });
    }


    @Subscribe
    public void onEventMainThread(CarReminEvent event) {
        // Codes -1 and -2 report network failures with a toast, code 0 shows the server's message,
        // and any other code is ignored.
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(getContext(), "请求网络超时");
                break;
            case -2:
                ToastUtil.show(getContext(), "服务器无响应");
                break;
            case 0: {
                UsefulCarsRemindResp resp = event.getResp();
                ToastUtil.show(getContext(), resp.getMessage());
            }
            break;
        }
    }

    /*******
     * 地图事件
     *********/
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Each fix updates the location dot with the latest heading, saves the coordinates, and
         * posts first the LatLng and then the MyLocationData on EventBus. Only the first fix after
         * view creation searches stores, passes the position to MainActivity, reveals the map,
         * closes LOADING and queries the order.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            MyLocationData data=new MyLocationData.Builder()
                    .direction(orientation).accuracy(location.getRadius())
                    .latitude(location.getLatitude())//纬度
                    .longitude(location.getLongitude())//经度
                    .build();
            // The configuration is rebuilt and applied on every fix. The true argument enables the
            // direction arrow, and null keeps the default location icon.
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,true,null);
            baiduMap.setMyLocationConfigeration(configuration);
            baiduMap.setMyLocationData(data);
            latitude=data.latitude;longitude=data.longitude;
            LatLng latLng = new LatLng(latitude, longitude);
            EventBus.getDefault().post(latLng);
            //第一次定位时，设置中心点
            if(isFirstLocation){
                locateAndSearch(latitude,longitude); //定位并自动获取周围车辆信息
                ((MainActivity) getActivity()).setLocation(""+ latitude,""+ longitude);
                if(mapView.getVisibility()== View.GONE)
                    mapView.setVisibility(View.VISIBLE);
                dialogUtil.dismissDialog("LOADING");

                //获取当前账户订单
                if(!TextUtils.isEmpty(accountId)&&!TextUtils.isEmpty(deviceNo)) requestOrderInfo(accountId,deviceNo);
                // From here on, onResume repeats the store and order queries with the saved
                // position.
                isFirstLocation=false;
            }
            EventBus.getDefault().post(data);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a visible fragment restarts location and heading updates, and onStop stops both, so
        // a hidden fragment stays idle. accountId is reread because the login may have changed
        // while the fragment was stopped.
        if (!this.isHidden()) {
            accountId =  SPUtil.getString(getActivity().getApplicationContext(),"accountId").trim();
            baiduMap.setMyLocationEnabled(true);
            if (!locationClient.isStarted())
                locationClient.start();
            orientationListener.register(); //开启方向事件监听
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Closes every dialog, LOADING included, when the fragment leaves the foreground.
        dialogUtil.dismissAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Coming back to the screen always hides the store panel and the rent and reminder buttons
        // and unselects the marker. After the first fix it also refreshes stores and the order
        // using the last known position.
        llCarStatus.setVisibility(View.GONE);
        imgImmediatelyRentCar.setVisibility(View.GONE);
        carRemind.setVisibility(View.GONE);
        if (!isFirstLocation) {
            HashMap<String,String> params=new HashMap<String,String>();
            params.put("Page","null");
            params.put("City","null");
            params.put("Condition","null");
            if(latitude!=0.0)
                params.put("Latitude","" + latitude);
            if(longitude!=0.0)
                params.put("Longitude","" + longitude);
            requestShops(params);
            accountId = SPUtil.getString(getActivity(), "accountId");
            if (!TextUtils.isEmpty(accountId)) {
                requestOrderInfo(accountId, deviceNo);
            }
        }
        if (isCarSelecting) {
            isCarSelecting = false;
        }

        if (selectedMarker != null && selectedStore != null) { //重置选中点的图标
            if (selectedStore.getCarNumber() > 0) {
                selectedMarker.setIcon(carIcon);
            } else {
                selectedMarker.setIcon(noCarIcon);
            }
            markerSelected = false;
        }

    }

    @Override
    public void onDestroy() {
        // Stops location, destroys the map, drops the injected views, leaves EventBus and releases
        // the dialogs. After this no event handler runs, and the injected fields and mapView are
        // null.
        super.onDestroy();
        // 退出时销毁定位
        locationClient.stop();
        // 销毁地图
        mapView.onDestroy();
        mapView = null;
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        infoWindows.clear();
        dialogUtil.release();
        locationClient.unRegisterLocationListener(locationListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart. The orientation listener is unregistered and location is stopped
        // whether or not the fragment was hidden.
        orientationListener.unregister();
        locationClient.stop(); //onStart时重新开启定位
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.ORDER) {
            if (data != null) {
                if (data.getIntExtra("orderStatus", 0) != 0) {
                    if (data.getIntExtra("orderStatus", 0) == 1) { //订单已完成
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CancelPayEvent cancelPayEvent){
        // Only result code 0, a cancelled order, hides the banner; other codes are ignored.
        switch (cancelPayEvent.getResultCode()){
            case 0: //取消订单
                if (llBroadcast.getVisibility() == View.VISIBLE) //取消订单后清除首页广播
                    llBroadcast.setVisibility(View.GONE);
                break;
        }
    }

    //取消预约订单
    @Subscribe
    public void onEventMainThread(CancelReservationOrderEvent cancelReservationOrderEvent){
        // LOADING is closed whatever the result. The banner is hidden only for code 0 with a
        // response that passes.
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG,"CancelReservationOrderEventresult Code "+cancelReservationOrderEvent.getResultCode());
        ReservationResp resp=cancelReservationOrderEvent.getResp();
        switch (cancelReservationOrderEvent.getResultCode()){
            case 0: {
                if (resp.isPass()&& llBroadcast.getVisibility() == View.VISIBLE)
                    llBroadcast.setVisibility(View.GONE); //关闭广播
                break;
            }
        }
    }


    //订单结算
    @Subscribe
    public void onEventMainThread(SettlementEvent settlementEvent) {
        // LOADING is closed first. The banner is hidden only for code 0 when IsSuccess is the
        // string true, and that string must not be null because equals is called on it.
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG,"SettlementEventresult Code "+settlementEvent.getResultCode());
        OverOrderBYOrderResp resp = settlementEvent.getResp();
        switch (settlementEvent.getResultCode()) {
            case 0: { //成功
                if (resp.getIsSuccess().equals("true")){
                    if (llBroadcast.getVisibility() == View.VISIBLE) //结算订单后清除首页广播
                        llBroadcast.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
