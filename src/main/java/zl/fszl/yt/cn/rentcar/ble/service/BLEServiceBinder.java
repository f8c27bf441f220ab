/*
 * Binds to BLEService and hands its BluetoothIBridgeAdapter to registered listeners. bind starts
 * the binding; when the system calls onServiceConnected, the adapter is taken from the LocalBinder
 * and passed to each non-null listener, and onServiceDisconnected tells them it is gone. A
 * listener added after the connection callback has already run does not receive the adapter.
 * unbind releases the binding only after bind has been called.
 */
package zl.fszl.yt.cn.rentcar.ble.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BLEServiceBinder {
    private static final String serviceName = BLEService.class.getName();

    public interface BluetoothAdapterListener{
        public void onConnected(BluetoothIBridgeAdapter adapter);
        public void onDisconnected();
    }
    private Context context;
    /**
     * Package-private list; null entries are allowed and skipped when notifying.
     */
    List<BluetoothAdapterListener> listeners;
    /**
     * Set by bind and cleared by unbind, so a second unbind, or one without bind, does nothing.
     */
    private boolean bound;

    public BLEServiceBinder(Context context) {
        this.context = context;
        listeners = new ArrayList<BluetoothAdapterListener>();
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder binder) {
            // The cast expects the binder to be BLEService's LocalBinder; a binder of another type
            // throws ClassCastException here.
            BluetoothIBridgeAdapter bleAdapter = ((BLEService.LocalBinder)binder).getAdapter();
            for(BluetoothAdapterListener listener : listeners){
                if(listener != null){
                    listener.onConnected(bleAdapter);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            for(BluetoothAdapterListener listener : listeners){
                if(listener != null){
                    listener.onDisconnected();
                }
            }
        }
    };
    public void bind(){
        Intent intent = new Intent(context, BLEService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }
    public void unbind(){
        if(bound) {
            Log.e(serviceName, "BLE service destroyed.");
            context.unbindService(connection);
            bound = false;
        }
    }
    public void addListener(BluetoothAdapterListener listener){
        synchronized (listeners){
            listeners.add(listener);
        }
    }
    public void removeListener(BluetoothAdapterListener listener){
        synchronized (listeners){
            listeners.remove(listener);
        }
    }
}
