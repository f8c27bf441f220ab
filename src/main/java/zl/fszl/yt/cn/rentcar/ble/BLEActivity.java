/*
 * Hosts the Bluetooth step of a rental order in a single BleFragment, handing it the order id and
 * account id from the launching intent plus the phone's device id. It binds BLEServiceBinder and
 * passes the service's bridge adapter to the fragment whenever the connection is made or lost. On
 * destroy it unbinds and switches the phone's Bluetooth off if it is on. Pressing back opens
 * MainActivity instead of finishing this screen.
 */
package zl.fszl.yt.cn.rentcar.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;

import java.util.ArrayList;

import zl.fszl.yt.cn.rentcar.R;
import zl.fszl.yt.cn.rentcar.activity.MainActivity;
import zl.fszl.yt.cn.rentcar.activity.base.MyBaseActivity;
import zl.fszl.yt.cn.rentcar.ble.service.BLEServiceBinder;
import zl.fszl.yt.cn.rentcar.manager.AppManager;

public class BLEActivity extends MyBaseActivity {
    private String className = BLEActivity.class.getName();
    private BLEServiceBinder serviceBinder;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set by showFragment to the last position requested.
     */
    private int currentIndex = 0;
    String orderId, accountId;
    BleFragment bleFragment;

    public String getOrderId() {
        return orderId;
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getInstance().addActivity(this);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The device id is passed to the fragment with the order details in setOrderInfo below.
        String imei = tm.getDeviceId();

        Intent intent = getIntent();
        // Either extra is null when the caller did not supply it.
        orderId = intent.getStringExtra("order_Id");
        accountId = intent.getStringExtra("account_id");
        // The fragment is created before the listener is registered, because both listener
        // callbacks call into bleFragment.
        bleFragment = new BleFragment(this);
        serviceBinder = new BLEServiceBinder(this);
        // The listener is registered before bind, so a connection reported during binding already
        // reaches the fragment.
        serviceBinder.addListener(adapterListener);
        serviceBinder.bind();
        bleFragment.setOrderInfo(orderId, accountId, imei);
        fragments.add(bleFragment);
        showFragment(0);
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
       // Teardown runs in the reverse order of onCreate: listener removed first, then unbind.
       serviceBinder.removeListener(adapterListener);
       serviceBinder.unbind();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //如果应用退出，关闭蓝牙
        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
            BluetoothAdapter.getDefaultAdapter().disable();
        }
    }

    /**
     * Mirrors the service connection into the fragment, clearing its adapter to null on disconnect
     * so it has no adapter while the service is gone.
     */
    private BLEServiceBinder.BluetoothAdapterListener adapterListener = new BLEServiceBinder.BluetoothAdapterListener() {
        @Override
        public void onDisconnected() {
            bleFragment.setBridgeAdapter(null);
        }

        @Override
        public void onConnected(BluetoothIBridgeAdapter adapter) {
            bleFragment.setBridgeAdapter(adapter);
        }
    };


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 重写back，不退出程序，返回时打开MainActivity
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished and stays under the
        // new MainActivity.
        startActivity(new Intent(BLEActivity.this, MainActivity.class));
    }


    /**
     * Uses one transaction to add any fragment not yet attached to R.id.linLayout, show the one at
     * position, and hide every other visible one. With the list holding only bleFragment,
     * showFragment(0) adds and shows it. A position outside the list hides all fragments and is
     * still stored in currentIndex.
     */
    public void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int i = 0;
        for (Fragment fg : fragments) {

            if (!fg.isAdded()) {
                fragmentTransaction.add(R.id.linLayout, fg);
            }

            if (i == position) {
                fragmentTransaction.show(fg);
            } else if (!fg.isHidden()) {
                fragmentTransaction.hide(fg);
            }
            i++;
        }
        fragmentTransaction.commit();
        currentIndex = position;

    }


}
