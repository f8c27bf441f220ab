/*
 * Drives the reserve-a-car screen. It shows the car passed in through the Intent and lets the user
 * pick a package or a pickup and return time. It then fetches a price budget for that window and
 * checks verification, arrears and existing orders before booking. onStart either sends the user
 * to log in or fires the verification and package requests, whose results come back as the two
 * event types to the @Subscribe handlers; the package response also supplies the server clock that
 * bounds the pickers. Time choices flow through onDateSet or selectPackage into pickupTimeMillis
 * and returnTimeMillis, then into requestBudget, whose formatted texts are what submitOrder sends.
 * A five-minute countdown on the handler closes the screen when it runs out.
 */
package zl.fszl.yt.cn.rentcar.activity;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.bean.GetUsefulePackagesResp;
import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.bean.IsArrearsResp;
import zl.fszl.yt.cn.rentcar.bean.MoneyResp;
import zl.fszl.yt.cn.rentcar.bean.OrderResp;
import zl.fszl.yt.cn.rentcar.bean.RentalRrsp;
import zl.fszl.yt.cn.rentcar.fragment.CarCommit_card;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.TimeUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;
import zl.fszl.yt.cn.rentcar.view.timepick.TimePickerDialog;
import zl.fszl.yt.cn.rentcar.view.timepick.data.Type;
import zl.fszl.yt.cn.rentcar.view.timepick.listener.OnDateSetListener;

/**
 * 预约选车Activity
 */
public class ReservationActivity extends MyBaseActivity implements OnDateSetListener {

    TextView mTakeoutAddTv; //门店地址

    TextView loginTvTake;   //门店名字

    TextView topTitleTv;
    ImageView backImage;

    Button useButton;   //使用
    TextView carRentTv; //租金
    TextView faultRecordTv;

    ImageView carPicImage;  //车子图片
    TextView carNameTv;  //车名字
    TextView carStatusTv;  //车状态
    TextView populationTv;
    TextView carPriceTv;    //租金
    TextView mileageTv; //续航里程
    LinearLayout carBillLayout;

    TextView numberTv;
    TextView durationTv;   //时长
    RelativeLayout zhimaLayout;

    TextView depositTv;
    TextView totalTv;

    GridView comboGrid; //套餐选择表

    LinearLayout comboLayout;

    TextView noDeductibleTv;    //免赔额

    CheckBox noDeductibleCheck; //免赔额勾选框
    /**
     * Null until the verify response arrives; only the value "0" blocks the use button.
     */
    private String verifyStatus;    //验证状态 0–未验证
    /**
     * Parsed from the budget response and left unchanged when the server sends an empty value. The
     * check box listener adds noDeductibleFee to it for display.
     */
    double totalFee;        //总费用,没有免赔时候
    double noDeductibleFee; //免赔额
    private LinearLayout pickupLayout;  //取车时间所在layout
    private LinearLayout returnLayout;  //还车时间所在layout
    LinearLayout priceDetailLayout; //价格明细的布局
    private TextView pickupTimeTv;  //取车时间
    private TextView returnTimeTv;  //还车时间

    private String classCarId;//车型ID
    String accountId;//账户ID
    private String shopId;
    private String carPicUrl;
    private int carPrice;
    private int carMileage;
    private String carName;
    private String carStatus;
    private String carPopulation;
    /**
     * Filled by requestOrderInfo; orderId is what the GO_PAY and GO_BLE dialogs pass on.
     */
    String orderStatus, orderId;
    String payStatus;   //支付状态
    private String shopName;
    private String carNumber;
    DialogUtil dialogUtil;  //弹出框的管理类
    /**
     * Null until the package response sets it, which is why onDateSet checks it before indexing
     * with selectedPackage.
     */
    List<GetUsefulePackagesResp.ListEntity> packageList;
    private TimePickerDialog timePickerDialog;  //时间选择器
    /**
     * Server clock in ms truncated to the minute, and 0 until the package response arrives. Both
     * pickup bounds and the package rollover test derive from it.
     */
    private long serverTimeMillis;  //服务器的系统时间
    private long returnTimeMillis;
    private long pickupTimeMillis;
    /**
     * Set only in requestBudget as yyyy-MM-dd HH:mm and cleared to empty by resetSelection.
     * submitOrder refuses to send when either text is empty.
     */
    private String pickupTimeText;
    private String returnTimeText;
    String accessStatus;
    String accessMessage;
    private Calendar countdownCalendar; //倒计时所用的时间
    private String deviceId;    //设备号
    String sameDevice;  //用同一设备号
    //倒计时剩下的时间
    long countdownMillis;
    private BaseAction action;

    String tag = ReservationActivity.class.getName();

    /**
     * Holds the id of the layout whose picker is open, R.id.layout_pickup or R.id.layout_return,
     * or -1 when none is open. onDateSet dispatches on it and sets it back to -1 afterwards.
     */
    private int pendingPicker = -1;
    /**
     * Reused on every tick to format the remaining time, so no new Date is built per second.
     */
    Date countdownDate = new Date();

    /**
     * The order of steps matters. setContentView must come before ButterKnife.inject so the
     * lookups find the views. inject must come before initViews, which writes into the injected
     * fields. EventBus registration must come before onStart fires requests whose results are
     * delivered as events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        //将该Activity加入到应用程序的ActivityStack管理
        AppManager.getInstance().addActivity(this);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        dialogUtil = new DialogUtil(this);
        action = new BaseAction();
        //获取设备号
        TelephonyManager telMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Sent as DeviceNo when requestOrderInfo looks up existing orders.
        deviceId = telMgr.getDeviceId();
        // May be empty, in which case onStart routes to LoginActivity instead of requesting data.
        accountId = SPUtil.getString(this, "accountId");

        //接收传递过来的参数
        Intent intent = getIntent();
        classCarId = intent.getStringExtra("ClassCarId");
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("ShopName");

        carPicUrl = intent.getStringExtra("ivCarPri");
        // A missing int extra falls back to 0, which initViews shows as ￥0/小时 or 0公里.
        carPrice = intent.getIntExtra("carPrice", 0);
        carMileage = intent.getIntExtra("carEnduranceMileage", 0);
        carName = intent.getStringExtra("carName");

        carStatus = intent.getStringExtra("status");
        carPopulation = intent.getStringExtra("population");
        carNumber = intent.getStringExtra("Number");

        initViews();
        initDialogs();
        // The five-minute limit on this screen starts as soon as it is created.
        startCountdown();
    }

    /**
     * Removing message 1 stops the countdown so it cannot call finish later. ButterKnife.reset
     * nulls the view fields, which is why the handler checks faultRecordTv for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitData() {

    }

    /**
     * Only request code 1, the login, is started here. A successful login supplies account_id and
     * triggers verification; any other outcome, including a cancelled login, closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            accountId = data.getStringExtra("account_id");
            requestVerifyInfo();
        } else
            finish();
    }

    /**
     * Runs every time the screen comes back to the foreground, so the verify and package requests
     * repeat whenever it becomes visible with an account.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (TextUtils.isEmpty(accountId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        } else {
            requestVerifyInfo();
            requestUsefulPackages();
        }
    }

    /**
     * 初始化各种控件
     */
    public void initViews() {
        // These views are looked up directly rather than through the injector. priceDetailLayout
        // refers to the same lyCarBill view as carBillLayout.
        pickupLayout = (LinearLayout) findViewById(R.id.layout_pickup);
        returnLayout = (LinearLayout) findViewById(R.id.layout_return);
        priceDetailLayout = (LinearLayout) findViewById(R.id.lyCarBill);
        pickupTimeTv = (TextView) findViewById(R.id.tvPickup);
        returnTimeTv = (TextView) findViewById(R.id.tvReturn);

        topTitleTv.setText("预约租车");
        Picasso.with(this)
                .load(carPicUrl)
                .placeholder(R.mipmap.cur_bg)
                .error(R.mipmap.cur_bg)
                .into(carPicImage);

        carNameTv.setText(carName);
        carStatusTv.setText(carStatus);
        populationTv.setText(carPopulation + "厢");
        numberTv.setText("乘坐" + carNumber);
        carPriceTv.setText("￥" + carPrice + "/小时");
        mileageTv.setText(carMileage + "公里");
        mTakeoutAddTv.setText(shopName);
        loginTvTake.setText(shopName);

        pickupTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");

        //免赔勾选框
        noDeductibleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //格式化,不足.00的自动补
                DecimalFormat df = new DecimalFormat("#.00");
                if (isChecked) {
                    totalTv.setText("¥" + df.format(totalFee + noDeductibleFee) + "元");
                } else {
                    totalTv.setText("¥" + df.format(totalFee) + "元");
                }
            }
        });

    }

    /**
     * 初始化各种对话框
     */
    public void initDialogs() {
        // The tags given here are the keys that later code passes to showDialog and dismissDialog
        // to raise and hide these dialogs.
        dialogUtil.showLoadingWithTag("LOADING", null);
        // GO_PAY passes the pending orderId to PayActivity but keeps this screen open.
        dialogUtil.showAlert("GO_PAY", "您有未支付订单，是否前往支付?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View v) {
                dialogUtil.dismissDialog("GO_PAY");
                Intent intent = new Intent(ReservationActivity.this, PayActivity.class);
                intent.putExtra("order_Id", orderId);
                intent.putExtra("account_id", accountId);
                startActivity(intent);
            }

            @Override
            public void onCancel(View v) {
                dialogUtil.dismissDialog("GO_PAY");
            }
        });
        // GO_BLE is the only one of these alerts whose confirm also finishes this screen.
        dialogUtil.showAlert("GO_BLE", "您有未完成订单，是否前往完成?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View v) {
                dialogUtil.dismissDialog("GO_BLE");
                Intent intent = new Intent(ReservationActivity.this, BLEActivity.class);
                intent.putExtra("order_Id", orderId);
                intent.putExtra("account_id", accountId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel(View v) {
                dialogUtil.dismissDialog("GO_BLE");
            }
        });
        // Raised when the arrears check answers with success.
        dialogUtil.showAlert("GO_RECHARGE", "您的金额已不足，是否充值?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View v) {
                dialogUtil.dismissDialog("GO_RECHARGE");
                startActivity(new Intent(ReservationActivity.this, MyWalletActivity.class));
            }

            @Override
            public void onCancel(View v) {
                dialogUtil.dismissDialog("GO_RECHARGE");
            }
        });
    }

    /**
     * The outcome arrives as GetUseFulPackagesEvent at the matching onEventMainThread. shopId and
     * classCarId come from the Intent and are null if the caller left them out.
     */
    private void requestUsefulPackages() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("ShopId", shopId);
        map.put("CarClassId", classCarId);
        action.postAction(GetUsefulePackagesResp.class, "http://203.0.113.10:7775/FeeManager/GetUsefulePackages", map, new ReservationActivity$GetUseFulPackagesEvent(this));
    }

    /**
     * Gate for opening the return picker. It is set when a pickup time is picked or a budget
     * succeeds, and cleared by resetSelection.
     */
    boolean hasPickupTime;

    /**
     * Must run only with a non-null packageList, since the radio array is sized from it. The
     * adapter fills packageRadios lazily as rows are drawn, so an entry stays null until its row
     * has been shown.
     */
    private void setupPackageGrid() {
        packageRadios = new RadioButton[packageList.size()];
        comboGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), R.layout.item_combo_checkbox);

                RadioButton radio = holder.getView(R.id.ibtnSelectable, RadioButton.class);

                // Every row draw also overwrites the shared packageStartMillis and
                // packageEndMillis fields. selectPackage re-reads the list before using them, so
                // whichever row was drawn last does not affect a selection.
                packageStartMillis = Long.parseLong(packageList.get(position).getStartTime());
                packageEndMillis = Long.parseLong(packageList.get(position).getEndTime());
                String endTime = formatHourMinute(new Date(packageEndMillis));
                String startTime = formatHourMinute(new Date(packageStartMillis));

                packageRadios[position] = radio;
                // The checked state is rebuilt from selectedPackage on every redraw, so the field,
                // not the radio, decides what is shown when rows are rebuilt.
                radio.setChecked(position == selectedPackage);
                radio.setText(packageList.get(position).getName() +
                        "\r\n" +
                        startTime +
                        "-" +
                        endTime);
                return holder.itemView;
            }
        });

        comboGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!canClick())
                    return;
                int selected = position;
                RadioButton radio = packageRadios[position];
                // Acts as a toggle. Tapping an unchecked row unchecks every other radio and
                // selects this one. Tapping the checked row clears it and passes -1, which
                // selectPackage treats as clearing the time selection.
                switch (radio.isChecked() ? 1 : 0) {
                    case 0:
                        for (RadioButton r : packageRadios) {
                            if (r != null && r.isChecked())
                                r.setChecked(false);
                        }
                        packageRadios[position].setChecked(true);
                        break;
                    case 1:
                        packageRadios[position].setChecked(false);
                        selected = -1;
                        break;
                }
                selectPackage(selected);
            }
        });
    }

    /**
     * Index into packageList of the chosen package, or -1 for none.
     */
    private int selectedPackage = -1;

    /**
     * Turns a package into a concrete pickup and return window, shows it and requests a budget.
     * Passing -1 only resets the times and leaves the budget figures as they were.
     */
    private void selectPackage(int position) {
        selectedPackage = position;
        if (position == -1) {
            resetSelection();
        } else {
            packageStartMillis = Long.parseLong(packageList.get(position).getStartTime());
            packageEndMillis = Long.parseLong(packageList.get(position).getEndTime());
            packageStartMillis = truncateToMinute(packageStartMillis);
            packageEndMillis = truncateToMinute(packageEndMillis);

            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            //系统时间+15分钟是否比套餐时间要晚
            calendar.setTimeInMillis(serverTimeMillis);
            calendar.add(Calendar.MINUTE, 15);
            Date now = new Date(calendar.getTimeInMillis());
            Date packageDate = new Date(packageStartMillis);
            if (packageDate.compareTo(now) < 0) {
                calendar.clear();
                calendar.setTimeInMillis(packageStartMillis);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                packageStartMillis = calendar.getTimeInMillis();
                calendar.clear();
                calendar.setTimeInMillis(packageEndMillis);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                packageEndMillis = calendar.getTimeInMillis();
            }
            // Storing the window here lets the return picker and a later submit use it;
            // hasPickupTime is set only once the budget succeeds.
            pickupTimeMillis = packageStartMillis;
            returnTimeMillis = packageEndMillis;
            pickupTimeTv.setText(formatDateTime(new Date(packageStartMillis)));
            returnTimeTv.setText(formatDateTime(new Date(packageEndMillis)));

            showDuration(packageStartMillis, packageEndMillis);

            Log.e(tag, new Date(packageStartMillis).toString() + "\n" + new Date(packageEndMillis).toString());

            requestBudget(packageStartMillis, packageEndMillis);
        }
    }

    /**
     * Zeroes only the seconds field and keeps the milliseconds, so 10:15:42.500 becomes
     * 10:15:00.500. Values built as whole seconds times 1000, like the server time, come out
     * exactly on the minute.
     */
    public long truncateToMinute(long origin) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(origin);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    long packageEndMillis;
    long packageStartMillis;
    RadioButton[] packageRadios;

    /**
     * The limit is the difference between a calendar before and after adding 5 minutes, which is
     * 300000 ms. It shows as 05分00秒 through the mm分ss秒 pattern.
     */
    private void startCountdown() {

        countdownCalendar = Calendar.getInstance();
        long start = countdownCalendar.getTimeInMillis();
        countdownCalendar.add(Calendar.MINUTE, 5);
        countdownMillis = countdownCalendar.getTimeInMillis() - start;
        Date date = new Date(countdownMillis);
        String dateStr = new SimpleDateFormat("mm分ss秒").format(date);
        faultRecordTv.setText(dateStr);
        // This first message has no delay, so the display drops to 04分59秒 immediately.
        handler.sendEmptyMessage(1);
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread and may touch views. Each message 1 takes 1000 ms off and re-queues itself. Once the
     * remainder is no longer positive it closes the screen, about 299 seconds after start.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if ((countdownMillis -= 1000) > 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                        countdownDate.setTime(countdownMillis);
                        String dateStr = new SimpleDateFormat("mm分ss秒").format(countdownDate);
                        // Guards against a tick arriving after ButterKnife.reset has nulled the
                        // field.
                        if (faultRecordTv != null)
                            faultRecordTv.setText(dateStr);
                    } else
                        finish();
                    break;
            }
        }
    };

    /**
     * The earliest pickup is server time plus 2 h 5 min, rounded up to the next full hour unless
     * it already lands on one. Example: 13:40 gives 15:45 and then 16:00, while 12:55 gives
     * exactly 15:00 and stays there.
     */
    public void showPickupTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(serverTimeMillis));
        calendar.add(Calendar.HOUR, 2);
        calendar.add(Calendar.MINUTE, 5);
        if (calendar.get(Calendar.MINUTE) != 0) {
            calendar.add(Calendar.HOUR, 1);
            calendar.set(Calendar.MINUTE, 0);
        }
        long minMillis = calendar.getTimeInMillis();

        // The latest pickup is one month after that minimum, then moved back by a number of days
        // that depends on TimeUtil.getDaysOfMonth. It goes back 3 days when more than 30 is
        // reported, 2 days for 29 or 30, and 1 day otherwise. For example, 16:00 on the 10th with
        // 31 reported ends at 16:00 on the 7th of the next month.
        calendar.add(Calendar.MONTH, 1);

        int days = TimeUtil.getDaysOfMonth(calendar.getTime());
        if (days > 30)
            calendar.add(Calendar.DAY_OF_MONTH, -2);
        else if (days > 28)
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long maxMillis = calendar.getTimeInMillis();
        calendar.clear();
        showTimePicker(minMillis, maxMillis, 1);
        timePickerDialog.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * The return window starts 2 hours after pickupTimeMillis. The month-length count is taken for
     * that start date before the month is added, unlike the pickup picker, and then the same
     * 3/2/1-day trimming follows.
     */
    public void showReturnTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(pickupTimeMillis);
        calendar.add(Calendar.HOUR_OF_DAY, 2);
        long minMillis = calendar.getTimeInMillis();

        int days = TimeUtil.getDaysOfMonth(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        if (days > 30)
            calendar.add(Calendar.DAY_OF_MONTH, -2);
        else if (days > 28)
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long maxMillis = calendar.getTimeInMillis();
        showTimePicker(minMillis, maxMillis, 1);
        timePickerDialog.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * Routes the picked time by pendingPicker, which onClick set before showing the dialog. A
     * callback that arrives with pendingPicker at -1 changes nothing.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millis) {
        Calendar calendar = Calendar.getInstance();
        if (pendingPicker == R.id.layout_pickup) {
            hasPickupTime = true;
            calendar.clear();
            calendar.setTimeInMillis(millis);

            int minute = calendar.get(Calendar.MINUTE);

            // A minute that is not a multiple of 15 loses one minute, so 10:07 becomes 10:06 while
            // 10:15 stays.
            if (minute % 15 != 0)
                calendar.add(Calendar.MINUTE, -1);

            pickupTimeTv.setText(formatDateTime(calendar.getTime()));
            pickupTimeMillis = calendar.getTimeInMillis();
            //选完时间后判断套餐是否要重置勾选状态
            if (packageList != null) {
                if (selectedPackage >= 0) {
                    long packageStartTime = Long.valueOf(packageList.get(selectedPackage).getStartTime());
                    packageStartTime = truncateToMinute(packageStartTime);
                    if (pickupTimeMillis >= packageStartTime) {
                        packageRadios[selectedPackage].setChecked(false);
                        selectedPackage = -1;
                    }
                }
            }
        } else if (pendingPicker == R.id.layout_return) {

            calendar.clear();
            calendar.setTimeInMillis(millis);
            int minute = calendar.get(Calendar.MINUTE);
            if (minute % 15 != 0)
                calendar.add(Calendar.MINUTE, -1);
            returnTimeTv.setText(formatDateTime(calendar.getTime()));
            returnTimeMillis = calendar.getTimeInMillis();
            // Duration is shown before the package check, so the label reflects the picked window
            // even when the package gets dropped.
            showDuration(pickupTimeMillis, returnTimeMillis);

            if (packageList != null) {
                if (selectedPackage >= 0) {
                    Log.e(tag, "选中了套餐");
                    long packageEndTime = Long.parseLong(packageList.get(selectedPackage).getEndTime());
                    // A return at or before the package end drops the package selection. The end
                    // is compared here without truncation, unlike the pickup check.
                    if (calendar.getTimeInMillis() <= packageEndTime) {
                        Log.e(tag, "选择时间不包含在套餐内");
                        packageRadios[selectedPackage].setChecked(false);
                        selectedPackage = -1;
                        comboGrid.deferNotifyDataSetChanged();
                    }
                }
            }
            // Every confirmed return time fetches a new budget, and that budget request is what
            // fills pickupTimeText and returnTimeText for submitOrder.
            requestBudget(pickupTimeMillis, returnTimeMillis);
        }

        // Cleared so that only the picker opened by the latest click is handled.
        pendingPicker = -1;
    }

    /**
     * 重置取车还车时间的选择结果
     */
    public void resetSelection() {
        // Clears both times and their request texts, hides the price detail and sets the duration
        // to 0时0分. selectedPackage and the radios are left as they are, and totalFee keeps the
        // last budget value.
        hasPickupTime = false;
        returnTimeMillis = 0;
        pickupTimeMillis = 0;
        pickupTimeText = "";
        returnTimeText = "";

        pickupTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");
        durationTv.setText("0时0分");
        priceDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Splits the span into whole days, hours and minutes and drops any seconds. Hours appear when
     * non-zero or when minutes are non-zero, minutes only when non-zero, and days only when
     * non-zero. So 2 h gives 2时, 1 d 30 min gives 1天0时30分, 26 h 15 min gives 1天2时15分, and zero
     * gives empty text. A negative span shows a toast and resets the selection.
     */
    private void showDuration(long startMillis, long endMillis) {
        long diff = endMillis - startMillis;
        if (diff < 0) {
            ToastUtil.show(BMapManager.getContext(), "时间参数有误，请重新选择");
            resetSelection();
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The int constants fit, at 86,400,000 ms per day, and diff is long, so the divisions run
        // in long.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60)) - (days * 24);
        long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        if (days == 0) {
            if (hours == 0) {
                if (minutes == 0) {

                } else {
                    sb.append(hours + "时");
                    sb.append(minutes + "分");
                }
            } else {
                sb.append(hours + "时");
                if (minutes == 0) {

                } else {
                    sb.append(minutes + "分");
                }
            }
        } else {
            sb.append(days + "天");
            if (hours == 0) {
                if (minutes == 0) {

                } else {
                    sb.append(hours + "时");
                    sb.append(minutes + "分");
                }
            } else {
                sb.append(hours + "时");
                if (minutes == 0) {

                } else {
                    sb.append(minutes + "分");
                }
            }
        }
        durationTv.setText(sb.toString());

    }

    /**
     * 实名认证信息查询
     */
    private void requestVerifyInfo() {
        // Called from onStart, after a login, and from submitOrder when the car status is "0". The
        // GetVerifyInfoEvent subscriber sets verifyStatus from the result.
        Map<String, String> map = new HashMap<String, String>();
        map.put("AccountId", accountId);

        action.postAction(GetVerifyInfoResp.class,
                "http://203.0.113.10:7775/User/GetVerifyInfo",
                map,
                new ReservationActivity$GetVerifyInfoEvent(this));

    }

    /**
     * 获取金额明细
     */
    private void requestBudget(long startMillis, long endMillis) {
        // Shows the loading dialog, which every branch of the callback dismisses. The full-year
        // strings built here are stored in the fields, so submitOrder later books exactly the
        // window that was priced.
        dialogUtil.showDialog("LOADING");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        pickupTimeText = format.format(new Date(startMillis));
        returnTimeText = format.format(new Date(endMillis));
        OkHttpUtils.post().url("http://203.0.113.10:7775/OrderProcess/GetBudgetData")
                .addParams("CarClassId", classCarId)
                .addParams("PickupTime", pickupTimeText)
                .addParams("Returntime", returnTimeText)
                .addParams("AccountId", accountId)
                .addParams("ShopID", shopId)
                .addParams("CouponID", "0")
                .addParams("Type", "1")
                .build()
                .execute(new Callback<MoneyResp>() {
                    // Runs before onResponse, logs the whole body and turns it into a MoneyResp
                    // with Gson.
                    @Override
                    public MoneyResp parseNetworkResponse(Response response) throws IOException {
                        String data = response.body().string();
                        Log.e(tag, data);
                        Gson gson = new Gson();
                        return gson.fromJson(data, MoneyResp.class);
                    }

                    @Override
                    public void onError(Call call, Exception error) {
                        //connect server fail
                        dialogUtil.dismissDialog("LOADING");
                        Log.e(tag, "GetBudgetData连接服务器超时");
                        ToastUtil.show(getApplicationContext(), "连接服务器超时" + error.getMessage());
                    }

                    @Override
                    public void onResponse(MoneyResp response) {
                        handleBudget(response);
                    }

                    public void handleBudget(MoneyResp resp) {
                        // IsSuccess is compared as the string "true". Any other value resets the
                        // times and shows the server's message.
                        if (resp.getIsSuccess().equals("true")) {
                            carRentTv.setText(resp.getRentPrice() + "元");
                            totalTv.setText(resp.getTotalFee() + "元");
                            depositTv.setText(resp.getRentalDeposit() + "元");
                            noDeductibleTv.setText(resp.getIrrespectivePrice() + "元");

                            // An empty figure leaves the previous totalFee or noDeductibleFee in
                            // place.
                            if (!TextUtils.isEmpty(resp.getTotalFee())) {
                                totalFee = Double.valueOf(resp.getTotalFee());
                            }

                            if (!TextUtils.isEmpty(resp.getIrrespectivePrice())) {
                                noDeductibleFee = Double.valueOf(resp.getIrrespectivePrice());
                            }
                            // If the no-deductible box is already ticked, the raw total set above
                            // is replaced by the sum. This keeps the display matching what the
                            // check box listener shows.
                            if (noDeductibleCheck.isChecked())
                                totalTv.setText("¥" + new DecimalFormat("#.00").format(totalFee + noDeductibleFee) + "元");

                            priceDetailLayout.setVisibility(View.VISIBLE);
                            dialogUtil.dismissDialog("LOADING");
                            // A priced window also counts as a picked pickup time, which enables
                            // the return picker after a package selection.
                            hasPickupTime = true;
                        } else {
                            dialogUtil.dismissDialog("LOADING");
                            resetSelection();
                            ToastUtil.show(ReservationActivity.this, resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Called when booking is refused with code 102. It looks up the account's current order, and
     * on success handleOrderResp decides between the pay and continue dialogs.
     */
    final void requestOrderInfo() {
        OkHttpUtils.post().url("http://203.0.113.10:7775/Account/GetOrderInfo_")
                .addParams("AccountId", accountId)
                .addParams("DeviceNo", deviceId)
                .build()
                .execute(new Callback<OrderResp>() {

                    @Override
                    public OrderResp parseNetworkResponse(Response response) throws IOException {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(data, OrderResp.class);
                    }

                    @Override
                    public void onResponse(OrderResp response) {
                        handleOrder(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(tag, "GetOrderInfo_连接服务器超时");
                        dialogUtil.dismissDialog("LOADING");
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                    }

                    public void handleOrder(OrderResp bean) {
                        dialogUtil.dismissDialog("LOADING");
                        // On success the order fields are copied for the dialogs. On failure
                        // isDepositUsable picks between an order-failed message and an
                        // account-frozen message.
                        if (bean.getIsSuccess().equals("true")) {
                            orderId = bean.getOrderId();
                            orderStatus = bean.getOrderStatus();
                            payStatus = bean.getPayStatus();
                            accessStatus = bean.getAccess();
                            accessMessage = bean.getAccessMessage();
                            sameDevice = bean.getSameDevice();
                            handleOrderResp(bean);
                        } else {
                            if (bean.isDepositUsable()) {
                                ToastUtil.show(getApplicationContext(), "下订单失败");
                            } else {
                                ToastUtil.show(getApplicationContext(), "该帐户已被冻结");
                            }
                        }
                    }
                });

    }


    /**
     * Second step of the use button, after the verification gate. A "true" answer offers a
     * recharge; anything else goes on to submitOrder.
     */
    private void requestIsArrears() {
        OkHttpUtils.post().url("http://203.0.113.10:7775/User/IsArrears")
                .addParams("AccountId", accountId)
                .build()
                .execute(new Callback<IsArrearsResp>() {
                    @Override
                    public IsArrearsResp parseNetworkResponse(Response response) throws IOException {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(data, IsArrearsResp.class);
                    }

                    @Override
                    public void onResponse(IsArrearsResp response) {
                        handleIsArrears(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(tag, "IsArrears连接服务器超时");
                        dialogUtil.dismissDialog("LOADING");
                        ToastUtil.show(getApplicationContext(), "连接服务器超时");
                    }

                    public void handleIsArrears(IsArrearsResp resp) {
                        dialogUtil.dismissDialog("LOADING");
                        if (resp.getIsSuccess().equals("true")) {
                            //去充值
                            dialogUtil.showDialog("GO_RECHARGE");

                        } else {
                            //下单
                            submitOrder();
                        }
                    }
                });
    }

    /**
     * Shared by every click listener the injector sets. canClick() can veto any tap before the id
     * switch.
     */
    public void onClick(View v) {
        if (!canClick())
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                handler.removeMessages(1);
                finish();
                break;
            //点击提交按钮
            case R.id.btUse:
                // The use button opens the loading dialog first. The verification gate closes it
                // again, and otherwise the callback of requestIsArrears does. A verifyStatus that
                // is still null, before the verify response, does not block the tap.
                dialogUtil.showDialog("LOADING");
                if (TextUtils.equals(verifyStatus, "0")) {
                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(BMapManager.getContext(), "您的身份信息未认证");
                    return;
                }
                requestIsArrears();
                break;
            case R.id.layout_pickup:
                // The picker id is recorded before the dialog opens so that onDateSet knows which
                // time it receives. resetSelection clears any previous window first.
                pendingPicker = v.getId();
                resetSelection();
                showPickupTimePicker();
                break;
            case R.id.layout_return:
                // The return picker needs a pickup time because its bounds derive from
                // pickupTimeMillis.
                if (!hasPickupTime) {
                    ToastUtil.show(BMapManager.getContext(), "请选择取车时间");
                    return;
                }
                pendingPicker = v.getId();
                showReturnTimePicker();
                break;
        }
    }


    /**
     * 提交订单的请求
     */
    final void submitOrder() {
        // A car status other than "0" books the car, while "0" only re-runs the verification
        // request. Loading is dismissed right after that check. The request is sent only when both
        // time texts from the last budget are present.
        dialogUtil.showDialog("LOADING");
        if (!carStatus.equals("0")) {
            dialogUtil.dismissDialog("LOADING");
            if (TextUtils.isEmpty(pickupTimeText) || TextUtils.isEmpty(returnTimeText)) {
                ToastUtil.show(BMapManager.getContext(), "请求参数异常,请检查取车时间或还车时间是否正常");
                return;
            }

            // The pickup and return shop are both shopId, and IsCheck is 1 when the no-deductible
            // box is ticked.
            OkHttpUtils.post().url("http://203.0.113.10:7775/OrderProcess/AppointCar")
                    .addParams("AccountId", accountId)
                    .addParams("CarClassId", classCarId)
                    .addParams("PickShopId", shopId)
                    .addParams("ReturnShopId", shopId)
                    .addParams("PickupTime", pickupTimeText)
                    .addParams("ReturnTime", returnTimeText)
                    .addParams("IsCheck", noDeductibleCheck.isChecked() ? "1" : "0")
                    .build()
                    .execute(new Callback<RentalRrsp>() {
                        @Override
                        public RentalRrsp parseNetworkResponse(Response response) throws IOException {
                            String data = response.body().string();
                            Gson gson = new Gson();
                            return gson.fromJson(data, RentalRrsp.class);
                        }

                        @Override
                        public void onResponse(RentalRrsp response) {
                            handleSubmitResult(response);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            dialogUtil.dismissDialog("LOADING");
                            ToastUtil.show(getApplicationContext(), "连接服务器超时");
                        }

                        public void handleSubmitResult(RentalRrsp respon) {
                            dialogUtil.dismissDialog("LOADING");

                            // On success the order id and account are saved through SPUtil before
                            // PayActivity opens, and this screen stays in the stack.
                            if (respon.getIsSuccess().equals("true")) {
                                String Orderid = respon.getOrderId();
                                SPUtil.put(ReservationActivity.this, "Orderid", Orderid);
                                SPUtil.put(ReservationActivity.this, "accountId", accountId);
                                Intent intent = new Intent(ReservationActivity.this, PayActivity.class);
                                intent.putExtra("order_Id", Orderid);
                                intent.putExtra("account_id", accountId);
                                startActivity(intent);

                            } else {
                                // Code 102 triggers requestOrderInfo, and 103 or 104 show the
                                // server's message. Code 100 and any other code show the timeout
                                // text, and an empty code shows nothing.
                                if (!TextUtils.isEmpty(respon.getCode()) && !TextUtils.isEmpty(respon.getCode())) {
                                    if (TextUtils.equals(respon.getCode(), "100")) {
                                        //连接服务器失败
                                        ToastUtil.show(ReservationActivity.this, "连接服务器超时");
                                    } else if (TextUtils.equals(respon.getCode(), "102")) {
                                        requestOrderInfo();
                                    } else if (TextUtils.equals(respon.getCode(), "104") || TextUtils.equals(respon.getCode(), "103")) {
                                        ToastUtil.show(ReservationActivity.this, respon.getMessage());
                                    } else {
                                        ToastUtil.show(ReservationActivity.this, "连接服务器超时");
                                    }
                                }
                            }

                        }
                    });

        } else {
            dialogUtil.dismissDialog("LOADING");
            requestVerifyInfo();
        }


    }

    /**
     * 验证通过后的OrderInfo
     *
     * @param bean
     */
    public void handleOrderResp(OrderResp bean) {
        // An order status that is non-empty and not "0" counts as an existing order. Pay status
        // "0" offers GO_PAY, "1" offers GO_BLE, and any other pay status shows nothing.
        if (!TextUtils.isEmpty(bean.getOrderStatus()) && !TextUtils.equals(bean.getOrderStatus(), "0")) {
            //存在订单，分情况
            orderId = bean.getOrderId();
            //有未支付状态
            if (TextUtils.equals(bean.getPayStatus(), "0")) {
                dialogUtil.showDialog("GO_PAY");
            }//未支付订单
            else if (TextUtils.equals(bean.getPayStatus(), "1")) {
                dialogUtil.showDialog("GO_BLE");
            } //有未执行订单
        }
    }

    /**
     * Result codes -2 and -1 only show a toast. Code 0 with IsSuccess "true" stores verifyStatus.
     * For status "0" it builds and shows the GO_ACCESS alert, whose confirm goes to CarCommit_card
     * and closes this screen.
     */
    @Subscribe
    public void onEventMainThread(ReservationActivity$GetVerifyInfoEvent event) {
        Log.e(tag, "GetVerifyInfoEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case -2://无响应
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;
            case -1://超时
                Log.e(tag, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;
            case 0://成功
                GetVerifyInfoResp resp = event.getResp();
                if (resp.getIsSuccess().equals("true")) {
                    verifyStatus = resp.getStatus();
                    if (TextUtils.equals(verifyStatus, "0")) {
                        //未验证
                        dialogUtil.showAlert("GO_ACCESS", "您未进行身份验证，是否前往?", new DialogOnClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                dialogUtil.dismissDialog("GO_ACCESS");
                                startActivity(new Intent(ReservationActivity.this, CarCommit_card.class));
                                finish();
                            }

                            @Override
                            public void onCancel(View v) {
                                dialogUtil.dismissDialog("GO_ACCESS");
                            }
                        });
                        dialogUtil.showDialog("GO_ACCESS");
                    }
                }
                break;
        }
    }

    /**
     * On success it stores the list and the server time, taken as NowTime in seconds times 1000
     * and truncated to the minute. It then hides the package section for an empty list, or builds
     * the grid. Each onStart repeats this and rebuilds the adapter and radio array.
     */
    @Subscribe
    public void onEventMainThread(ReservationActivity$GetUseFulPackagesEvent event) {
        Log.e(tag, "GetUseFulPackagesEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case -2://无响应
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;
            case -1://超时
                Log.e(tag, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;
            case 0://成功
                GetUsefulePackagesResp resp = event.getResp();
                if (resp.getIsSuccess().equals("true")) {
                    packageList = resp.getList();

                    serverTimeMillis = Long.valueOf(resp.getNowTime()) * 1000;
                    serverTimeMillis = truncateToMinute(serverTimeMillis);

                    if (packageList.size() == 0) {
                        comboLayout.setVisibility(View.GONE);
                    } else {
                        comboLayout.setVisibility(View.VISIBLE);
                        setupPackageGrid();
                    }
                }
                break;
        }
    }

    /**
     * Back stops the countdown before finishing and consumes the key, so the default handling does
     * not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeMessages(1);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a new dialog for each opening with this activity as callback, so onDateSet receives
     * the choice. min and max bound the wheels, while the starting position uses the device clock
     * rather than serverTimeMillis.
     */
    private void showTimePicker(long min, long max, int type) {
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setMode(type)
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
                .setCurrentMillis(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.textPrimary))
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timePickerDetail))
                .setWheelItemTextSelectedColor(getResources().getColor(R.color.textPrimary))
                .setWheelItemTextSize(18)
                .build();
    }

    /**
     * Short display form without the year; requestBudget formats the request text separately, with
     * the year.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    private String formatHourMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

}
