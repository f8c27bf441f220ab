// Stands in for the iBridge Bluetooth SDK's adapter: scans for, connects to and talks with the simulated car box.
package com.ivt.bluetooth.ibridge;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothIBridgeAdapter {

    public interface DataReceiver {
        void onDataReceived(BluetoothIBridgeDevice device, byte[] bytes, int length);
    }

    public interface EventReceiver {
        void onBluetoothOn();

        void onBluetoothOff();

        void onDiscoveryFinished();

        void onDeviceBonding(BluetoothIBridgeDevice device);

        void onDeviceBonded(BluetoothIBridgeDevice device);

        void onDeviceBondNone(BluetoothIBridgeDevice device);

        void onDeviceFound(BluetoothIBridgeDevice device);

        void onDeviceConnected(BluetoothIBridgeDevice device);

        void onDeviceDisconnected(BluetoothIBridgeDevice device, String message);

        void onDeviceConnectFailed(BluetoothIBridgeDevice device, String message);

        void onWriteFailed(BluetoothIBridgeDevice device, String message);

        void onLeServiceDiscovered(BluetoothIBridgeDevice device, String message);
    }

    /**
     * Unlike the SDK, this adapter never fires onBluetoothOn, onBluetoothOff, the bonding events,
     * onWriteFailed or onLeServiceDiscovered; Bluetooth being off is only checked on each call,
     * through enabled().
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DataReceiver> dataReceivers = new ArrayList<>();
    private final List<EventReceiver> eventReceivers = new ArrayList<>();
    private BluetoothIBridgeDevice connected;
    private boolean scanning;
    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            bleStopScan();
        }
    };

    static boolean enabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private List<EventReceiver> events() {
        return new ArrayList<>(eventReceivers);
    }

    public void registerDataReceiver(DataReceiver receiver) {
        if (!dataReceivers.contains(receiver)) dataReceivers.add(receiver);
    }

    public void unregisterDataReceiver(DataReceiver receiver) {
        dataReceivers.remove(receiver);
    }

    public void registerEventReceiver(EventReceiver receiver) {
        if (!eventReceivers.contains(receiver)) eventReceivers.add(receiver);
    }

    public void unregisterEventReceiver(EventReceiver receiver) {
        eventReceivers.remove(receiver);
    }

    /** Finds the box parked nearby within a second, if it is in reach; the scan ends after the given seconds. */
    public boolean bleStartScan(int seconds) {
        if (!enabled()) return false;
        scanning = true;
        final BluetoothIBridgeDevice box = BluetoothIBridgeDevice.nearby;
        main.removeCallbacks(scanEnd);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanning && box != null && !BluetoothIBridgeDevice.outOfReach) {
                    for (EventReceiver r : events()) r.onDeviceFound(box);
                }
            }
        }, 800);
        main.postDelayed(scanEnd, seconds * 1000L);
        return true;
    }

    public void bleStopScan() {
        if (!scanning) return;
        scanning = false;
        main.removeCallbacks(scanEnd);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : events()) r.onDiscoveryFinished();
            }
        });
    }

    public boolean connectDevice(final BluetoothIBridgeDevice device) {
        if (device == null || !enabled()) return false;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BluetoothIBridgeDevice.outOfReach || !enabled()) {
                    for (EventReceiver r : events()) r.onDeviceConnectFailed(device, "连接超时");
                    return;
                }
                device.connected = true;
                connected = device;
                for (EventReceiver r : events()) r.onDeviceConnected(device);
            }
        }, 500);
        return true;
    }

    public void disconnectDevice(final BluetoothIBridgeDevice device) {
        if (device == null || !device.connected) return;
        device.connected = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (EventReceiver r : events()) r.onDeviceDisconnected(device, "连接已断开");
            }
        });
    }

    /** Hands the frame to the box; its answer, if the box is in reach, arrives a moment later. */
    public void send(final BluetoothIBridgeDevice device, byte[] buffer, int length) {
        if (device == null || !device.connected || !enabled()) return;
        // The box works out its answer right away, so a lock or password change takes effect now,
        // though the reply is only delivered 300 ms later.
        final byte[] reply = device.answer(Arrays.copyOf(buffer, length));
        if (reply == null) return;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (DataReceiver r : new ArrayList<>(dataReceivers)) r.onDataReceived(device, reply, reply.length);
            }
        }, 300);
    }

    public void destroy() {
        scanning = false;
        main.removeCallbacksAndMessages(null);
        if (connected != null) connected.connected = false;
        connected = null;
    }
}
