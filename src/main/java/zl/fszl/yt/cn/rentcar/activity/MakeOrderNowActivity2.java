/*
 * Drives the "rent now" screen for one car at one shop: it shows the car passed in the intent,
 * lets the user pick a package or a pick-up and return time, and asks the server for a price
 * estimate before placing the order. Package and verification results arrive as EventBus events
 * from BaseAction; the budget, arrears, rental and order-info calls use OkHttpUtils callbacks
 * directly. The pick-up and return times are shared in millisecond and string fields, and
 * requestBudget must succeed before rentCar, because only requestBudget fills pickTimeStr and
 * returnTimeStr. A five-minute countdown closes the screen when it runs out.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.text.DecimalFormat;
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
import zl.fszl.yt.cn.rentcar.bean.CarBean;
import zl.fszl.yt.cn.rentcar.bean.GetUsefulePackagesResp;
import zl.fszl.yt.cn.rentcar.bean.GetVerifyInfoResp;
import zl.fszl.yt.cn.rentcar.bean.IsArrearsResp;
import zl.fszl.yt.cn.rentcar.bean.OrderResp;
import zl.fszl.yt.cn.rentcar.bean.PredictMoneyBean;
import zl.fszl.yt.cn.rentcar.bean.RentalRrsp;
import zl.fszl.yt.cn.rentcar.ble.BLEActivity;
import zl.fszl.yt.cn.rentcar.constant.RequestCode;
import zl.fszl.yt.cn.rentcar.manager.AppManager;
import zl.fszl.yt.cn.rentcar.net.BaseAction;
import zl.fszl.yt.cn.rentcar.net.BaseEvent;
import zl.fszl.yt.cn.rentcar.util.CommonViewHolder;
import zl.fszl.yt.cn.rentcar.util.DialogUtil;
import zl.fszl.yt.cn.rentcar.util.SPUtil;
import zl.fszl.yt.cn.rentcar.util.TimeUtil;
import zl.fszl.yt.cn.rentcar.util.ToastUtil;
import zl.fszl.yt.cn.rentcar.util.Util;
import zl.fszl.yt.cn.rentcar.view.dialog.listener.DialogOnClickListener;
import zl.fszl.yt.cn.rentcar.view.timepick.TimePickerDialog;
import zl.fszl.yt.cn.rentcar.view.timepick.data.Type;
import zl.fszl.yt.cn.rentcar.view.timepick.listener.OnDateSetListener;

/*
* 描述: 立即用车
*
*/
public class MakeOrderNowActivity2 extends MyBaseActivity implements OnDateSetListener {
    /**
     * Fields below are bound by ButterKnife.inject in onCreate and cleared again by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.takeout_title_iv)
    TextView mTopTitleTv;

    @InjectView(R.id.takeout_back_iv)
    ImageView backIv;

    @InjectView(R.id.bt_use)
    Button btUse;

    @InjectView(R.id.tv_car_rent)
    TextView tvCarRent;

    @InjectView(R.id.takeout_mingxi_btn)
    TextView countdownTv;

    @InjectView(R.id.imdy_iv_car)
    ImageView carPicIv;

    @InjectView(R.id.imdy_car_price)
    TextView carPriceHour;

    @InjectView(R.id.imdy_car_endurance_mileage)
    TextView carMileage;

    @InjectView(R.id.tv_car_q)
    TextView tvCarQ;

    @InjectView(R.id.ly_car_q)
    LinearLayout lyCarQ;

    @InjectView(R.id.tv_car_h)
    TextView tvCarH;

    @InjectView(R.id.ly_car_h)
    LinearLayout lyCarH;

    @InjectView(R.id.ly_car_bill)
    LinearLayout billLayout;

    @InjectView(R.id.imdy_number)
    TextView imdyNumber;

    @InjectView(R.id.thinkcool_time)
    TextView thinkcoolTime;

    @InjectView(R.id.imdy_zhima)
    RelativeLayout imdyZhima;

    @InjectView(R.id.imdy_deposit)
    TextView imdyDeposit;

    @InjectView(R.id.tv_car_total)
    TextView tvCarTotal;

    @InjectView(R.id.takeout_add_tv)
    TextView mTakeoutAddTv;
    @InjectView(R.id.loginTvTake)
    TextView loginTvTake;
    @InjectView(R.id.gv_combo)
    GridView gvCombo;
    @InjectView(R.id.combo_layout)
    LinearLayout mComboLayout;
    @InjectView(R.id.rl_basic_insurance)
    RelativeLayout rlBasicInsurance;

    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @InjectView(R.id.line_coupon)
    View lineCoupon;
    @InjectView(R.id.rl_deposit)
    RelativeLayout rlDeposit;

    @InjectView(R.id.line_deposit)
    View lineDeposit;

    @InjectView(R.id.line_no_deductible)
    View lineNoDeductible;
    @InjectView(R.id.img_no_deductible)
    ImageView imgNoDeductible;
    @InjectView(R.id.check_no_deductible)
    CheckBox checkNoDeductible;
    @InjectView(R.id.rl_no_deductible)
    RelativeLayout rlNoDeductible;

    @InjectView(R.id.tv_no_deductible)
    TextView tvNoDeductible;
    @InjectView(R.id.tv_coupon)
    TextView tvCoupon;
    @InjectView(R.id.tv_day_price)
    TextView tvDayPrice;
    @InjectView(R.id.tv_car_plate)
    TextView tvCarPlate;

    /**
     * Identity status from GetVerifyInfo; "0" blocks renting, any other server status is stored as
     * "1", and null means the query has not returned yet.
     */
    private String verifyStatus;
    /**
     * Package id sent to the budget and rental calls; "0" is the value used for "no package"
     * whenever a selection is cleared.
     */
    private String packageId = "0";
    /**
     * Order id of an existing order, set from GetOrderInfo and passed on by the GO_PAY and GO_BLE
     * dialogs.
     */
    String orderId;
    LinearLayout carBillLayout;
    private TextView pickTimeTv;
    private TextView returnTimeTv;
    String accountId;
    private String shopId;
    final String TAG = MakeOrderNowActivity2.class.getName();
    DialogUtil dialogUtil;
    List<GetUsefulePackagesResp.ListEntity> packageList;
    private TimePickerDialog timePickerDialog;
    /**
     * Id of the row (ly_car_q or ly_car_h) that opened the time picker, so onDateSet knows which
     * time it got; -1 between pickers.
     */
    private int clickedViewId = -1;
    /**
     * Server time in milliseconds with seconds zeroed, taken from the package response; the
     * package filter and the pick-up picker range are based on it, so both stay at 0 until that
     * response arrives.
     */
    private long nowTime;
    private long returnTimeMillis;
    private long pickTimeMillis;
    private String pickTimeStr;
    private String returnTimeStr;
    private String deviceId;
    /**
     * Milliseconds left on the countdown; countdownHandler lowers it by 1000 per tick.
     */
    long remainingMillis;
    private BaseAction baseAction;
    /**
     * Radio buttons indexed like packageList; an entry is filled only once getView has built that
     * grid cell.
     */
    RadioButton[] packageButtons;
    /**
     * Scratch start and end of a package; getView overwrites them per cell and selectPackage
     * re-reads them from packageList before use.
     */
    long packageEndTime;
    long packageStartTime;
    /**
     * Gate for the return-time row: set once a pick-up time is chosen or a budget succeeds,
     * cleared by resetTime.
     */
    boolean pickTimeSelected;
    private String address;
    /**
     * Last total from the budget response and the extra no-deductible charge; the checkbox
     * listener adds them without a new request.
     */
    double totalFee;
    double irrespectivePrice;

    /**
     * 操作毫秒数的Date
     */
    Date countdownDate = new Date();

    /**
     * Index of the checked package in packageList, or -1 when none is checked.
     */
    private int selectedPackage = -1;
    private CarBean carBean;

    /**
     * The order matters: setupViews reads carBean and the bound views, initDialogs needs
     * dialogUtil, and the verification request is only sent when an account id is already stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order_now2);
        AppManager.getInstance().addActivity(this);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        dialogUtil = new DialogUtil(this);
        baseAction = new BaseAction();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Device id from TelephonyManager, sent as DeviceNo only by requestOrderInfo.
        deviceId = tm.getDeviceId();
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        address = intent.getStringExtra("address");
        carBean = (CarBean) getIntent().getSerializableExtra("carBean");
        setupViews();
        initDialogs();
        startCountdown();
        requestPackages();
        accountId = SPUtil.getString(this, "accountId");
        if (!TextUtils.isEmpty(accountId)) {
            requestVerifyInfo();
        }
    }

    /**
     * Removing pending tick messages keeps the countdown from calling finish or touching views
     * after the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeMessages(1);

        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        dialogUtil.dismissAll();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * After the login started from the SAME_DEVICE dialog returns OK, the account id is re-read
     * from preferences so later requests use the new account.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RequestCode.LOGIN) {
            accountId = SPUtil.getString(this, "accountId");
        }
    }

    /**
     * Fills the static car details and sets the placeholder texts that resetTime also restores.
     */
    public void setupViews() {
        carBillLayout = (LinearLayout) findViewById(R.id.ly_car_bill);
        pickTimeTv = (TextView) findViewById(R.id.tv_car_q);
        returnTimeTv = (TextView) findViewById(R.id.tv_car_h);
        mTopTitleTv.setText("立即租车");
        Picasso.with(this)
                .load(carBean.getCarPic())
                .placeholder(R.drawable.homepage_icon_car)
                .error(R.drawable.homepage_icon_car)
                .into(carPicIv);
        imdyNumber.setText(carBean.getSeatNum() + "座");
        carPriceHour.setText(carBean.getPriceOfHour() + "元");
        tvDayPrice.setText(carBean.getPriceOfDay() + "元");
        carMileage.setText(carBean.getEnduranceMileage() + "公里");
        mTakeoutAddTv.setText(address);
        loginTvTake.setText(address);
        tvCarPlate.setText(carBean.getCarNum());

        pickTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");
        // Recomputes the shown total from the stored fees whenever the no-deductible box toggles,
        // with no new request; with totalFee 120 and irrespectivePrice 20, checking it shows
        // "140.00元".
        checkNoDeductible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The "#.00" pattern always prints two decimals but no leading zero, so 0.5 shows
                // as ".50" and 120 as "120.00".
                DecimalFormat format = new DecimalFormat("#.00");
                if (isChecked) {
                    tvCarTotal.setText(format.format(totalFee + irrespectivePrice) + "元");
                } else {
                    tvCarTotal.setText(format.format(totalFee) + "元");
                }
            }
        });


    }

    /**
     * Sets up the dialogs under their tags; the order-info, arrears and rental handlers later open
     * them only by calling showDialog with the same tag.
     */
    public void initDialogs() {
        dialogUtil.showLoadingWithTag("LOADING", null);
        // Opens payment for the order id stored by requestOrderInfo.
        dialogUtil.showAlert("GO_PAY", "您有未支付订单，是否前往支付?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("GO_PAY");
                Intent intent = new Intent(MakeOrderNowActivity2.this, PayActivity.class);
                intent.putExtra("order_Id", orderId);
                intent.putExtra("account_id", accountId);
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("GO_PAY");
            }
        });

        // Opens the Bluetooth screen for the unfinished order and closes this screen.
        dialogUtil.showAlert("GO_BLE", "您有未完成订单，是否前往完成?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("GO_BLE");
                Intent intent = new Intent(MakeOrderNowActivity2.this, BLEActivity.class);
                intent.putExtra("order_Id", orderId);
                intent.putExtra("account_id", accountId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("GO_BLE");
            }
        });

        dialogUtil.showAlert("GO_RECHARGE", "您上一单未结清，请充值余额?", new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("GO_RECHARGE");
                Intent intent = new Intent(MakeOrderNowActivity2.this, MyWalletActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("GO_RECHARGE");
            }
        });
        // Leads to login for result, so onActivityResult can refresh the account id.
        dialogUtil.showAlert("SAME_DEVICE", getResources().getString(R.string.diff_devices_tips), new DialogOnClickListener() {
            @Override
            public void onConfirm(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
                Intent intent = new Intent(MakeOrderNowActivity2.this, LoginActivity.class);
                startActivityForResult(intent, RequestCode.LOGIN);
            }

            @Override
            public void onCancel(View view) {
                dialogUtil.dismissDialog("SAME_DEVICE");
            }
        });
    }


    /**
     * Result codes: 0 means a parsed response arrived, -1 a network timeout, -2 no server
     * response.
     */
    @Subscribe
    public void onEventMainThread(GetVerifyInfoEvent event) {
        Log.e(TAG, "GetVerifyInfoEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case 0:
                GetVerifyInfoResp resp = event.getResp();
                // Only status "0" asks the user to verify; any other status is treated as verified
                // by storing "1", which rentCar and the use button accept.
                if (resp.getIsSuccess().equals("true")) {
                    verifyStatus = resp.getStatus();
                    if (TextUtils.equals(verifyStatus, "0")) {
                        dialogUtil.showAlert("GO_ACCESS", "您未进行身份验证，是否前往?", new DialogOnClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                dialogUtil.dismissDialog("GO_ACCESS");
                                Intent intent = new Intent(MakeOrderNowActivity2.this, UserAuthenticationActivity.class);
                                // Starts authentication and then finishes this screen, so the user
                                // comes back through a fresh entry rather than the result.
                                startActivityForResult(new Intent(MakeOrderNowActivity2.this, UserAuthenticationActivity.class), RequestCode.AUTHENTICATION);
                                finish();
                            }

                            @Override
                            public void onCancel(View view) {
                                dialogUtil.dismissDialog("GO_ACCESS");
                            }
                        });
                        dialogUtil.showDialog("GO_ACCESS");
                    } else {
                        verifyStatus = "1";
                    }
                }
                break;

            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;

            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;

        }
    }


    /**
     * Filters the package list against server time and shows the package grid only if something
     * remains.
     */
    @Subscribe
    public void onEventMainThread(GetUseFulPackagesEvent event) {
        Log.e(TAG, "GetUseFulPackagesEventresult Code " + event.getResultCode());
        switch (event.getResultCode()) {
            case 0:
                GetUsefulePackagesResp resp = event.getResp();
                if (Boolean.valueOf(resp.getIsSuccess())) {
                    packageList = resp.getList();

                    // The server sends time in seconds; it is scaled to milliseconds and has its
                    // seconds cleared so minute comparisons line up.
                    nowTime = Long.valueOf(resp.getNowTime()) * 1000;
                    nowTime = clearSeconds(nowTime);

                    // drop packages starting less than 15 minutes from now
                    ListIterator<GetUsefulePackagesResp.ListEntity> iterator = packageList.listIterator();
                    // Package start times are already used as milliseconds; a package is dropped
                    // when it starts earlier than now plus 15 minutes, so with now at 10:00 a
                    // 10:10 start is removed and a 10:20 start kept.
                    while (iterator.hasNext()) {
                        long startTimeLong = Long.valueOf(iterator.next().getStartTime());
                        startTimeLong = clearSeconds(startTimeLong);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(nowTime);
                        calendar.add(Calendar.MINUTE, 15);
                        Date date = calendar.getTime();
                        Date compareDate = new Date(startTimeLong);
                        if (compareDate.compareTo(date) < 0) {
                            iterator.remove();
                        }
                    }

                    Log.e(TAG, "套餐" + packageList.isEmpty());
                    if (packageList.isEmpty()) {
                        mComboLayout.setVisibility(View.GONE);
                    } else {
                        mComboLayout.setVisibility(View.VISIBLE);
                        showPackages();
                    }
                }
                break;

            case -1:
                Log.e(TAG, event.getErrMsg());
                ToastUtil.show(BMapManager.getContext(), "请求网络超时");
                break;

            case -2:
                ToastUtil.show(BMapManager.getContext(), "服务器无响应");
                break;

        }
    }

    /**
     * Zeroes only the seconds field; milliseconds stay, so 10:07:42.500 becomes 10:07:00.500.
     */
    public long clearSeconds(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The adapter reads packageList on every call, so the grid follows later changes to the list
     * after a data-set notification.
     */
    private void showPackages() {
        packageButtons = new RadioButton[packageList.size()];
        gvCombo.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return packageList == null ? 0 : packageList.size();
            }

            @Override
            public Object getItem(int position) {
                return packageList.get(position);

            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // CommonViewHolder.obtain is given the recycled view, so a cell can be reused; the
                // radio button is re-checked from selectedPackage each time rather than kept from
                // the old position.
                CommonViewHolder holder = CommonViewHolder.obtain(view, parent.getContext(), R.layout.item_combo);
                RadioButton mComboRb = holder.getView(R.id.rb_combo_check, RadioButton.class);
                packageEndTime = Long.parseLong(packageList.get(position).getEndTime());
                packageStartTime = Long.parseLong(packageList.get(position).getStartTime());
                Log.e(TAG, "Start Time Long = " + packageStartTime);
                Log.e(TAG, "End Time Long = " + packageEndTime);
                String endTime = formatTime(new Date(packageEndTime));
                String startTime = formatTime(new Date(packageStartTime));

                // Registers the cell's button so item clicks and selection resets can check or
                // uncheck it by position.
                packageButtons[position] = mComboRb;
                mComboRb.setChecked(position == selectedPackage);
                mComboRb.setText(packageList.get(position).getName() + "\r\n" + startTime + "-" + endTime);
                return holder.itemView;
            }
        });
        // Acts as a single-choice toggle: tapping the checked package clears it (position -1),
        // tapping another unchecks all others first.
        gvCombo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (canClick()) {
                    if (packageButtons[position].isChecked()) {
                        packageButtons[position].setChecked(false);
                        position = -1;
                    } else {
                        for (RadioButton rb : packageButtons) {
                            if (rb != null && rb.isChecked()) {
                                rb.setChecked(false);
                            }
                        }
                        packageButtons[position].setChecked(true);
                    }
                    selectPackage(position);
                }
            }
        });
    }

    /**
     * Position -1 clears times and selection through resetTime; otherwise the package window
     * becomes the rental window and a budget is requested at once.
     */
    private void selectPackage(int position) {
        selectedPackage = position;
        if (position == -1) {
            resetTime();
        } else {
            packageEndTime = Long.parseLong(packageList.get(position).getEndTime());
            packageStartTime = Long.parseLong(packageList.get(position).getStartTime());

            //更新取车
            long startLongIfGreater = nowTime + 5 * 60 * 1000;
            // Moves pick-up forward to now plus 5 minutes when that is earlier than the package
            // start, e.g. now 10:00 and a 14:00–22:00 package gives 10:05–22:00; because the list
            // keeps only packages starting at least 15 minutes out, this holds for every listed
            // package.
            if (startLongIfGreater < packageStartTime) {
                packageStartTime = startLongIfGreater;
                pickTimeMillis = packageStartTime;
                returnTimeMillis = packageEndTime;
            }
            showDuration(packageStartTime, packageEndTime);
            pickTimeTv.setText(formatDateTime(new Date(packageStartTime)));
            returnTimeTv.setText(formatDateTime(new Date(packageEndTime)));
            packageId = packageList.get(position).getId();
            requestBudget(packageStartTime, packageEndTime, packageList.get(position).getId());
        }
    }

    /**
     * Shows 05分00秒 right away and posts the first tick; the handler then counts down once per
     * second.
     */
    private void startCountdown() {
        final Calendar calendar = Calendar.getInstance();
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 5);
        long end = calendar.getTimeInMillis();
        remainingMillis = end - start;
        final Date date = new Date(remainingMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒");
        String dateTimeString = sdf.format(date);
        countdownTv.setText(dateTimeString);
        countdownHandler.sendEmptyMessage(1);
    }

    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // One tick removes 1000 ms; at 0 the screen closes, so 300 ticks after start
                    // the user is sent back.
                    remainingMillis = remainingMillis - 1000;
                    if (remainingMillis > 0) {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        SimpleDateFormat sdf;
                        countdownDate.setTime(remainingMillis);
                        sdf = new SimpleDateFormat("mm分ss秒");
                        String dateTimeString = sdf.format(countdownDate);

                        // The view can already be unbound by ButterKnife.reset when a late tick
                        // arrives.
                        if (countdownTv != null) {
                            countdownTv.setText(dateTimeString);
                        }
                    } else {
                        finish();

                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The pick-up window runs from server time plus 5 minutes to plus 60 minutes; with nowTime
     * 10:00 that is 10:05 to 11:00.
     */
    public void showPickTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(nowTime);
        calendar.add(Calendar.MINUTE, 5);
        long minTimeMillis = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 55);
        long maxTimeMillis = calendar.getTimeInMillis();
        calendar.clear();
        buildTimePicker(minTimeMillis, maxTimeMillis, 0);

        timePickerDialog.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * The return window starts 59 minutes after pick-up and ends about a month later, shortened by
     * the day count TimeUtil.getDaysOfMonth returns for the month of the earliest return.
     */
    public void showReturnTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(pickTimeMillis);
        Log.e("0", calendar.get(Calendar.MINUTE) + "000000" + calendar.getTimeInMillis());
        calendar.add(Calendar.HOUR, 1);
        Log.e("1", calendar.get(Calendar.MINUTE) + "11111111" + calendar.getTimeInMillis());
        calendar.add(Calendar.MINUTE, -1);
        long minTimeMillis = calendar.getTimeInMillis();

        int monthDays = TimeUtil.getDaysOfMonth(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);

        // More than 30 days takes 3 days off the month step, 29 or 30 takes 2, and fewer takes 1;
        // a pick-up on 10 Jan 10:00 gives 10 Jan 10:59 to 7 Feb 10:59.
        if (monthDays > 30) {
            calendar.add(Calendar.DAY_OF_MONTH, -2);
        } else if (monthDays > 28) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long maxTimeMillis = calendar.getTimeInMillis();
        buildTimePicker(minTimeMillis, maxTimeMillis, 0);

        timePickerDialog.show(getSupportFragmentManager(), "IMM");
    }

    /**
     * Which time is set depends on clickedViewId from onClick; the id is reset to -1 afterwards,
     * so a late callback with no row sets nothing.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {
        Calendar c = Calendar.getInstance();
        if (clickedViewId == R.id.ly_car_q) {
            pickTimeSelected = true;
            c.clear();
            c.setTimeInMillis(millSeconds);
            pickTimeTv.setText(formatDateTime(c.getTime()));
            pickTimeMillis = c.getTimeInMillis();
            // A chosen pick-up at or after the selected package's start drops that package and
            // falls back to package id "0".
            if (packageList != null && selectedPackage >= 0) {
                long startTime = Long.valueOf(packageList.get(selectedPackage).getStartTime());
                if (pickTimeMillis >= startTime)//选择的时间超过了套餐开始时间，则取消套餐
                {
                    packageButtons[selectedPackage].setChecked(false);
                    selectedPackage = -1;
                    packageId = "0";
                }
            }

        } else if (clickedViewId == R.id.ly_car_h) {
            c.clear();
            c.setTimeInMillis(millSeconds);
            returnTimeTv.setText(formatDateTime(c.getTime()));
            returnTimeMillis = c.getTimeInMillis();
            showDuration(pickTimeMillis, returnTimeMillis);
            if (packageList != null && selectedPackage >= 0) {
                Log.e(TAG, "选中了套餐");
                long endTime = Long.parseLong(packageList.get(selectedPackage).getEndTime());
                if (c.getTimeInMillis() <= endTime) {
                    Log.e(TAG, "选择时间不包含在套餐内");
                    packageButtons[selectedPackage].setChecked(false);
                    selectedPackage = -1;
                    packageId = "0";
                    gvCombo.deferNotifyDataSetChanged();
                }
            }
            requestBudget(pickTimeMillis, returnTimeMillis, packageId);
        }
        clickedViewId = -1;
    }

    /**
     * Puts the form back to "nothing selected": clears both times and their strings, hides the
     * bill, unchecks the package and sets package id "0"; rentCar refuses to send while the
     * strings are empty.
     */
    public void resetTime() {
        pickTimeSelected = false;
        pickTimeMillis = returnTimeMillis = 0;
        pickTimeStr = returnTimeStr = "";
        pickTimeTv.setText("选择取车时间");
        returnTimeTv.setText("选择还车时间");
        thinkcoolTime.setText("0时0分");
        carBillLayout.setVisibility(View.GONE);
        // selectedPackage indexes packageButtons, which holds entries only for built cells.
        if (selectedPackage >= 0)
            packageButtons[selectedPackage].setChecked(false);
        selectedPackage = -1;
        packageId = "0";
    }

    /**
     * Splits the span into whole days, hours and minutes; a negative span is rejected and the form
     * reset.
     */
    private void showDuration(long start, long end) {
        long duration = end - start;

        if (duration < 0) {
            ToastUtil.show(BMapManager.getContext(), "时间参数有误，请重新选择");
            resetTime();
            return;
        }
        StringBuilder time = new StringBuilder();
        long one_day = 24 * 60 * 60 * 1000;
        long days = duration / one_day;
        long one_hour = 60 * 60 * 1000;
        long hours = duration / one_hour - days * 24;
        long minutes = duration / (60 * 1000) - days * 24 * 60 - hours * 60;

        // Zero parts are mostly omitted: 26h5m gives "1天2时5分", 48h gives "2天", 90 minutes gives
        // "1时30分", 24h5m gives "1天0时5分", and a zero span leaves the text empty.
        if (days != 0) {
            time.append(days).append("天");
            if (hours == 0) {
                if (minutes != 0) {
                    time.append(hours).append("时");
                    time.append(minutes).append("分");
                }
            } else {
                time.append(hours).append("时");
                if (minutes != 0) {
                    time.append(minutes).append("分");
                }
            }
        } else {
            if (hours == 0) {
                if (minutes != 0) {
                    time.append(hours).append("时");
                    time.append(minutes).append("分");
                }
            } else {
                time.append(hours).append("时");
                if (minutes != 0) {
                    time.append(minutes).append("分");
                }
            }

        }
        thinkcoolTime.setText(time.toString());
    }

    /**
     * Sends the stored account id; the answer arrives as a GetVerifyInfoEvent.
     */
    private void requestVerifyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("AccountId", accountId);
        baseAction.postAction(GetVerifyInfoResp.class, "http://203.0.113.10:7775/User/GetVerifyInfo", params, new GetVerifyInfoEvent());
    }

    /**
     * Asks for packages of this shop and car; the result arrives as a GetUseFulPackagesEvent.
     */
    private void requestPackages() {
        Map<String, String> params = new HashMap<>();
        params.put("ShopId", shopId);
        params.put("CarId", carBean.getCarId());
        baseAction.postAction(GetUsefulePackagesResp.class, "http://203.0.113.10:7775/FeeManager/GetUsefulPackages", params, new GetUseFulPackagesEvent());
    }


    /**
     * Besides the estimate, this is where pickTimeStr and returnTimeStr are set in "yyyy-MM-dd
     * HH:mm" form, which rentCar later sends unchanged.
     */
    private void requestBudget(long pickTime, long returnTime, String packageId) {
        dialogUtil.showDialog("LOADING");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        pickTimeStr = sdf.format(new Date(pickTime));
        returnTimeStr = sdf.format(new Date(returnTime));
        String uri = "http://203.0.113.10:7775/OrderProcess/GetBudgetData";
        Map<String, String> params = new HashMap<>();
        params.put("ReturnTime", returnTimeStr);
        params.put("AccountId", accountId);
        params.put("CarId", carBean.getCarId());
        params.put("ShopId", shopId);
        params.put("PickupTime", pickTimeStr);
        params.put("PackageId", packageId);

        // Each map entry becomes one form field of the POST body.
        PostFormBuilder builder = OkHttpUtils.post().url(uri);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                handleBudgetResult((PredictMoneyBean) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseBudgetResponse(response);
            }

            public PredictMoneyBean parseBudgetResponse(Response response) throws IOException {
                String result = response.body().string();
                Log.e(TAG, result);
                Gson gson = new Gson();
                return gson.fromJson(result, PredictMoneyBean.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                dialogUtil.dismissDialog("LOADING");
                Log.e(TAG, "GetBudgetData连接服务器超时");
                ToastUtil.show(getApplicationContext(), "连接服务器超时" + e.getMessage());
            }

            // On success the bill is shown and the stored fees are updated; an empty fee string
            // keeps the previous value, so a stale fee can remain.
            public void handleBudgetResult(PredictMoneyBean resp) {
                dialogUtil.dismissDialog("LOADING");
                if (resp.isSuccess()) {
                    rlCoupon.setVisibility(View.GONE);
                    lineDeposit.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(resp.getTotalFee())) {
                        totalFee = Double.valueOf(resp.getTotalFee());
                    }
                    if (!TextUtils.isEmpty(resp.getIrrespectivePrice())) {
                        irrespectivePrice = Double.valueOf(resp.getIrrespectivePrice());
                    }

                    tvNoDeductible.setText(resp.getIrrespectivePrice());
                    tvCarRent.setText(resp.getRentPrice() + "元");
                    DecimalFormat format = new DecimalFormat("#.00");
                    // The total includes the no-deductible charge only if the box is already
                    // checked, matching the checkbox listener.
                    tvCarTotal.setText(format.format(checkNoDeductible.isChecked() ? totalFee + irrespectivePrice : totalFee) + "元");
                    imdyDeposit.setText(resp.getRentalDeposit() + "元");
                    carBillLayout.setVisibility(View.VISIBLE);
                    pickTimeSelected = true;
                } else {
                    // A rejected estimate clears the chosen times so a rental cannot be sent with
                    // them.
                    resetTime();
                    ToastUtil.show(MakeOrderNowActivity2.this, resp.getMessage());
                }

            }
        });
    }

    /**
     * Looks up the account's existing order when RentCar answers code 105, sending the
     * TelephonyManager device id.
     */
    final void requestOrderInfo() {
        String uri = "http://203.0.113.10:7775/OrderProcess/GetOrderInfo";
        OkHttpUtils.post().url(uri).addParams("AccountId", accountId).addParams("DeviceNo", deviceId).build().execute(new Callback() {
            @Override
            public void onResponse(Object response) {
                handleOrderInfo((OrderResp) response);
            }

            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
                return parseOrderResponse(response);
            }

            public OrderResp parseOrderResponse(Response response) throws IOException {
                String result = response.body().string();
                Log.e(TAG, result);
                Gson gson = new Gson();
                return gson.fromJson(result, OrderResp.class);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "GetOrderInfo_连接服务器超时");
                ToastUtil.show(getApplicationContext(), "连接服务器超时");
            }

            public void handleOrderInfo(OrderResp resp) {
                if (resp.getIsSuccess().equals("true")) {
                    orderId = resp.getOrderId();
                    handleOrderResult(resp);
                } else {
                    // When the lookup fails, the deposit flag picks the message: usable deposit
                    // means a plain failure, otherwise the account is shown as frozen.
                    if (resp.isDepositUsable()) {//押金未冻结
                        ToastUtil.show(getApplicationContext(), "下订单失败");
                    } else {
                        ToastUtil.show(getApplicationContext(), "该账户已被冻结");
                    }
                }

            }
        });
    }

    /**
     * Only a non-empty order status other than "0" counts as an open order; pay status "0" leads
     * to payment and "1" to the Bluetooth screen, other values show nothing.
     */
    public void handleOrderResult(OrderResp orderResp) {
        if (!TextUtils.isEmpty(orderResp.getOrderStatus()) && !TextUtils.equals(orderResp.getOrderStatus(), "0")) {
            orderId = orderResp.getOrderId();
            if (TextUtils.equals(orderResp.getPayStatus(), "0")) {
                dialogUtil.showDialog("GO_PAY");
            } else if (TextUtils.equals(orderResp.getPayStatus(), "1")) {
                dialogUtil.showDialog("GO_BLE");
            }
        }
    }

    /**
     * All handled clicks go through canClick first, so an ignored click does nothing at all.
     */
    @OnClick({R.id.takeout_back_iv, R.id.bt_use, R.id.ly_car_q, R.id.ly_car_h, R.id.img_no_deductible})
    public void onClick(View v) {

        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.takeout_back_iv:
                countdownHandler.removeMessages(1);
                finish();
                break;

            case R.id.bt_use:
                dialogUtil.showDialog("LOADING");
                // A known unverified status stops here; a null status (query not yet returned)
                // passes on to the arrears check.
                if (TextUtils.equals(verifyStatus, "0")) {

                    dialogUtil.dismissDialog("LOADING");
                    ToastUtil.show(BMapManager.getContext(), "您的身份信息未认证");
                } else {
                    String uri = "http://203.0.113.10:7775/User/IsArrears";
                    OkHttpUtils.post().url(uri).addParams("AccountId", accountId).build().execute(new Callback() {
                        @Override
                        public void onResponse(Object response) {
                            handleArrearsResult((IsArrearsResp) response);
                        }

                        @Override
                        public Object parseNetworkResponse(Response response) throws IOException {
                            return parseArrearsResponse(response);
                        }

                        public IsArrearsResp parseArrearsResponse(Response response) throws IOException {
                            String result = response.body().string();
                            Log.e(TAG, result);
                            return new Gson().fromJson(result, IsArrearsResp.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            dialogUtil.dismissDialog("LOADING");
                            ToastUtil.show(getApplicationContext(), "连接服务器超时");
                        }

                        // An isSuccess of "true" from IsArrears means an unpaid balance, so the
                        // recharge dialog opens instead of renting.
                        public void handleArrearsResult(IsArrearsResp resp) {
                            dialogUtil.dismissDialog("LOADING");
                            if (resp.getIsSuccess().equals("true")) {
                                dialogUtil.showDialog("GO_RECHARGE");
                            } else {
                                rentCar();
                            }

                        }
                    });
                }

                break;

            // Choosing a new pick-up first clears everything, including the package and the return
            // time.
            case R.id.ly_car_q:
                clickedViewId = v.getId();
                resetTime();
                showPickTimePicker();
                break;

            case R.id.ly_car_h:
                // Return time needs a pick-up time, because the return picker range is built from
                // pickTimeMillis.
                if (!pickTimeSelected) {
                    ToastUtil.show(BMapManager.getContext(), "请选择取车时间");
                    return;
                }
                clickedViewId = v.getId();
                showReturnTimePicker();
                break;
            case R.id.img_no_deductible:
                Intent intent = new Intent(this, NoDeductibleActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the rental only when verification is known to be passed and both time strings exist;
     * an unknown or "0" status just re-queries verification, whose handler may show the verify
     * dialog.
     */
    final void rentCar() {
        dialogUtil.showDialog("LOADING");
        if (TextUtils.isEmpty(verifyStatus) || verifyStatus.equals("0")) {
            dialogUtil.dismissDialog("LOADING");
            requestVerifyInfo();
        } else {
            if (TextUtils.isEmpty(pickTimeStr) || TextUtils.isEmpty(returnTimeStr)) {
                dialogUtil.dismissDialog("LOADING");
                ToastUtil.show(BMapManager.getContext(), "请求参数异常,请检查取车时间或还车时间是否正常");
                return;
            }
            String uri = "http://203.0.113.10:7775/OrderProcess/RentCar";
            Map<String, String> params = new HashMap<>();
            // "1" asks for the no-deductible cover, matching the checkbox that also decides the
            // shown total.
            params.put("IsCheck", checkNoDeductible.isChecked() ? "1" : "0");
            params.put("AccountId", accountId);
            params.put("CarId", carBean.getCarId());
            params.put("PickShopId", shopId);
            // Pick-up and return shop are both this shop.
            params.put("ReturnShopId", shopId);
            params.put("PickupTime", pickTimeStr);
            params.put("ReturnTime", returnTimeStr);
            params.put("PackageId", packageId);
            // DeviceNo here comes from Util.getDeviceId, not from the deviceId field used by
            // requestOrderInfo.
            params.put("DeviceNo", Util.getDeviceId(this));

            PostFormBuilder builder = OkHttpUtils.post().url(uri);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
            builder.build().execute(new Callback() {
                @Override
                public void onResponse(Object response) {
                    handleRentalResult((RentalRrsp) response);
                }

                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    return parseRentalResponse(response);
                }

                public RentalRrsp parseRentalResponse(Response response) throws IOException {
                    String result = response.body().string();
                    Log.e(TAG, result);
                    Gson gson = new Gson();
                    return gson.fromJson(result, RentalRrsp.class);
                }

                @Override
                public void onError(Call call, Exception e) {
                    dialogUtil.dismissDialog("LOADING");
                    Log.e(TAG, "RentCar连接服务器超时");
                    ToastUtil.show(MakeOrderNowActivity2.this, "连接服务器超时");
                }

                // On success the order id and account id are saved in preferences before payment
                // opens.
                public void handleRentalResult(RentalRrsp resp) {
                    dialogUtil.dismissDialog("LOADING");
                    if (resp.getIsSuccess().equals("true")) {
                        String orderId = resp.getOrderId();
                        SPUtil.put(MakeOrderNowActivity2.this, "Orderid", orderId);
                        SPUtil.put(MakeOrderNowActivity2.this, "accountId", accountId);
                        Intent intent = new Intent(MakeOrderNowActivity2.this, PayActivity.class);
                        intent.putExtra("order_Id", orderId);
                        intent.putExtra("account_id", accountId);
                        startActivity(intent);
                    } else {
                        String message = resp.getMessage();
                        if (!TextUtils.isEmpty(resp.getCode())) {
                            // Code 105 triggers the open-order lookup, codes 103, 106, 107 and
                            // 1001 show the server's own message, 110 offers a fresh login, and
                            // anything else, including no code, shows the timeout text.
                            if (TextUtils.equals(resp.getCode(), "105")) {
                                requestOrderInfo();
                            } else if (TextUtils.equals(resp.getCode(), "103")
                                    || TextUtils.equals(resp.getCode(), "106")
                                    || TextUtils.equals(resp.getCode(), "106")
                                    || TextUtils.equals(resp.getCode(), "107")
                                    || TextUtils.equals(resp.getCode(), "1001")
                            ) {
                                ToastUtil.show(MakeOrderNowActivity2.this, resp.getMessage());
                            } else if (TextUtils.equals(resp.getCode(), "110")) {
                                dialogUtil.showDialog("SAME_DEVICE");
                            } else {
                                ToastUtil.show(MakeOrderNowActivity2.this, "连接服务器超时");

                            }
                        } else {
                            ToastUtil.show(MakeOrderNowActivity2.this, "连接服务器超时");
                        }
                    }
                }
            });
        }
    }

    /**
     * Back is always consumed: the countdown is stopped and the screen closed; other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countdownHandler.removeMessages(1);
            finish();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * A new dialog is built each time so it carries the current min and max; type is passed as the
     * mode and the wheels show month, day, hour and minute.
     */
    private void buildTimePicker(long start, long end, int type) {
        timePickerDialog = new TimePickerDialog.Builder().setCallBack(this)
                .setMode(type)
                .setCancelText("取消").setSureText("确定").setTitleText("选择时间").setYearText("年").setMonthText("月").setDayText("日").setHourText("时").setMinuteText("分")
                .setCyclic(false)
                .setMinMillis(start)
                .setMaxMillis(end)
                .setThemeColor(getResources().getColor(R.color.color_99))
                .setType(Type.MONTH_DAY_HOUR_MIN).setWheelItemTextNormalColor(getResources().getColor(R.color.color_e6))
                .setWheelItemTextSelectedColor(getResources().getColor(R.color.color_99))
                .setWheelItemTextSize(18).build();
    }

    /**
     * Formats in the device time zone as hour and minute, for the package button labels.
     */
    private String formatTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        return format.format(c.getTime());
    }

    /**
     * Formats in the device time zone as month-day hour:minute, for the pick-up and return rows.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        return format.format(c.getTime());
    }

    /**
     * A separate event type per request lets EventBus pick the matching onEventMainThread overload
     * by class; an instance is handed to BaseAction.postAction with the package request.
     */
    public class GetUseFulPackagesEvent
            extends BaseEvent<GetUsefulePackagesResp> {

        public GetUseFulPackagesEvent() {
            super();
        }

    }

    /**
     * Event type for the verification request, received by the onEventMainThread overload that
     * takes it.
     */
    public class GetVerifyInfoEvent
            extends BaseEvent<GetVerifyInfoResp> {

        public GetVerifyInfoEvent() {
            super();
        }

    }
}
