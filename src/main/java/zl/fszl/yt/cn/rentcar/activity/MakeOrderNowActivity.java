/*
 * Drives the rent-now screen: it shows the car described by the Intent extras, loads bookable
 * packages and the user's verification status, and lets the user pick a package or a pickup and
 * return time. It then prices that span on the server and finally submits the rental and opens
 * payment. Package and verification replies arrive through EventBus @Subscribe handlers; budget,
 * arrears, rent and order-info replies arrive through OkHttpUtils callbacks. Steps share state
 * through fields. nowTime from the package reply bounds the pickup picker, pickupTime bounds the
 * return picker, and the strings requestBudget writes are exactly what rentCar submits. A
 * five-minute countdown run by handler closes the screen when it runs out.
 */
package zl.fszl.yt.cn.rentcar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.bean.GetUsefulePackagesResp;
import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.bean.IsArrearsResp;
import zl.fszl.yt.cn.rentcar.bean.MoneyResp;
import zl.fszl.yt.cn.rentcar.bean.OrderResp;
import zl.fszl.yt.cn.rentcar.bean.RentalRrsp;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.fragment.CarCommit_card;
import zl.fszl.yt.cn.rentcar.fragment.LoginStatus;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.TimeUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;
import zl.fszl.yt.cn.rentcar.view.dialog.view.NormalAlertDialog;
import zl.fszl.yt.cn.rentcar.view.timepick.TimePickerDialog;
import zl.fszl.yt.cn.rentcar.view.timepick.data.Type;
import zl.fszl.yt.cn.rentcar.view.timepick.listener.OnDateSetListener;

public class MakeOrderNowActivity extends MyBaseActivity implements OnDateSetListener {

    /**
     * Verification status from the GetVerifyInfo reply; it stays null until that reply arrives,
     * and only the exact value "0" blocks the rent button.
     */
    private String verifyStatus;
    String accountId;
    private String shopId;
    private String carPicUrl;
    private int carPrice;
    private int carMileage;
    private String carName;
    private String carStatus;
    private String population;
    private String seatNumber;
    private String classCarId;
    /**
     * Read from the Intent extra "type" with default 1; the value 0 switches the title text and
     * changes which fee rows requestBudget shows.
     */
    int type;
    //订单号
    String orderId;
    //订单状态
    String orderStatus;
    //支付状态
    String payStatus;
    String access;
    String accessMessage;
    //是否同一设备登录
    String sameDevice;
    /**
     * Packages from the server, minus those starting within 15 minutes of nowTime; grid positions,
     * packageButtons and selectedIndex all index into this list.
     */
    List<GetUsefulePackagesResp.ListEntity> packageList;
    private TimePickerDialog timePicker;
    /**
     * Server time in milliseconds, rounded down to the minute, taken from the package reply; it
     * stays 0 until that reply arrives and is the base of the pickup picker's range and of the
     * five-minute rule in onPackageSelected.
     */
    private long nowTime;
    /**
     * Chosen pickup and return instants in milliseconds; resetSelection sets both to 0, and
     * showReturnPicker builds its whole range from pickupTime.
     */
    private long pickupTime;
    private long returnTime;
    long packageStartTime;
    long packageEndTime;
    /**
     * Pickup and return as "yyyy-MM-dd HH:mm", written only by requestBudget and emptied by
     * resetSelection; rentCar refuses to submit while either is empty.
     */
    private String pickupTimeStr;
    private String returnTimeStr;
    private String deviceId;
    DialogUtil dialogUtil;
    /**
     * Milliseconds left before the screen closes; startCountdown sets it to 300000 and each
     * handler tick subtracts 1000.
     */
    long countdownMillis;
    private String shopName;
    private BaseAction action;
    final String TAG = MakeOrderNowActivity.class.getName();
    //记录时间选择控件id,用于弹出窗口回调时区分控件id
    private int pendingPickerId = -1;
    /**
     * Gates the return-time picker in onClick; set when a pickup time is picked or a budget reply
     * succeeds, cleared by resetSelection.
     */
    boolean pickupSelected;
    /**
     * Reused on every countdown tick to format the remaining milliseconds without creating a new
     * Date each second.
     */
    Date countdownDate = new Date();

    /**
     * One slot per package, filled by the grid adapter as rows render, so slots for rows not yet
     * drawn are null.
     */
    RadioButton[] packageButtons;
    /**
     * Position of the chosen package in packageList, or -1 when none is chosen.
     */
    private int selectedIndex = -1;

    NormalAlertDialog goDialog;
    NormalAlertDialog loginDialog;
    NormalAlertDialog accessDialog;

    private TextView pickupTimeTv;
    private TextView returnTimeTv;

    TextView takeoutAddTv;

    TextView loginTvTake;

    TextView topTitleTv;
    ImageView backView;
    Button btUse;
    TextView tvCarRent;
    TextView faultRecord;
    ImageView imdyCarPicIv;
    TextView imdyCarName;
    TextView imdyStatus;
    TextView imdyPopulation;
    TextView imdyCarPrice;
    TextView imdyCarMileage;
    TextView tvCarQ;
    LinearLayout lyCarQ;
    TextView tvCarH;
    LinearLayout lyCarH;
    LinearLayout lyCarBill;
    TextView imdyNumber;
    TextView thinkcoolTime;
    RelativeLayout imdyZhima;
    TextView imdyDeposit;
    TextView tvCarTotal;
    GridView gvCombo;
    LinearLayout mComboLayout;
    LinearLayout billLayout;
    RelativeLayout rlBasicInsurance;
    RelativeLayout rlCoupon;
    View lineCoupon;
    TextView tvNoDeductible;

    //定时器更新倒计时
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only tick; each handled tick posts the next one a second later, so
            // removing message 1 stops the whole chain, which the back paths and onDestroy do.
            switch (msg.what) {
                case 1:
                    // Subtracting before testing means the first tick, which startCountdown posts
                    // with no delay, already shows 04分59秒 (300000 becomes 299000); after 300
                    // ticks, about five minutes, the value reaches 0 and the activity finishes.
                    countdownMillis -= 1000;
                    if (countdownMillis > 0) {
                        // The next tick is queued before the text update; only the else branch
                        // ends the chain.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        // Only the minute and second fields are printed from a Date built on the
                        // remaining milliseconds.
                        countdownDate.setTime(countdownMillis);
                        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒");
                        String timeStr = sdf.format(countdownDate);
                        // faultRecord is null once ButterKnife.reset has cleared the bound fields.
                        if (faultRecord != null) {
                            faultRecord.setText(timeStr);
                        }
                    } else {
                        //倒计时结束,关闭页面
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_choose_rentcar);
        AppManager.getInstance().addActivity(this);
        // Injection has to come before initViews and startCountdown, which write straight into the
        // bound fields.
        ButterKnife.inject(this);
        // Registering before requestPackages and requestVerifyInfo puts the @Subscribe handlers
        // below in place to receive the package and verification events.
        EventBus.getDefault().register(this);

        dialogUtil = new DialogUtil(this);
        action = new BaseAction();
        // The device id is later sent as DeviceNo when requestOrderInfo asks about an existing
        // order.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = telephonyManager.getDeviceId();
        Intent intent = getIntent();
        classCarId = intent.getStringExtra("ClassCarId");
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("ShopName");
        carPicUrl = intent.getStringExtra("ivCarPri");
        carPrice = intent.getIntExtra("carPrice", 0);
        carMileage = intent.getIntExtra("carEnduranceMileage", 0);
        carName = intent.getStringExtra("carName");
        carStatus = intent.getStringExtra("status");
        population = intent.getStringExtra("population");
        seatNumber = intent.getStringExtra("Number");
        // Missing string extras come back null and missing price and mileage come back 0; type
        // defaults to 1.
        type = getIntent().getIntExtra("type", 1);

        // initViews reads the extras stored above, and initDialogs registers the tagged dialogs
        // that later replies show, so both run before any request is sent.
        initViews();
        initDialogs();
        startCountdown();
        requestPackages();

        // With no saved account id, the login screen opens with request code 1; onActivityResult
        // then either continues with the returned account id or closes this screen.
        accountId = SPUtil.getString(this, "accountId");
        if (!TextUtils.isEmpty(accountId)) {
            requestVerifyInfo();
        } else {
            //未登录
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued countdown tick so it no longer runs after destroy.
        handler.removeMessages(1);
        EventBus.getDefault().unregister(this);
        // Clears the injected view fields; the dialogs held by dialogUtil are dismissed last.
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started with request code 1 continues the flow; a cancelled
        // login or any other result closes this screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The login screen hands back the account id under "account_id", which
            // requestVerifyInfo then sends.
            accountId = data.getStringExtra("account_id");
            requestVerifyInfo();
        } else {
            finish();
        }
    }


    /**
     * 初始化界面控件
     */
    public void initViews() {
        // These three views are not bound by the injector, so they are found here; billLayout is
        // shown only after a successful budget reply and hidden again by resetSelection.
        billLayout = (LinearLayout) findViewById(R.id.member_list_title);
        pickupTimeTv = (TextView) findViewById(R.id.tv_car_qtime);
        returnTimeTv = (TextView) findViewById(R.id.tv_car_htime);
        // Only type 0 gets the enterprise title; any other value, including the default 1, gets
        // the regular one.
        if (type == 0) {
            topTitleTv.setText("企业租车");
        } else {
            topTitleTv.setText("立即租车");
        }

        //初始化界面Views
        Picasso.with(this)
                .load(carPicUrl)
                .placeholder(R.drawable.placeholder_car)
                .error(R.drawable.placeholder_car)
                .into(imdyCarPicIv);
        imdyCarName.setText(carName);
        imdyStatus.setText(carStatus);
        // Values are concatenated as they are, so a carPrice of 25 shows as ￥25/小时 and a missing
        // mileage extra shows as 0公里.
        imdyPopulation.setText(population + "厢");
        imdyNumber.setText("乘坐" + seatNumber);
        imdyCarPrice.setText("￥" + carPrice + "/小时");
        imdyCarMileage.setText(carMileage + "公里");

        // The same shop is shown as pickup and return place, matching rentCar, which sends shopId
        // for both.
        takeoutAddTv.setText(shopName);
        loginTvTake.setText(shopName);
        pickupTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");

    }


    /**
     * 初始化dialog
     */
    public void initDialogs() {
        // The tags used here (LOADING, GO_PAY, GO_BLE, GO_RECHARGE) are the names that later
        // showDialog and dismissDialog calls refer to.
        dialogUtil.showLoadingWithTag("LOADING", null);
        dialogUtil.showAlert("GO_PAY", "您有未支付订单，是否前往支付?",
                new DialogOnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Confirming opens payment for the orderId stored by requestOrderInfo and
                        // leaves this screen open behind it.
                        dialogUtil.dismissDialog("GO_PAY");
                        Intent intent = new Intent(MakeOrderNowActivity.this, PayActivity.class);
                        intent.putExtra("order_Id", orderId);
                        intent.putExtra("account_id", accountId);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(View view) {
                        dialogUtil.dismissDialog("GO_PAY");
                    }
                });

        dialogUtil.showAlert("GO_BLE", "您有未完成订单，是否前往完成?",
                new DialogOnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        dialogUtil.dismissDialog("GO_BLE");
                        Intent intent = new Intent(MakeOrderNowActivity.this, BLEActivity.class);
                        intent.putExtra("order_Id", orderId);
                        intent.putExtra("account_id", accountId);
                        startActivity(intent);
                        // Unlike the payment path, continuing to BLEActivity also finishes this
                        // screen.
                        finish();
                    }

                    @Override
                    public void onCancel(View view) {
                        dialogUtil.dismissDialog("GO_BLE");
                    }
                });

        dialogUtil.showAlert("GO_RECHARGE", "您上一单未结清，请充值余额?",
                new DialogOnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        dialogUtil.dismissDialog("GO_RECHARGE");
                        // Recharging opens the wallet without passing any ids and leaves this
                        // screen open.
                        startActivity(new Intent(MakeOrderNowActivity.this, WalletActivity.class));
                    }

                    @Override
                    public void onCancel(View view) {
                        dialogUtil.dismissDialog("GO_RECHARGE");
                    }
                });
    }

    /**
     * 获取用车套餐
     */
    private void requestPackages() {
        // Packages are looked up by the shop and car class from the Intent; the reply is handled
        // by onEventMainThread(GetUseFulPackagesEvent).
        Map<String, String> params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("CarClassId", classCarId);
        action.postAction(GetUsefulePackagesResp.class, "http://203.0.113.60:7775/FeeManager/GetUsefulePackages",
                params, new GetUseFulPackagesEvent());
    }


    private void setupPackageList() {
        // Sized once from the filtered list; clicks only come from rows that have rendered, and
        // rendering is what fills a slot.
        packageButtons = new RadioButton[packageList.size()];
        gvCombo.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // A null list reports no rows rather than throwing.
                return packageList == null ? 0 : packageList.size();
            }

            @Override
            public Object getItem(int position) {
                return packageList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.item_gridview_comboselect_layout);
                RadioButton button = holder.getView(R.id.comboselect_btn, RadioButton.class);
                //format Date
                packageEndTime = Long.parseLong(packageList.get(position).getEndTime());
                packageStartTime = Long.parseLong(packageList.get(position).getStartTime());
                Log.e(TAG, "Start Time Long = " + packageStartTime);
                Log.e(TAG, "End Time Long = " + packageEndTime);
                String endTime = formatTime(new Date(packageEndTime));
                String startTime = formatTime(new Date(packageStartTime));

                // The button is recorded so the click handler can toggle it, and its checked state
                // is restored from selectedIndex whenever the row is redrawn.
                packageButtons[position] = button;
                button.setChecked(position == selectedIndex);

                // Example label: a package named A running 09:00 to 12:00 shows A, a line break,
                // then 09:00-12:00.
                button.setText(packageList.get(position).getName() + "\r\n" + startTime + "-" + endTime);
                return holder.itemView;
            }

        });
        gvCombo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is ignored entirely unless canClick() from the base activity allows
                // it.
                if (canClick()) {
                    int index;
                    // Clicking the checked package deselects it with index -1, which clears the
                    // times; clicking another unchecks every recorded button first, so at most one
                    // stays checked.
                    if (packageButtons[position].isChecked()) {
                        packageButtons[position].setChecked(false);
                        index = -1;
                    } else {
                        for (RadioButton button : packageButtons) {
                            if (button != null && button.isChecked()) {
                                button.setChecked(false);
                            }
                        }
                        packageButtons[position].setChecked(true);
                        index = position;

                    }
                    onPackageSelected(index);
                }
            }
        });
    }


    /**
     * Stores the choice, then either clears everything through resetSelection for -1, or shows the
     * package's span, computes its duration and requests a budget for it.
     */
    private void onPackageSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (selectedIndex == -1) {
            resetSelection();
        } else {
            packageEndTime = Long.parseLong(packageList.get(selectedIndex).getEndTime());
            packageStartTime = Long.parseLong(packageList.get(selectedIndex).getStartTime());

            //5分钟后早于套餐开始时间时,取车时间改为5分钟后
            long closetTime = nowTime + 5 * 60 * 1000;
            // Example: nowTime 10:00 gives 10:05, so a package starting at 10:30 is shown and
            // priced from 10:05, with pickupTime and returnTime set to 10:05 and the package end.
            if (closetTime < packageStartTime) {
                packageStartTime = closetTime;
                pickupTime = packageStartTime;
                returnTime = packageEndTime;
            }

            //刷新借车与还车时间
            showDuration(packageStartTime, packageEndTime);
            // The labels show the possibly moved start and the package end; the budget request
            // that follows stores those same instants as the strings rentCar submits.
            pickupTimeTv.setText(formatDateTime(new Date(packageStartTime)));
            returnTimeTv.setText(formatDateTime(new Date(packageEndTime)));

            //获取账单信息
            requestBudget(packageStartTime, packageEndTime);

        }
    }


    /**
     * 启动5分钟倒计时,结束后关闭页面
     */

    private void startCountdown() {
        // Five minutes measured with Calendar: closeMillis minus nowMillis is 300000 ms, shown as
        // 05分00秒 until the first tick, which sendEmptyMessage posts with no delay.
        Calendar calendar = Calendar.getInstance();
        long nowMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 5);
        long closeMillis = calendar.getTimeInMillis();
        countdownMillis = closeMillis - nowMillis;
        Date date = new Date(countdownMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒");
        String displayTime = sdf.format(date);
        faultRecord.setText(displayTime);
        handler.sendEmptyMessage(1);
    }

    /**
     * 弹出取车时间选择器
     */
    public void showPickupPicker() {
        // Range comes from nowTime: when its minute is nonzero, one minute is removed before
        // adding five. So nowTime 10:17 allows 10:21 to 11:21, and nowTime 10:00 allows 10:05 to
        // 11:05.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(nowTime);
        if (calendar.get(Calendar.MINUTE) != 0) {
            calendar.add(Calendar.MINUTE, -1);
        }
        calendar.add(Calendar.MINUTE, 5);
        long minMillis = calendar.getTimeInMillis();

        calendar.add(Calendar.HOUR_OF_DAY, +1);
        long maxMillis = calendar.getTimeInMillis();
        calendar.clear();
        // A fresh dialog gets these bounds; the picked value comes back through onDateSet, which
        // uses pendingPickerId from onClick to tell pickup from return.
        showTimePicker(minMillis, maxMillis, 0);
        timePicker.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * 弹出还车时间选择器
     */
    public void showReturnPicker() {
        // Range starts one hour after pickupTime, minus a minute when the resulting minute is
        // nonzero: a 09:30 pickup gives 10:29, a 09:00 pickup gives 10:00.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(pickupTime);
        //取车时间加1小时,分钟不为0时减1分钟
        calendar.add(Calendar.HOUR, 1);
        if (calendar.get(Calendar.MINUTE) != 0) {
            calendar.add(Calendar.MINUTE, -1);
        }
        long minMillis = calendar.getTimeInMillis();

        //当前月份最大天数
        int day_max = TimeUtil.getDaysOfMonth(calendar.getTime());
        //定位到下月
        calendar.add(Calendar.MONTH, 1);
        //根据当月天数回退日期
        if (day_max > 30) {
            // When TimeUtil.getDaysOfMonth returns 31, the upper bound is one month on minus three
            // days in total (this -2 plus the -1 below): the 10th at 10:29 gives the 7th of the
            // next month at 10:29. A value of 29 or 30 removes two days; 28 or less removes one.
            calendar.add(Calendar.DATE, -2);
        } else if (day_max > 28) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.add(Calendar.DATE, -1);

        // The minimum comes from the one-hour step and the maximum from the month step; both go to
        // showTimePicker.
        long maxMillis = calendar.getTimeInMillis();
        showTimePicker(minMillis, maxMillis, 0);
        timePicker.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * Applies the picked time to whichever control opened the picker, as recorded in
     * pendingPickerId, then resets that id to -1 so a later stray callback changes nothing.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millis) {
        Calendar calendar = Calendar.getInstance();
        if (pendingPickerId == R.id.realtime_get_car_time) {
            pickupSelected = true;

            calendar.clear();
            calendar.setTimeInMillis(millis);
            pickupTimeTv.setText(formatDateTime(calendar.getTime()));
            pickupTime = calendar.getTimeInMillis();

            //已选择套餐,若取车时间不早于套餐开始时间,取消套餐选择
            if (packageList != null && selectedIndex >= 0) {
                long startTime = Long.valueOf(packageList.get(selectedIndex).getStartTime());
                if (pickupTime >= startTime) {
                    packageButtons[selectedIndex].setChecked(false);
                }
            }
        } else if (pendingPickerId == R.id.realtime_return_car_time) {
            calendar.clear();
            calendar.setTimeInMillis(millis);
            returnTimeTv.setText(formatDateTime(calendar.getTime()));
            returnTime = calendar.getTimeInMillis();
            // The duration text is updated from pickupTime to the newly picked return time.
            showDuration(pickupTime, returnTime);

            //已选择套餐,若还车时间不晚于套餐结束时间,取消套餐选择
            if (packageList != null && selectedIndex >= 0) {
                Log.e(TAG, "选中了套餐");
                long endTime = Long.parseLong(packageList.get(selectedIndex).getEndTime());
                if (calendar.getTimeInMillis() <= endTime) {
                    Log.e(TAG, "选择时间不包含在套餐内");
                    packageButtons[selectedIndex].setChecked(false);
                    selectedIndex = -1;
                    gvCombo.deferNotifyDataSetChanged();
                }
            }

            //获取账单
            requestBudget(pickupTime, returnTime);

        }

        pendingPickerId = -1;

    }

    /**
     * 重置用户选择的时间
     */
    public void resetSelection() {
        // Returns the screen to its no-selection state. Times, submit strings, duration text, bill
        // and package radio are all cleared, so rentCar refuses until a new budget reply succeeds.
        pickupSelected = false;
        pickupTime = 0;
        returnTime = 0;
        pickupTimeStr = "";
        returnTimeStr = "";
        pickupTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");
        thinkcoolTime.setText("0时0分");
        billLayout.setVisibility(View.GONE);
        if (selectedIndex >= 0) {
            packageButtons[selectedIndex].setChecked(false);
        }
        selectedIndex = -1;
    }

    /**
     * 获取身份认证信息
     */
    private void requestVerifyInfo() {
        // The reply is handled in onEventMainThread(GetVerifyInfoEvent), which stores
        // verifyStatus.
        Map<String, String> params = new HashMap<>();
        params.put("AccountId", accountId);
        action.postAction(GetVerifyInfoResp.class, "http://203.0.113.60:7775/User/GetVerifyInfo", params,
                new GetVerifyInfoEvent());
    }

    /**
     * 根据所选时间,调用接口获取账单数据
     */

    private void requestBudget(long startTime, long endTime) {
        // The LOADING dialog shown here is dismissed in every reply branch, success, rejection and
        // network error alike.
        dialogUtil.showDialog("LOADING");
        // The strings formatted here are later submitted by rentCar, so each budget request also
        // fixes the rental span that will be booked.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //借车时间
        pickupTimeStr = formater.format(new Date(startTime));
        //还车时间
        returnTimeStr = formater.format(new Date(endTime));
        // CouponID and Type are always sent as "0" from here.
        OkHttpUtils
                .post()
                .url("http://203.0.113.60:7775/Account/GetBudgetData")
                .addParams("CarClassId", classCarId)
                .addParams("PickupTime", pickupTimeStr)
                .addParams("Returntime", returnTimeStr)
                .addParams("AccountId", accountId)
                .addParams("ShopID", shopId)
                .addParams("CouponID", "0")
                .addParams("Type", "0")
                .build()
                .execute(new Callback<MoneyResp>() {
                    @Override
                    public MoneyResp parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        Log.e(TAG, string);
                        Gson gson = new Gson();
                        return gson.fromJson(string, MoneyResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dialogUtil.dismissDialog("LOADING");
                        Log.e(TAG, "GetBudgetData连接服务器超时");
                        ToastUtil.show(getApplicationContext(), "连接服务器超时" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MoneyResp response) {

                        // type 0 hides the basic-insurance row and shows the non-deductible price;
                        // other types show basic insurance. Both keep the coupon row visible and
                        // its divider hidden.
                        if (response.getIsSuccess().equals("true")) {

                            if (type == 0){
                                rlBasicInsurance.setVisibility(View.GONE);
                                lineCoupon.setVisibility(View.GONE);
                                rlCoupon.setVisibility(View.VISIBLE);
                                tvNoDeductible.setText(response.getIrrespectivePrice() + "元");
                            } else {
                                rlBasicInsurance.setVisibility(View.VISIBLE);
                                lineCoupon.setVisibility(View.GONE);
                                rlCoupon.setVisibility(View.VISIBLE);
                            }
                            tvCarRent.setText(response.getRentPrice() + "元");
                            tvCarTotal.setText(response.getTotalFee() + "元");
                            imdyDeposit.setText(response.getRentalDeposit() + "元");
                            billLayout.setVisibility(View.VISIBLE);
                            dialogUtil.dismissDialog("LOADING");

                            // A successful quote also counts as a pickup selection, which enables
                            // the return picker after a package was chosen.
                            pickupSelected = true;
                        } else {
                            dialogUtil.dismissDialog("LOADING");
                            // A rejected quote clears the selection and the submit strings, so the
                            // user must pick times again.
                            resetSelection();
                            ToastUtil.show(MakeOrderNowActivity.this, response.getMsg());
                        }

                    }
                });


    }

    /**
     * 获取订单信息
     */
    final void requestOrderInfo() {
        // Asks the server about this account's existing order on this device; called when a
        // RentCar request is refused.
        OkHttpUtils
                .post()
                .url("http://203.0.113.60:7775/Account/GetOrderInfo_")
                .addParams("AccountId", accountId)
                .addParams("DeviceNo", deviceId)
                .build()
                .execute(new Callback<OrderResp>() {
                    @Override
                    public OrderResp parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        Log.e(TAG, string);
                        Gson gson = new Gson();
                        return gson.fromJson(string, OrderResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "GetOrderInfo_连接服务器超时");
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                    }

                    @Override
                    public void onResponse(OrderResp response) {
                        // Reply fields are copied into the activity before handleOrderStatus reads
                        // them; the dialogs it builds also use orderId and accountId when
                        // confirmed.
                        if (response.getIsSuccess().equals("true")) {
                            orderId = response.getOrderId();
                            orderStatus = response.getOrderStatus();
                            //0:未支付  1:已支付
                            payStatus = response.getPayStatus();
                            access = response.getAccess();
                            accessMessage = response.getAccessMessage();
                            //是否在同一设备登录
                            sameDevice = response.getSameDevice();
                            handleOrderStatus();
                        } else {
                            ToastUtil.show(getApplicationContext(), "订单失败");
                        }
                    }
                });


    }

    /**
     * 处理订单状态
     */
    final void handleOrderStatus() {
        //orderId不为空,订单已创建
        if (!TextUtils.isEmpty(orderId) && !orderId.equals("0")) {
            //先判断订单是否支付
            if (payStatus.equals("0")) {
                // Nothing is shown when orderId is empty or "0". Otherwise an unpaid order
                // (payStatus "0") shows GO_PAY. Failing that, access "false" shows accessMessage,
                // and then a different device asks for a new login. Last, orderStatus "1" with
                // payStatus "1", or orderStatus "2", offers to continue in BLEActivity.
                dialogUtil.showDialog("GO_PAY");
            } else {
                // With access "false", accessMessage appears both as a toast and in a
                // single-button dialog that only dismisses itself.
                if (access.equals("false")) {
                    ToastUtil.show(BMapManager.getContext().getApplicationContext(), accessMessage);
                    accessDialog = new NormalAlertDialog.Builder(this)
                            .setHeightRatio(0.23f)
                            .setWidthRatio(0.65f)
                            .setTitleVisible(true)
                            .setTitleText("温馨提示")
                            .setTitleTextColor(R.color.white)
                            .setContentText(accessMessage)
                            .setContentTextColor(R.color.white)
                            .setSingleMode(true)
                            .setSingleButtonText("知道了")
                            .setSingleButtonTextColor(R.color.white)
                            .setCancelable(true)
                            .setSingleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    accessDialog.dismiss();
                                }
                            }).build();
                    accessDialog.show();
                } else {
                    // sameDevice "false" offers a new login with the phone from LoginStatus passed
                    // along; this screen stays open underneath.
                    if (sameDevice.equals("false")) {
                        loginDialog = new NormalAlertDialog.Builder(this)
                                .setHeightRatio(0.23f)
                                .setWidthRatio(0.65f)
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.white)
                                .setContentText("您的账号在其他设备登录，请重新登录")
                                .setContentTextColor(R.color.white)
                                .setCancelButtonText("取消")
                                .setCancelButtonTextColor(R.color.white)
                                .setConfirmButtonText("确定")
                                .setConfirmButtonTextColor(R.color.white)
                                .setOnClickListener(new DialogOnClickListener() {
                                    @Override
                                    public void onCancel(View view) {
                                        loginDialog.dismiss();
                                    }

                                    @Override
                                    public void onConfirm(View view) {
                                        loginDialog.dismiss();
                                        Intent intent = new Intent(MakeOrderNowActivity.this, LoginActivity.class);
                                        intent.putExtra("phone", LoginStatus.getInstance().getPhone());
                                        startActivity(intent);
                                    }
                                }).build();
                        loginDialog.show();
                    } else {
                        // orderStatus "1" shows a dialog only when payStatus is "1"; any
                        // orderStatus other than "1" or "2" shows nothing.
                        if (orderStatus.equals("1")) {
                            if (payStatus.equals("1")) {
                                goDialog = new NormalAlertDialog.Builder(this)
                                        .setHeightRatio(0.23f)
                                        .setWidthRatio(0.65f)
                                        .setTitleVisible(true)
                                        .setTitleText("温馨提示")
                                        .setTitleTextColor(R.color.white)
                                        .setContentText(accessMessage + "，是否前往完成?")
                                        .setContentTextColor(R.color.white)
                                        .setConfirmButtonText("确定")
                                        .setConfirmButtonTextColor(R.color.white)
                                        .setCancelButtonText("取消")
                                        .setCancelButtonTextColor(R.color.white)
                                        .setOnClickListener(new DialogOnClickListener() {
                                            @Override
                                            public void onConfirm(View view) {
                                                goDialog.dismiss();
                                                Intent intent = new Intent(MakeOrderNowActivity.this, BLEActivity.class);
                                                intent.putExtra("order_Id", orderId);
                                                intent.putExtra("account_id", accountId);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onCancel(View view) {
                                                goDialog.dismiss();
                                            }
                                        }).build();
                                goDialog.show();
                            }
                        } else if (orderStatus.equals("2")) {
                            // orderStatus "2" offers the same continue dialog whatever payStatus
                            // is; continuing finishes this screen.
                            goDialog = new NormalAlertDialog.Builder(this)
                                    .setHeightRatio(0.23f)
                                    .setWidthRatio(0.65f)
                                    .setTitleVisible(true)
                                    .setTitleText("温馨提示")
                                    .setTitleTextColor(R.color.white)
                                    .setContentText(accessMessage + "，是否前往完成?")
                                    .setContentTextColor(R.color.white)
                                    .setConfirmButtonText("确定")
                                    .setConfirmButtonTextColor(R.color.white)
                                    .setCancelButtonText("取消")
                                    .setCancelButtonTextColor(R.color.white)
                                    .setOnClickListener(new DialogOnClickListener() {
                                        @Override
                                        public void onConfirm(View view) {
                                            goDialog.dismiss();
                                            Intent intent = new Intent(MakeOrderNowActivity.this, BLEActivity.class);
                                            intent.putExtra("order_Id", orderId);
                                            intent.putExtra("account_id", accountId);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onCancel(View view) {
                                            goDialog.dismiss();
                                        }
                                    }).build();
                            goDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared handler for the four injected clickable views; canClick() from the base class can
     * drop a click before the switch.
     */
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                // The queued tick is removed before finishing, so the countdown does not call
                // finish a second time.
                handler.removeMessages(1);
                finish();
                break;
            case R.id.realtime_get_car_time:
                // Choosing a pickup time first clears earlier times and any package choice, then
                // records which control is pending for onDateSet.
                pendingPickerId = v.getId();
                resetSelection();
                showPickupPicker();
                break;
            case R.id.realtime_return_car_time:
                // The return picker is built from pickupTime, so it stays closed until
                // pickupSelected is set.
                if (!pickupSelected) {
                    ToastUtil.show(BMapManager.getContext(), "请选择取车时间");
                } else {
                    pendingPickerId = v.getId();
                    showReturnPicker();
                }
                break;
            case R.id.btUse:
                // LOADING stays up through the verification check and the arrears request; rentCar
                // shows it again for its own request.
                dialogUtil.showDialog("LOADING");
                //判断身份认证信息
                if (TextUtils.equals(verifyStatus, "0")) {
                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(BMapManager.getContext(), "您的身份信息未认证");
                } else {
                    //判断是否欠费
                    OkHttpUtils
                            .post()
                            .url("http://203.0.113.60:7775/User/IsArrears")
                            .addParams("AccountId", accountId)
                            .build()
                            .execute(new Callback<IsArrearsResp>() {
                                @Override
                                public IsArrearsResp parseNetworkResponse(Response response) throws IOException {
                                    String string = response.body().string();
                                    Log.e(TAG, string);
                                    Gson gson = new Gson();
                                    return gson.fromJson(string, IsArrearsResp.class);
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    dialogUtil.dismissDialog("LOADING");
                                    ToastUtil.show(getApplicationContext(), "连接服务器超时");
                                }

                                @Override
                                public void onResponse(IsArrearsResp response) {
                                    dialogUtil.dismissDialog("LOADING");
                                    // isSuccess "true" from IsArrears means an unpaid balance and
                                    // shows GO_RECHARGE; any other answer proceeds to rentCar.
                                    if (response.getIsSuccess().equals("true")) {
                                        dialogUtil.showDialog("GO_RECHARGE");
                                    } else {
                                        //准备就绪,租车
                                        rentCar();
                                    }
                                }
                            });


                }
                break;
        }
    }

    /**
     * 向服务器请求提交租车信息
     */
    final void rentCar() {
        dialogUtil.showDialog("LOADING");
        // carStatus "0" skips the rental and re-requests verification instead; any other value
        // submits the span from the last successful budget request.
        if (!carStatus.equals("0")) {
            // Both strings are set only by requestBudget and emptied by resetSelection, so this
            // stops a submit without a current quote.
            if (TextUtils.isEmpty(pickupTimeStr) || TextUtils.isEmpty(returnTimeStr)) {
                dialogUtil.dismissDialog("LOADING");
                ToastUtil.show(BMapManager.getContext(), "请求参数异常,请检查取车时间或还车时间是否正常");
            } else {
                Log.e(TAG, "AccountID = " + accountId);
                Log.e(TAG, "CarClassId = " + classCarId);
                Log.e(TAG, "ReturnShopId = " + shopId);
                Log.e(TAG, "PickupTime = " + pickupTimeStr);
                Log.e(TAG, "Returntime = " + returnTimeStr);
                // Pickup and return shop are both shopId, and CouponId is always "0".
                OkHttpUtils
                        .post()
                        .url("http://203.0.113.60:7775/Account/RentCar")
                        .addParams("AccountId", accountId)
                        .addParams("CarClassId", classCarId)
                        .addParams("PickShopId", shopId)
                        .addParams("ReturnShopId", shopId)
                        .addParams("PickupTime", pickupTimeStr)
                        .addParams("Returntime", returnTimeStr)
                        .addParams("CouponId", "0")
                        .build()
                        .execute(new Callback<RentalRrsp>() {
                            @Override
                            public RentalRrsp parseNetworkResponse(Response response) throws IOException {
                                String string = response.body().string();
                                Log.e(TAG, string);
                                Gson gson = new Gson();
                                return gson.fromJson(string, RentalRrsp.class);
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                dialogUtil.dismissDialog("LOADING");
                                Log.e(TAG, "RentCar连接服务器超时");
                                ToastUtil.show(MakeOrderNowActivity.this, "连接服务器超时");
                            }

                            @Override
                            public void onResponse(RentalRrsp response) {
                                dialogUtil.dismissDialog("LOADING");
                                if (response.getIsSuccess().equals("true")) {
                                    //服务器返回的订单ID
                                    String newOrderId = response.getOrderId();
                                    // The new order id and the account id are saved through SPUtil
                                    // before payment opens; this screen is not finished here.
                                    SPUtil.put(MakeOrderNowActivity.this, "Orderid", newOrderId);
                                    SPUtil.put(MakeOrderNowActivity.this, "accountId", accountId);
                                    //准备就绪,跳转订单支付页面
                                    Intent intent = new Intent(MakeOrderNowActivity.this, PayActivity.class);
                                    intent.putExtra("order_Id", newOrderId);
                                    intent.putExtra("account_id", accountId);
                                    startActivity(intent);
                                } else {
                                    String msg = response.getMessage();
                                    ToastUtil.show(getApplicationContext(), msg);
                                    // A refused rental queries the existing order, whose state may
                                    // explain the refusal and offer a way to continue.
                                    requestOrderInfo();
                                }
                            }

                        });

            }
        } else {
            dialogUtil.dismissDialog("LOADING");
            requestVerifyInfo();

        }

    }

    /**
     * 显示使用时长
     */
    private void showDuration(long pickupTime, long returnTime) {
        // Splits the span into whole days, hours and minutes, dropping seconds. 90 minutes gives
        // 1时30分, 25 hours gives 1天1时, 30 minutes gives 0时30分 and exactly one day gives 1天. A zero
        // span gives an empty string, and a negative one resets the selection instead.
        long duration = returnTime - pickupTime;
        if (duration < 0) {
            ToastUtil.show(BMapManager.getContext(), "时间参数有误，请重新选择");
            resetSelection();
        } else {
            StringBuilder sb = new StringBuilder();
            long days = duration / (1000 * 60 * 60 * 24);
            long hours = duration / (1000 * 60 * 60) - days * 24;
            long minutes = duration / (1000 * 60) - days * 24 * 60 - hours * 60;

            // With nonzero days, zero hours and nonzero minutes, the zero hour is still printed:
            // one day and five minutes shows 1天0时5分.
            if (days != 0) {
                sb.append(days).append("天");
                if (hours == 0) {
                    if (minutes != 0) {
                        sb.append(hours).append("时");
                        sb.append(minutes).append("分");
                    }
                } else {
                    sb.append(hours).append("时");
                    if (minutes != 0) {
                        sb.append(minutes).append("分");
                    }
                }
            } else {
                if (hours == 0) {
                    if (minutes != 0) {
                        sb.append(hours).append("时");
                        sb.append(minutes).append("分");
                    }
                } else {
                    sb.append(hours).append("时");
                    if (minutes != 0) {
                        sb.append(minutes).append("分");
                    }
                }
            }
            thinkcoolTime.setText(sb.toString());
        }
    }


    /**
     * 返回键停止倒计时并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the countdown stops and the screen closes; other keys get the default
        // handling.
        boolean consume = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeMessages(1);
            finish();
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    private void showTimePicker(long min, long max, int mode) {
        // Each call builds a new dialog that reports to this activity's onDateSet. It is bounded
        // by min and max in milliseconds and shows non-cyclic month, day, hour and minute wheels;
        // callers show it under the tag IMM.
        timePicker = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelText("取消")
                .setSureText("确定")
                .setTitleText("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillis(min)
                .setMaxMillis(max)
                .setThemeColor(getResources().getColor(R.color.actionsheet_gray))
                .setType(Type.MONTH_DAY_HOUR_MIN)//显示类,可自定义显示
                .setWheelItemTextNormalColor(getResources().getColor(R.color.theme_color_red))
                .setWheelItemTextSelectedColor(getResources().getColor(R.color.actionsheet_gray))
                .setWheelItemTextSize(18)
                .build();
    }

    /**
     * 格式化时间显示
     */
    private String formatDateTime(Date date) {
        // Month-day followed by 24-hour time, used on both time labels.
        DateFormat formater = new SimpleDateFormat("MM-dd HH:mm");
        return formater.format(date);
    }

    /**
     * 格式化时间显示
     */
    private String formatTime(Date date) {
        // Hour and minute only, used in the package button labels.
        DateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    /**
     * 服务器请求事件
     */

    public class GetVerifyInfoEvent extends BaseEvent<GetVerifyInfoResp> {

    }

    /**
     * Each event subclass gives EventBus a distinct type, so the verification reply reaches this
     * overload. Codes -1 and -2 only show toasts. On 0 with isSuccess "true" the status is stored,
     * and "0" registers and shows GO_ACCESS, whose confirm opens CarCommit_card and closes this
     * screen.
     */
    @Subscribe
    public void onEventMainThread(GetVerifyInfoEvent event) {
        Log.e(TAG, "GetVerifyInfoEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;
            case 0:
                GetVerifyInfoResp resp = event.getResp();
                if (resp.getIsSuccess().equals("true")) {
                    //身份信息认证状态: "0"：未认证
                    verifyStatus = resp.getStatus();
                    if (TextUtils.equals(verifyStatus, "0")) {
                        dialogUtil.showAlert("GO_ACCESS", "您未进行身份验证，是否前往?",
                                new DialogOnClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        dialogUtil.dismissDialog("GO_ACCESS");
                                        startActivity(new Intent(MakeOrderNowActivity.this, CarCommit_card.class));
                                        finish();
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                        dialogUtil.dismissDialog("GO_ACCESS");
                                    }
                                });
                        dialogUtil.showDialog("GO_ACCESS");
                    }
                }
                break;
            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;
        }
    }

    /**
     * A distinct type so EventBus delivers the package reply to the overload below.
     */
    public class GetUseFulPackagesEvent extends BaseEvent<GetUsefulePackagesResp> {

    }


    /**
     * On a successful reply, stores the list and server time, drops packages that start too soon,
     * and shows the package grid only when some remain.
     */
    @Subscribe
    public void onEventMainThread(GetUseFulPackagesEvent event) {

        Log.e(TAG, "GetUseFulPackagesEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;
            case 0:
                GetUsefulePackagesResp packagesResp = event.getResp();
                // Boolean.valueOf accepts "true" in any letter case and treats null as false.
                if (Boolean.valueOf(packagesResp.getIsSuccess())) {
                    packageList = packagesResp.getList();
                    // Server time arrives in seconds and becomes milliseconds, then is rounded to
                    // the minute like each package start below.
                    nowTime = Long.valueOf(packagesResp.getNowTime()) * 1000;
                    nowTime = roundToMinute(nowTime);

                    //移除不可选套餐
                    ListIterator<GetUsefulePackagesResp.ListEntity> iterator = packageList.listIterator();
                    while (iterator.hasNext()) {
                        //获取约定开始时间
                        long startTime = Long.valueOf(iterator.next().getStartTime());
                        startTime = roundToMinute(startTime);

                        //15分钟内开始的套餐不可用
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(nowTime);//当前时间
                        calendar.add(Calendar.MINUTE, 15);//往后15分钟
                        Date date = calendar.getTime();

                        //包含可选条件之外的移除
                        if (new Date(startTime).compareTo(date) < 0) {
                            iterator.remove();
                        }
                    }

                    //有可用套餐显示
                    Log.e(TAG, "套餐" + packageList.isEmpty());
                    if (packageList.isEmpty()) {
                        mComboLayout.setVisibility(View.GONE);
                    } else {
                        mComboLayout.setVisibility(View.VISIBLE);
                        // setupPackageList is reached only with a non-empty list, so
                        // packageButtons always has at least one slot.
                        setupPackageList();
                    }

                }
                break;
            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;
        }
    }


    /**
     * 秒数清零
     */
    public long roundToMinute(long millis) {
        // Only the second field is zeroed and milliseconds are kept, so 10:17:42.500 becomes
        // 10:17:00.500; nowTime, built from whole seconds, has no milliseconds to keep.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

}
