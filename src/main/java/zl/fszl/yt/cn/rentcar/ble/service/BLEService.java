/*
 * A bound service that owns one BluetoothIBridgeAdapter for its whole life. Clients get the
 * adapter through LocalBinder. The adapter is destroyed with the service, so a client must not
 * keep using it after unbinding.
 */
package zl.fszl.yt.cn.rentcar.ble.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;

/**
 * Holds the iBridge adapter for the trip screen, which binds to it through BLEServiceBinder.
 */
public class BLEService extends Service {
    /**
     * Created with the service, so every binder handed out returns this same instance.
     */
    private final BluetoothIBridgeAdapter adapter = new BluetoothIBridgeAdapter();
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothIBridgeAdapter getAdapter() {
            return adapter;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Released before the superclass teardown.
        adapter.destroy();
        super.onDestroy();
    }
}
