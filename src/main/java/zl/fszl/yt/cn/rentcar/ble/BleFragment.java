/*
 * Screen for one rental order that finds the car's Bluetooth box, unlocks, locks and returns the
 * car, and shows the trip's state and elapsed time. Once the view is built it asks BLEAction to
 * load the trip; the BLE_Event subscriber stores car, location and key data, draws the trip and
 * starts the timer. Clicks go through onButtonClick, which checks GPS and Bluetooth, then either
 * calls the server through BLEAction or builds a CommEntry packet in sendCommand, with
 * pendingAction recording which command is in flight. Replies arrive in onDataReceived, are joined
 * into one hex string and handed to handler, which checks the status code and continues by action.
 * doorOpen, together with the bridge callbacks, chooses among four layouts: disconnected,
 * connecting, connected and reset.
 */
package zl.fszl.yt.cn.rentcar.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.CarBillActivity;
import zl.fszl.yt.cn.rentcar.activity.LoginActivity;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.bean.ProcessResp;
import zl.fszl.yt.cn.rentcar.bean.ReservationResp;
import zl.fszl.yt.cn.rentcar.bean.TripResp;
import zl.fszl.yt.cn.rentcar.ble.action.BLEAction;
import zl.fszl.yt.cn.rentcar.ble.bean.CommEntry;
import zl.fszl.yt.cn.rentcar.ble.bean.GetCarPWDByOrderResp;
import zl.fszl.yt.cn.rentcar.ble.bean.LockData;
import zl.fszl.yt.cn.rentcar.ble.bean.OverOrderBYOrderResp;
import zl.fszl.yt.cn.rentcar.ble.utils.BlueTootchCommUtils;
import zl.fszl.yt.cn.rentcar.ble.utils.BlueTootchCommUtils$BTCommEvent;
import zl.fszl.yt.cn.rentcar.ble.utils.ReceviceDataCult;
import zl.fszl.yt.cn.rentcar.ble.utils.StringUtils;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;

@SuppressLint("ValidFragment")
public class BleFragment extends Fragment
        implements BluetoothIBridgeAdapter.DataReceiver, BluetoothIBridgeAdapter.EventReceiver {
    public static final String TAG = BleFragment.class.getName();
    //    蓝牙相关
    boolean doorOpen;
    /**
     * Assigned and cleared only in setBridgeAdapter; startSearch, onDeviceFound and onDestroy use
     * it without a null check, so a non-null adapter has to be set first.
     */
    BluetoothIBridgeAdapter bridgeAdapter;
    /**
     * The car's device: cleared by startSearch, set on a name match in onDeviceFound and replaced
     * in onDeviceConnected when a different device reports in; every packet in sendCommand is
     * written to it.
     */
    BluetoothIBridgeDevice bridgeDevice;
    /**
     * Auth code placed in every packet. It comes from the trip load or from GetPasswordEvent,
     * sendCommand refuses to send while it is empty, and a finished bill sets it back to null.
     */
    String tboxPassword;
    /**
     * One parser is reused for every complete reply; handler reads its status right after
     * parseHex.
     */
    ReceviceDataCult receviceDataCult = new ReceviceDataCult();
    /**
     * Last complete reply as a hex string, kept so parseStatus can read the status bytes.
     */
    String receivedData;
    private BlueTootchCommUtils commUtils;
    private CommEntry commEntry;
    /**
     * deviceFound latches the first name match in onDeviceFound until startSearch clears it.
     * doorCheckPending is set by a status query (action 5) and cleared by parseStatus.
     */
    private boolean deviceFound, dataLoaded = false, doorCheckPending;
    /**
     * Key written by action 4; set from CheckCarStatusEvent, falling back to tboxPassword when the
     * server returns none.
     */
    private String newKey;
    /**
     * Context passed to the constructor, used for toasts, Picasso and route planning instead of
     * getContext().
     */
    private final Context context;
    DialogUtil dialogUtil;
    //    数据相关
    private Double latitude, longitude;
    /**
     * tboxName is cut to 12 characters on load and must equal the advertised name exactly for
     * onDeviceFound to accept a device.
     */
    private String carName, carNum, carPic, returnAddress, orderStatus, tboxName;
    /**
     * useTime split into days, hours, minutes and seconds by the BLE_Event subscriber.
     */
    private int useDays, useHours, useMinutes, useSeconds;
    /**
     * Command in flight: 1 ALTER, 2 UNLOCK, 3 LOCK, 4 SAVE_OTHER_PW, 5 CHECK_STATUS. It becomes
     * msg.what for the reply, so handler knows which step to continue, and the password and unlock
     * subscribers resend it.
     */
    int pendingAction;
    /**
     * orderId, accountId and deviceNo come from setOrderInfo; a click on the failure panel fills
     * empty ones from BLEActivity. useTime is a count of seconds as a string.
     */
    String orderId, accountId, deviceNo, useTime;
    /**
     * Pickup point from the trip load, used as the navigation end point; 0 when the server sends
     * an empty string.
     */
    private Double pickupLatitude, pickupLongitude;
    private LocationManager locationManager;
    /**
     * currentLocation comes from LatLng events; returnLocation is set on every successful load and
     * is used in the 500 m return check.
     */
    private LatLng currentLocation, pickupLocation, returnLocation;
    /**
     * False until a trip has loaded, and set false again on a load error; onStop finishes the
     * activity while it is false.
     */
    private boolean tripLoaded;
    /**
     * True while the elapsed-time clock runs; the 3 s step in showTripInfo hides the cancel button
     * when it is set.
     */
    boolean timing;
    /**
     * Set true in onDataReceived only when the reply belongs to action 5, which stops the
     * timeout's toast; the return click clears it first.
     */
    boolean dataReceived;
    /**
     * Latches after the first finished discovery so the search button is re-enabled only once.
     */
    private boolean searchEnabled;
    /**
     * Collects hex chunks until onDataReceived decides a reply is complete; it is emptied after
     * each dispatch.
     */
    StringBuilder receiveBuffer;
    BLEAction bleAction;
    /**
     * Created on the thread that builds the fragment, so replies and every posted runnable (timer,
     * timeout, search check) run there. A String message is one full reply, and msg.what is the
     * pendingAction at the moment the reply completed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Status 1 is success and continues by action; 2, 3 and 4 close the loading dialog and
            // toast the matching error; any other status is ignored.
            if (obj != null && obj instanceof String) {
                receivedData = (String) obj;
                receviceDataCult.parseHex(receivedData);
                if (receviceDataCult.getStatus() == 3) {
                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(getContext(), "授权码验证失败");
                } else if (receviceDataCult.getStatus() == 4) {
                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(getContext(), "校验码验证失败");
                } else if (receviceDataCult.getStatus() == 2) {
                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(getContext(), "请确认是否已经熄火。");
                } else if (receviceDataCult.getStatus() == 1) {
                    // Actions 1 and 3 have no further step, since onDataReceived already closed
                    // the loading dialog.
                    switch (msg.what) {
                        case 2:
                            showConnectedLayout();
                            doorOpen = true;
                            // timeParts is set only in showTripInfo, so an unlock that succeeds
                            // before the trip loads changes the layout but skips the timer.
                            if (timeParts == null)
                                break;
                            if (timerRunnable != null)
                                handler.removeCallbacks(timerRunnable);
                            // Restarts the clock from useTime; posting with no delay makes the
                            // first tick show useTime plus one second at once, e.g. "60" gives
                            // 61000 ms, shown as 00时01分01秒.
                            timerRunnable = new BleFragment$TimerRunnable(BleFragment.this, Long.valueOf(useTime) * 1000);
                            handler.post(timerRunnable);
                            timing = true;
                            faultRecordButton.setVisibility(View.GONE);
                            break;
                        case 4:
                            // A successful key write (action 4) ends the return flow with the
                            // server settlement, whose result SettlementEvent handles.
                            bleAction.settlement(orderId, deviceNo);
                            break;
                        case 5:
                            // A status reply (action 5) is read for the return checks.
                            parseStatus(receivedData);
                            break;
                    }
                }
            }
        }
    };
    /**
     * Starts at 1; the CancelOrderEvent confirm calls CancelReservationOrder only when this is 0.
     */
    int reservationStatus = 1;
    /**
     * 0 for a first cancel request and 1 after the user confirms the rule dialog; sent as a string
     * to canclePaidOrder and set back to 0 on cancel errors.
     */
    int cancelType = 0;
    /**
     * A single instance, so onDataReceived can remove the pending timeout by identity.
     */
    private BleFragment$DelayedRunnable timeoutRunnable = new BleFragment$DelayedRunnable(this);

    /**
     * Android recreates fragments through a no-argument constructor; this one takes a Context, so
     * the ValidFragment lint check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public BleFragment(Context context) {
        this.context = context;
    }

    /**
     * Must run before the view is created, because onCreateView loads the trip with orderId.
     */
    public void setOrderInfo(String orderId, String accountId, String deviceNo) {
        this.orderId = orderId;
        this.accountId = accountId;
        this.deviceNo = deviceNo;
    }

    /**
     * Registers with EventBus before any request is made so results reach the subscribers below;
     * onDestroy unregisters. The intent coordinates default to 0.0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        receiveBuffer = new StringBuilder();
        bleAction = new BLEAction();
        commUtils = new BlueTootchCommUtils();
        commEntry = new CommEntry();
        Intent intent = getActivity().getIntent();
        latitude = intent.getDoubleExtra("LANTIDUE", 0.0);
        longitude = intent.getDoubleExtra("LONGTIDUE", 0.0);
        dataReceived = false;
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Inflates without a parent, binds the views and sets up DialogUtil. The trip is loaded unless
     * a load already succeeded, e.g. when the view is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_ble, null);
        ButterKnife.inject(this, rootView);
        faultRecordButton.setVisibility(View.GONE);
        dialogUtil = new DialogUtil(getActivity());
        loadingLayout.setVisibility(View.VISIBLE);
        if (!dataLoaded)
            bleAction.loadDate(orderId, Util.getUserId(getActivity()));
        return rootView;
    }

    /**
     * A non-null adapter is stored and both receivers registered; null tears down any stored
     * adapter by destroying it, unregistering both receivers and clearing the field.
     */
    public void setBridgeAdapter(BluetoothIBridgeAdapter bridgeAdapter) {
        if (bridgeAdapter != null) {

            Log.e(TAG, "adapter is create");
            this.bridgeAdapter = bridgeAdapter;
            this.bridgeAdapter.registerDataReceiver(BleFragment.this);
            this.bridgeAdapter.registerEventReceiver(BleFragment.this);
            return;
        }
        if (this.bridgeAdapter != null) {
            Log.e(TAG, "adapter is ");
            this.bridgeAdapter.destroy();
            this.bridgeAdapter.unregisterDataReceiver(BleFragment.this);
            this.bridgeAdapter.unregisterEventReceiver(BleFragment.this);
            this.bridgeAdapter = null;
        }
    }

    /**
     * Leaving the screen before the trip has loaded finishes the activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!tripLoaded)
            getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBluetoothOn() {

    }

    @Override
    public void onBluetoothOff() {

    }

    @Override
    public void onDeviceBonding(BluetoothIBridgeDevice bridgeDevice) {

    }

    @Override
    public void onDeviceBonded(BluetoothIBridgeDevice bridgeDevice) {

    }

    @Override
    public void onDeviceBondNone(BluetoothIBridgeDevice bridgeDevice) {

    }

    /**
     * Disconnects the car if it is linked, unregisters the event receiver and EventBus, closes all
     * dialogs, then turns the phone's Bluetooth off and toasts whether disable() returned true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (bridgeDevice != null && bridgeDevice.isConnected()) {
            bridgeAdapter.disconnectDevice(bridgeDevice);
        }
        bridgeAdapter.unregisterEventReceiver(BleFragment.this);
        EventBus.getDefault().unregister(this);
        dialogUtil.dismissAll();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.disable()) {
                ToastUtil.show(context, "已经关闭蓝牙");
            } else {
                ToastUtil.show(context, "蓝牙关闭异常");
            }
        }
    }

    /**
     * Clears the last match, starts a scan with argument 10, shows the search dialog and checks
     * after 10 s whether a device is linked.
     */
    private void startSearch() {
        // Both are cleared so onDeviceFound accepts a fresh match.
        deviceFound = false;
        bridgeDevice = null;
        // The search dialog and the 10 s check are set up only when bleStartScan(10) returns true.
        if (bridgeAdapter.bleStartScan(10)) {
            dialogUtil.showDialog("SEARCH_DEVICE");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialogUtil == null || getActivity() == null || getActivity().isFinishing()) {
                        handler.removeCallbacks(this);
                        return;
                    }
                    dialogUtil.dismissDialog("SEARCH_DEVICE");
                    // After 10 s a device that is missing, or that is not connected, counts as
                    // not found.
                    if (bridgeDevice == null || !bridgeDevice.isConnected()) {
                        ToastUtil.show(getContext(), "搜索不到车辆，请确保在车辆附近");
                    }
                }
            }, 10 * 1000);
        }
    }

    /**
     * Re-enables the search button the first time any scan finishes; later finishes change nothing
     * because searchEnabled stays true.
     */
    @Override
    public void onDiscoveryFinished() {
        if (!searchEnabled) {
            if (searchCarButton != null && !searchCarButton.isEnabled()) {
                searchCarButton.setEnabled(true);
            }
            searchEnabled = true;
        }
    }

    @Override
    public void onDeviceFound(BluetoothIBridgeDevice bridgeDevice) {
        if (!deviceFound) {
            // TextUtils.equals handles nulls, so a null tboxName matches only a device whose name
            // is also null.
            if (TextUtils.equals(bridgeDevice.getDeviceName(), tboxName)) {
                bridgeAdapter.bleStopScan();
                this.bridgeDevice = bridgeDevice;
                deviceFound = true;
                // The 1.5 s wait comes after bleStopScan() and before connectDevice(). A false result means the
                // wake-up failed and the user must retry.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!bridgeAdapter.connectDevice(BleFragment.this.bridgeDevice)) {
                            ToastUtil.show(getContext(), "唤醒车载设备失败。请重新操作");
                        }
                    }
                }, 1500);
            }
        }
    }

    /**
     * Reached once the connect call made after a match succeeds; closes the search dialog and
     * picks the layout from doorOpen.
     */
    @Override
    public void onDeviceConnected(BluetoothIBridgeDevice bridgeDevice) {
        // The stored bridgeDevice must be non-null here, which holds after a match in onDeviceFound.
        if (!BleFragment.this.bridgeDevice.equals(bridgeDevice)) {
            BleFragment.this.bridgeDevice = bridgeDevice;
            Log.e(TAG, "设备" + bridgeDevice.getDeviceName() + "已连接");
        }
        bridgeDevice.isValidDevice();
        dialogUtil.dismissDialog("SEARCH_DEVICE");
        ToastUtil.show(context, "匹配到车辆,唤醒车载装置..");
        // A car not yet opened gets the connecting layout (alter and unlock only); an opened car
        // gets the full connected layout. Nothing changes while the fragment is not resumed.
        if (isResumed() && !doorOpen) {
            showConnectingLayout();
        }
        if (isResumed() && doorOpen) {
            showConnectedLayout();
        }
    }

    /**
     * A lost link goes back to the search layout before the first unlock, or to the reset layout
     * after it.
     */
    @Override
    public void onDeviceDisconnected(BluetoothIBridgeDevice bridgeDevice, String message) {
        if (isResumed() && !doorOpen) {
            showDisconnectedLayout();
        }
        if (isResumed() && doorOpen) {
            showResetLayout();
        }
    }

    /**
     * Same layout choice as a disconnect, after a toast about the failed connection.
     */
    @Override
    public void onDeviceConnectFailed(BluetoothIBridgeDevice bridgeDevice, String message) {
        ToastUtil.show(context, "设备连接失败，切换到重新匹配界面");
        if (isResumed() && !doorOpen) {
            showDisconnectedLayout();
        }
        if (isResumed() && doorOpen) {
            showResetLayout();
        }
    }

    @Override
    public void onWriteFailed(BluetoothIBridgeDevice bridgeDevice, String message) {

    }

    @Override
    public void onLeServiceDiscovered(BluetoothIBridgeDevice bridgeDevice, String message) {

    }

    /**
     * Entry for every bound click, ignored while BLEActivity.canClick() is false. Every view
     * except back, the cancel button and the failure panel needs GPS on; without it the location
     * settings open and the click ends.
     */
    public void onButtonClick(final View view) {
        if (!((BLEActivity) getActivity()).canClick()) {
            return;
        }
        if (view.getId() != R.id.back && view.getId() != R.id.faultrecoad && view.getId() != R.id.failure) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ToastUtil.show(getContext(), "请开启GPS定位...");
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
                return;
            }
        }
        // Opens the Bluetooth settings when the adapter is off; the switch below runs in either
        // case.
        if (view.getId() != R.id.back && view.getId() != R.id.faultrecoad && view.getId() != R.id.failure) {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                ToastUtil.show(getContext(), "需要打开蓝牙装置与车载设备通信，请开启蓝牙装置");
                startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 0);
            }
        }
        switch (view.getId()) {
            case R.id.back:
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
                break;
            case R.id.faultrecoad:
                dialogUtil.showDialog("LOADING");
                // cancelType is 0 here unless an earlier confirm set it to 1 and no cancel error
                // has reset it.
                bleAction.canclePaidOrder("http://203.0.113.10:7775/OrderProcess/CancelOrderByPay", orderId, "" + cancelType);
                break;
            case R.id.mResetBtn:
                startSearch();
                break;
            case R.id.mNavBtn:
                // Needs the trip loaded first, since the pickup coordinates are set in the
                // BLE_Event subscriber.
                LatLng startPoint = new LatLng(latitude, longitude);
                LatLng endPoint = new LatLng(pickupLatitude, pickupLongitude);
                RouteParaOption para = new RouteParaOption().startPoint(startPoint).endPoint(endPoint)
                        .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

                try {
                    BaiduMapRoutePlan.openBaiduMapTransitRoute(para, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The route planner is released after the attempt whether or not opening the route
                // succeeded.
                BaiduMapRoutePlan.finish(context);
                break;
            case R.id.mAlterBtn:
                // Sends ALTER directly; with no password yet, sendCommand only toasts.
                pendingAction = 1;
                sendCommand(pendingAction);
                break;
            case R.id.mSearchCarBtn:
                // Search begins with two server checks: NearTimeEvent code 0 calls
                // cheackOtherDeviceLogin, and OtherDeviceLogin code 0 with sameDevice not "false"
                // calls startSearch.
                bleAction.cheackNearTiem(accountId);
                break;
            // 开锁
            case R.id.mUnlockBtn:
                // After a password fetch, GetPasswordEvent sends pendingAction.
                pendingAction = 2;
                if (TextUtils.isEmpty(tboxPassword)) {
                    dialogUtil.showDialog("LOADING");
                    bleAction.getPasswrod(accountId, deviceNo);
                } else {
                    sendCommand(pendingAction);
                }
                break;
            // 锁车
            case R.id.mLockBtn:
                // Without a password, it is fetched first and GetPasswordEvent then sends action
                // 3.
                pendingAction = 3;
                if (TextUtils.isEmpty(tboxPassword)) {
                    bleAction.getPasswrod(accountId, deviceNo);
                } else {
                    sendCommand(pendingAction);
                }
                break;
            case R.id.failure:
                // Retry after a failed load; empty IDs are taken from BLEActivity before loading
                // again.
                if (TextUtils.isEmpty(accountId)) {
                    accountId = ((BLEActivity) getActivity()).getAccountId();
                }
                if (TextUtils.isEmpty(orderId)) {
                    orderId = ((BLEActivity) getActivity()).getOrderId();
                }
                bleAction.loadDate(orderId, accountId);
                break;
            case R.id.mReturnCarBtn:
                // Cleared so the 10 s timeout toasts unless a status reply arrives. The return is
                // refused past 500 m from the return point, e.g. at 620 m the too-far toast shows
                // and no dialog opens.
                dataReceived = false;
                if (returnLocation != null && DistanceUtil.getDistance(currentLocation, returnLocation) > 500.0) {
                    ToastUtil.show(getContext(), "车辆距离还车门店过远，不能进行还车操作");
                } else {
                    dialogUtil.showAlert("CONFIG_BACKUP", "确认还车么？", new DialogOnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            dialogUtil.dismissDialog("CONFIG_BACKUP");
                            // The return starts with a status query (action 5); the reply goes
                            // through handler to parseStatus.
                            pendingAction = 5;
                            sendCommand(pendingAction);
                        }

                        @Override
                        public void onCancel(View view) {
                            dialogUtil.dismissDialog("CONFIG_BACKUP");
                        }
                    });
                    dialogUtil.showDialog("CONFIG_BACKUP");
                }
                break;
        }
    }

    /**
     * Keeps the navigation start point current.
     */
    @Subscribe
    public void onEventMainThread(MyLocationData locData) {
        latitude = locData.latitude;
        longitude = locData.longitude;
    }

    /**
     * Draws a loaded trip: dialogs, texts, a clock that is either idle text for useTime "0" or a
     * timer started one second later, the layout by doorOpen, and the car image. After 3 s it
     * hides the loading cover and shows the cancel button only when not timing.
     */
    private void showTripInfo() {
        setButtonTexts();
        initDialogs();
        // Setting this lets handler restart the timer after a successful unlock.
        timeParts = new int[]{useDays, useHours, useMinutes, useSeconds};
        carNameView.setText(carName);
        carNumView.setText(carNum);
        returnAddressView.setText(returnAddress);
        if (useTime.equals("0")) {
            clockView.setText("暂未开始计费");
            timing = false;
        } else {
            if (timerRunnable != null) {
                handler.removeCallbacks(timerRunnable);
            }
            timerRunnable = new BleFragment$TimerRunnable(this, Long.valueOf(useTime) * 1000);
            handler.postDelayed(timerRunnable, 1000);
            timing = true;
        }
        if (!doorOpen) {
            showDisconnectedLayout();
        }
        if (doorOpen) {
            showResetLayout();
        }
        Picasso.with(context).load(carPic).into(carPicView);
        // The cover stays up 3 s; the check skips the update if the activity is already gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                loadingLayout.setVisibility(View.GONE);
                if (timing)
                    faultRecordButton.setVisibility(View.GONE);
                else
                    faultRecordButton.setVisibility(View.VISIBLE);
            }
        }, 3 * 1000);
    }

    /**
     * Prepares the tagged dialogs that the rest of the fragment shows and dismisses by tag:
     * LOADING, SEARCH_DEVICE, CANCEL_ORDER_FAIL and SAME_DEVICE.
     */
    private void initDialogs() {
        dialogUtil.showLoadingWithTag("LOADING", null);
        dialogUtil.showLoadingWithTag("SEARCH_DEVICE", "正在唤起车载设备");
        dialogUtil.showTipDialog("CANCEL_ORDER_FAIL", "当前订单无法被取消", null);
        // Confirm opens login with the stored login code as the phone extra.
        dialogUtil.showAlert("SAME_DEVICE", "您的账号在其他设备登录，请重新登录", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
                //跳转到登录
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("phone", SPUtil.getString(getContext(), "loginCode"));
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
            }
        });
    }

    private void setButtonTexts() {
        titleView.setText("开始寻车");
        faultRecordButton.setText("取消订单");
    }

    /**
     * Before contact: the find-car panel and navigation are shown and search is enabled, while
     * every car control and reset are hidden.
     */
    private void showDisconnectedLayout() {
        finCarLayout.setVisibility(View.VISIBLE);
        searchCarButton.setEnabled(true);
        navButton.setVisibility(View.VISIBLE);
        alterButton.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        unlockLayout.setVisibility(View.GONE);
        resetButton.setVisibility(View.GONE);
        resetButton.setEnabled(false);
        returnCarButton.setVisibility(View.GONE);
    }

    /**
     * Linked while the car is not yet opened: only alter and unlock are offered and search is
     * disabled.
     */
    private void showConnectingLayout() {
        finCarLayout.setVisibility(View.GONE);
        searchCarButton.setEnabled(false);
        navButton.setVisibility(View.GONE);
        alterButton.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.GONE);
        unlockLayout.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.GONE);
        resetButton.setEnabled(false);
        returnCarButton.setVisibility(View.GONE);
    }

    /**
     * Linked after an unlock: alter, unlock, lock and return car are all shown.
     */
    final void showConnectedLayout() {
        finCarLayout.setVisibility(View.GONE);
        searchCarButton.setEnabled(false);
        navButton.setVisibility(View.GONE);
        alterButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.GONE);
        resetButton.setEnabled(false);
        unlockLayout.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.VISIBLE);
        returnCarButton.setVisibility(View.VISIBLE);
    }

    /**
     * After a lost link or failed write once the car was opened: only navigation and the enabled
     * reset button remain, and reset runs startSearch again.
     */
    private void showResetLayout() {
        finCarLayout.setVisibility(View.GONE);
        searchCarButton.setEnabled(false);
        navButton.setVisibility(View.VISIBLE);
        alterButton.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        unlockLayout.setVisibility(View.GONE);
        returnCarButton.setVisibility(View.GONE);
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setEnabled(true);
    }


    /**
     * Builds a CommEntry packet with tboxPassword as the auth code and writes it to bridgeDevice;
     * the 10 s timeout and LOADING dialog start first so a missing reply is reported. Command 2
     * before the door was opened calls the server instead, and UnlockCommEvent then sets doorOpen
     * and calls back with 2, which now writes the UNLOCK packet.
     */
    private void sendCommand(int command) {
        if (TextUtils.isEmpty(tboxPassword)) {
            Log.e(TAG, "密码为空");
            ToastUtil.show(getContext(), "操作密钥为空");
            return;
        }
        handler.postDelayed(timeoutRunnable, 10 * 1000);
        dialogUtil.showDialog("LOADING");
        switch (command) {
            case 1:
//                Command: 93
                byte[] alterPacket = commEntry.setAuthCode(tboxPassword).setCommand(CommEntry.ALTER).setData(CommEntry.DEFALUT_ALTER).getDataPakeget();
                commUtils.sendData(bridgeAdapter, bridgeDevice, alterPacket);
                break;
            case 2:
                if (pendingAction == 2 && !doorOpen) {
                    bleAction.senUnlockComm(accountId);
                } else if (pendingAction == 2 && doorOpen) {
//                    Command: 91
                    byte[] unlockPacket = commEntry.setAuthCode(tboxPassword).setCommand(CommEntry.UNLOCK).setData(CommEntry.DEFALUT_DATA).getDataPakeget();
                    commUtils.sendData(bridgeAdapter, bridgeDevice, unlockPacket);
                }
                break;
            case 3:
//                Command: 92
                byte[] lockPacket = commEntry.setAuthCode(tboxPassword).setCommand(CommEntry.LOCK).setData(CommEntry.DEFALUT_DATA).getDataPakeget();
                commUtils.sendData(bridgeAdapter, bridgeDevice, lockPacket);
                break;
            case 4:
//                Command: 97
//                发送密钥
                byte[] keyPacket = commEntry.setAuthCode(tboxPassword).setCommand(CommEntry.SAVE_OTHER_PW).setData(LockData.convertString2Bytes(newKey)).getDataPakeget();
                commUtils.sendData(bridgeAdapter, bridgeDevice, keyPacket);
                break;
            case 5:
                // Marks that this status reply belongs to a return; parseStatus clears it when the
                // second status byte is 00 and reads it as openFlag.
                doorCheckPending = true;
//                Command: 94
                byte[] statusPacket = commEntry.setAuthCode(tboxPassword).setCommand(CommEntry.CHECK_STATUS).setData(CommEntry.DEFALUT_CHECK_STATUS).getDataPakeget();
                commUtils.sendData(bridgeAdapter, bridgeDevice, statusPacket);
                break;
        }
    }

    /**
     * 解析车辆状态：车门、车锁
     */
    private void parseStatus(String data) {
        // openFlag is sent as "1" or "0" with the key request.
        int openFlag = 0;
        // Hex characters 48 to 55 are four status bytes, so the reply must hold at least 56
        // characters.
        String mainStatus = data.substring(48, 56);

        // Only a reply whose first status byte is 01 is acted on; any other value does nothing.
        if (mainStatus.substring(0, 0 + 2).equals("01")) {
            if (mainStatus.substring(0 + 2, 2 + 2).equals("00"))
                doorCheckPending = false;
            // A 00 in the third byte shows the door alert, else a 00 in the fourth byte shows the
            // lock alert; either ends the return here.
            if (mainStatus.substring(0 + 4, 4 + 2).equals("00")) {
                dialogUtil.dismissDialog("LOADING");
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage("请检查您的车门是否关好").setPositiveButton("确定", null).show();
            } else if (mainStatus.substring(0 + 6, 6 + 2).equals("00")) {
                dialogUtil.dismissDialog("LOADING");
                new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage("请检查您的车锁是否锁好").setPositiveButton("确定", null).show();
            } else if (mainStatus.substring(0 + 2, 2 + 6).equals("010101") || mainStatus.substring(0 + 2, 2 + 6).equals("000101")) {
                openFlag = doorCheckPending ? 1 : 0;
                bleAction.getCarPWDByOrder(orderId, deviceNo, openFlag + "");
            }
        }
    }

    /**
     * Called by the bridge for each incoming chunk of bytes; chunks are joined in receiveBuffer
     * until a reply is complete.
     */
    @Override
    public void onDataReceived(BluetoothIBridgeDevice bridgeDevice, byte[] receivedData, int size) {
        // The first chunk already counts as a response, so the dialog and timeout are cleared even
        // if more chunks follow.
        dialogUtil.dismissDialog("LOADING");
        handler.removeCallbacks(timeoutRunnable);
        // Only a reply to the status query marks data as received for the timeout.
        dataReceived = pendingAction == 5;
        String received = StringUtils.bytesToHex(receivedData);
        if (received != null) {
            String end = "23";
            int length = received.length();
            // A chunk ending in 23 may close a reply: a full 10-byte chunk (20 hex chars) ending
            // in 23 is kept as mid-reply, any other size dispatches. Example: 10 bytes, then 6
            // bytes ending in 23, gives one 32-character message.
            String lastByte = received.substring(length - 2, length);
            if (TextUtils.equals(lastByte, end)) {
                if (size * 2 == 20) {
                    receiveBuffer.append(received);
                } else {
                    receiveBuffer.append(received);
                    Message msg = handler.obtainMessage();
                    msg.obj = receiveBuffer.toString();
                    // Tags the reply with the current command so handler's switch continues the
                    // right step.
                    msg.what = pendingAction;
                    handler.sendMessage(msg);
                    // Emptied after sending, since the message holds its own copy of the string.
                    receiveBuffer.setLength(0);
                }
            } else {
                receiveBuffer.append(received);
            }
        }
    }

    /**
     * Trip load result: 0 stores and draws the trip, while -1 (timeout) and -2 (no response) show
     * the failure panel for a retry.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.BLE_Event ble_event) {
        Log.e(TAG, "loadData EventresultCode " + ble_event.getResultCode());
        switch (ble_event.getResultCode()) {
            case 0:
                if (failureLayout.getVisibility() == View.VISIBLE) {
                    failureLayout.setVisibility(View.GONE);
                }
                TripResp resp = ble_event.getResp();
                dataLoaded = true;
                String pln = resp.getData().getPickupLongitude();
                String pla = resp.getData().getPickupLatitude();
                pickupLongitude = !TextUtils.isEmpty(pln) ? Double.valueOf(pln) : 0;
                pickupLatitude = !TextUtils.isEmpty(pla) ? Double.valueOf(pla) : 0;
                carName = resp.getData().getCarName();
                carNum = resp.getData().getCarNum();
                carPic = resp.getData().getCarPic();
                returnAddress = resp.getData().getReturnAddress();
                useTime = resp.getData().getUseTime();
                orderStatus = resp.getData().getOrderStatus();
                tboxName = resp.getData().getTboxName();
                tboxPassword = resp.getData().getTboxPassword();
                // The server's door state decides whether the screen opens in the search or the
                // reset layout.
                doorOpen = resp.getData().isOpenDoor();
                // Empty coordinate strings fall back to 0.
                Double pickupLng = !TextUtils.isEmpty(resp.getData().getPickupLongitude()) ? Double.valueOf(resp.getData().getPickupLongitude()) : 0;
                Double pickupLat = !TextUtils.isEmpty(resp.getData().getPickupLatitude()) ? Double.valueOf(resp.getData().getPickupLatitude()) : 0;
                Double returnLat = !TextUtils.isEmpty(resp.getData().getReturnLatitude()) ? Double.valueOf(resp.getData().getReturnLatitude()) : 0;
                Double returnLng = !TextUtils.isEmpty(resp.getData().getReturnLongitude()) ? Double.valueOf(resp.getData().getReturnLongitude()) : 0;

                pickupLocation = new LatLng(pickupLat, pickupLng);
                returnLocation = new LatLng(returnLat, returnLng);
                // onDeviceFound compares advertised names with this value.
                if (tboxName.length() > 12)
                    tboxName = tboxName.substring(0, 12);
                // Example: 90061 s gives 1 day, 25−24 = 1 hour, 1501−1500 = 1 minute and
                // 90061−90060 = 1 second.
                int time = Integer.valueOf(useTime);
                useDays = time / 60 / 60 / 24;
                useHours = (time / 60 / 60) - useDays * 24;
                useMinutes = (time / 60) - (useHours * 60 + useDays * 24 * 60);
                useSeconds = (time) - (useDays * 24 * 60 * 60 + useHours * 60 * 60 + useMinutes * 60);
                showTripInfo();
                tripLoaded = true;
                // The trip is drawn before the phone's Bluetooth is checked; with no adapter the
                // activity finishes.
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter == null) {
                    ToastUtil.show(context, "该设备不支持蓝牙装置");
                    getActivity().finish();
                    return;
                }
                // Asks to enable Bluetooth with request code 6, which onActivityResult checks.
                if (!defaultAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 6);
                }
                break;
            case -1:
                Log.e(TAG, ble_event.getErrMsg());
                // Shows the failure panel, whose click reloads the trip.
                loadingLayout.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
                promptView.setText("数据获取失败,点击页面刷新");
                ToastUtil.show(context, "请求网络超时");
                tripLoaded = false;
                break;
            case -2:
                loadingLayout.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
                promptView.setText("数据获取失败,点击页面刷新");
                ToastUtil.show(context, "服务器无响应");
                tripLoaded = false;
                break;
        }
    }

    /**
     * Only request 6 (enable Bluetooth) is checked; a refusal shows why Bluetooth is needed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.show(context, "应用需要开启蓝牙装置以便控制车载设备");
            }
        }
    }

    /**
     * Code -2 shows the server's message in a tip dialog; code 0 moves on to the other-device
     * login check.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.NearTimeEvent event) {
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case -2:
                String message = event.getResp().getMessage();
                dialogUtil.showTipDialog("NEAR_TIME", message, null);
                dialogUtil.showDialog("NEAR_TIME");
                break;
            case 0:
                bleAction.cheackOtherDeviceLogin(accountId, deviceNo);
                break;
        }
    }

    /**
     * The string "false" shows the re-login dialog; any other value starts the search.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.OtherDeviceLogin event) {
        dialogUtil.dismissDialog("LOADING");
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case 0:
                // Compared as text, so a different spelling is treated as not "false".
                if (event.getResp().getSameDevice().equals("false")) {
                    dialogUtil.showDialog("SAME_DEVICE");
                } else {
                    startSearch();
                }
                break;
        }
    }

    /**
     * A fetched password is stored under BLE_PWD and the pending command (2 or 3) is sent again.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.GetPasswordEvent event) {
        dialogUtil.dismissDialog("LOADING");
        switch (event.getResultCode()) {
            case -2:
                ToastUtil.show(context, "服务器无响应");
                break;
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case 0:
                tboxPassword = event.getResp().getDoorPWD();
                // An empty password stored here makes sendCommand toast instead of sending.
                SPUtil.put(getContext(), "BLE_PWD", tboxPassword);
                sendCommand(pendingAction);
                break;
        }
    }

    /**
     * The server unlock succeeded; doorOpen is set before the resend so command 2 now writes the
     * UNLOCK packet.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.UnlockCommEvent event) {
        dialogUtil.dismissDialog("LOADING");
        switch (event.getResultCode()) {
            case -2:
                ToastUtil.show(context, "服务器无响应");
                break;
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case 0:
                // From here on, unlock and link-loss handling treat the car as opened.
                pendingAction = 2;
                doorOpen = true;
                sendCommand(pendingAction);
                break;
        }
    }

    /**
     * Code 0 shows the server's rule with a confirm; -2 toasts the server message.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.CancelOrderEvent event) {
        dialogUtil.dismissDialog("LOADING");
        ProcessResp resp = event.getResp();
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case -2:
                ToastUtil.show(context, resp.getMessage());
                break;
            case 0:
                String rule = resp.getRule();
                dialogUtil.showAlertWithTitle("CANCEL_ORDER", rule, "是否取消订单", new DialogOnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        dialogUtil.dismissDialog("CANCEL_ORDER");
                        dialogUtil.showDialog("LOADING");
                        if (reservationStatus == 0)
                            bleAction.CancelReservationOrder("http://203.0.113.10:7775/OrderProcess/CancelOrderByPay", orderId);
                    }

                    @Override
                    public void onCancel(View view) {
                        dialogUtil.dismissDialog("CANCEL_ORDER");
                    }
                });
                dialogUtil.showDialog("CANCEL_ORDER");
                break;
        }
    }

    /**
     * A null location is ignored and the last one kept.
     */
    @Subscribe
    public void onEventMainThread(LatLng latLng) {
        if (latLng != null) {
            currentLocation = latLng;
        }
    }

    /**
     * A failed write sends the user to the reset layout to match the device again.
     */
    @Subscribe
    public void onEventMainThread(BlueTootchCommUtils$BTCommEvent event) {
        if (event != null && !event.isSuccess()) {
            ToastUtil.show(context, "操作失败,请重新匹配设备");
            showResetLayout();
        }
    }

    // 取消预约单
    @Subscribe
    public void onEventMainThread(BLEAction.CancelReservationOrderEvent event) {
        // Two-stage cancel: with cancelType 0 a success shows the message and a confirm that
        // resends with type 1; with type 1 a success returns to the main screen. Errors set
        // cancelType back to 0.
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG, "CancelReservationOrderEventresult Code " + event.getResultCode());
        ReservationResp resp = event.getResp();
        switch (event.getResultCode()) {
            case -1:
                cancelType = 0;
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求服务器超时");
                break;
            case -2:
                cancelType = 0;
                if (resp != null) {
                    ToastUtil.show(context, resp.getMessage());
                }
                break;
            case 0:
                dialogUtil.dismissDialog("LOADING");
                if (resp.getIsSuccess().equals("true")) {
                    // The first success only asks for confirmation; nothing is cancelled until the
                    // confirm sends type 1.
                    if (cancelType == 0) {
                        dialogUtil.showAlertWithTitle("CANCEL_ORDER", resp.getMessage(), "是否取消订单", new DialogOnClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                dialogUtil.dismissDialog("CANCEL_ORDER");
                                dialogUtil.showDialog("LOADING");
                                cancelType = 1;
                                bleAction.canclePaidOrder("http://203.0.113.10:7775/OrderProcess/CancelOrderByPay", orderId, "" + cancelType);
                            }

                            @Override
                            public void onCancel(View view) {
                                dialogUtil.dismissDialog("CANCEL_ORDER");
                            }
                        });
                        dialogUtil.showDialog("CANCEL_ORDER");
                    } else {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        ToastUtil.show(getContext(), "取消订单成功");
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.show(getContext(), resp.getMessage());
                }
                break;
        }
    }

    /**
     * Code 0 with isSuccess "true" stores the returned key and sends action 4; -2 shows the server
     * message in an alert.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.CheckCarStatusEvent event) {
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG, "CheckCarStatusEventresult Code " + event.getResultCode());
        GetCarPWDByOrderResp resp = event.getResp();
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case -2:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("提示")
                        .setMessage(resp.getMessage())
                        .setPositiveButton("确定", null);
                builder.show();
                break;
            case 0:
                dialogUtil.dismissDialog("LOADING");
                if (resp.getIsSuccess().equals("true")) {
                    newKey = resp.getPassWord();
                    // With no key from the server, the current password is written back.
                    if (TextUtils.isEmpty(newKey)) {
                        Log.e(TAG, "获取到新密钥为空!");
                        newKey = tboxPassword;
                    }
                    pendingAction = 4;
                    sendCommand(pendingAction);
                }
                break;
        }
    }

    /**
     * Boolean.valueOf is true only for "true" in any case; isNeedexit wins over isToBill, and when
     * neither is set nothing more happens.
     */
    @Subscribe
    public void onEventMainThread(BLEAction.SettlementEvent event) {
        dialogUtil.dismissDialog("LOADING");
        Log.e(TAG, "SettlementEventresult Code " + event.getResultCode());
        OverOrderBYOrderResp resp = event.getResp();
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(context, "请求网络超时");
                break;
            case -2:
                ToastUtil.show(getContext(), "还车失败");
                break;
            case 0:
                if (resp.getIsSuccess().equals("true")) {
                    if (Boolean.valueOf(resp.getIsNeedexit())) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else if (Boolean.valueOf(resp.getIsToBill())) {
                        dialogUtil.showTipDialog("PICKUP_CAR", "还车成功", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismissDialog("PICKUP_CAR");
                                Intent intent = new Intent(getContext(), CarBillActivity.class);
                                intent.putExtra("order_Id", orderId);
                                intent.putExtra("account_id", accountId);
                                getContext().startActivity(intent);
                                getActivity().finish();
                                // The password is cleared after the bill opens, so a later command
                                // fetches a new one.
                                tboxPassword = null;
                            }
                        });
                        dialogUtil.showDialog("PICKUP_CAR");
                    }
                }
                break;
        }
    }

    /**
     * At most one timer runs, because each start removes the previous runnable first.
     */
    BleFragment$TimerRunnable timerRunnable;

    /**
     * Null until showTripInfo; handler checks it before restarting the timer.
     */
    int[] timeParts;
    /**
     * Inflated in onCreateView and returned as the fragment's view.
     */
    public View rootView;
    ImageView backButton;
    TextView titleView;
    TextView faultRecordButton;
    ImageView carPicView;
    LinearLayout tripLayout;
    TextView carNameView;
    TextView carNumView;
    LinearLayout currentTripLayout;
    TextView clockView;
    TextView navButton;
    TextView alterButton;
    TextView returnAddressView;
    TextView searchCarButton;
    LinearLayout loadingLayout;
    TextView promptView;
    LinearLayout failureLayout;
    TextView resetButton;
    RelativeLayout finCarLayout;
    RelativeLayout unlockLayout;
    RelativeLayout lockLayout;
    Button returnCarButton;
}
