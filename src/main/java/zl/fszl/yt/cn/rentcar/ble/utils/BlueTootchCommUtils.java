/*
 * Sends a byte command to an iBridge Bluetooth device and reports every outcome as a
 * BlueTootchCommUtils$BTCommEvent posted on the default EventBus, so callers learn the result by
 * subscribing, not from a return value.
 */
package zl.fszl.yt.cn.rentcar.ble.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙通信工具类
 */
public class BlueTootchCommUtils {
    private static final String TAG = BlueTootchCommUtils.class.getName();


    /**
     * 发送数据
     */
    public void sendData(BluetoothIBridgeAdapter bluetoothAdapter, BluetoothIBridgeDevice bluetoothIBridgeDevice, byte[] bytes) {
        BlueTootchCommUtils$BTCommEvent event = new BlueTootchCommUtils$BTCommEvent(this);
        // A missing device is reported and the method returns before the device is touched; the
        // message names a null adapter when that is also the case.
        if (bluetoothIBridgeDevice == null) {
            event.setSuccess(false);
            String adapterMsg = bluetoothAdapter == null ? "蓝牙适配器为NULL" : "";
            String errorMsg = "发送指令异常." + (TextUtils.isEmpty(adapterMsg) ? "设备连接已断开" : adapterMsg);
            Log.e(TAG, errorMsg);
            event.setMessage(errorMsg);
            EventBus.getDefault().post(event);
            return;
        }
        // Sending needs both a live connection and an adapter, so a connected device with a null
        // adapter takes the failure branch. Example: adapter present but device disconnected gives
        // an empty adapterMsg, so the message ends with the disconnection text.
        if (bluetoothIBridgeDevice.isConnected() && bluetoothAdapter != null) {
            bluetoothAdapter.send(bluetoothIBridgeDevice, bytes, bytes.length);
            // The hex payload is built from the same array passed to send, so subscribers see the
            // bytes that were sent.
            String hexString = StringUtils.bytesToHex(bytes);
            event.setHexData(hexString);
            event.setSuccess(true);
        } else {
            event.setSuccess(false);
            String adapterMsg = bluetoothAdapter == null ? "蓝牙适配器为NULL" : "";
            String errorMsg = "发送指令异常." + (TextUtils.isEmpty(adapterMsg) ? "设备连接已断开" : adapterMsg);
            Log.e(TAG, errorMsg);
            event.setMessage(errorMsg);
        }
        EventBus.getDefault().post(event);
    }
}
