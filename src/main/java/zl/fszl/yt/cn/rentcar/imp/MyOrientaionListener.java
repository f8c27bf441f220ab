/*
 * Wraps the orientation sensor and reports the heading to one listener. The caller calls register
 * and later unregister. The constructor only looks up the SensorManager.
 */
package zl.fszl.yt.cn.rentcar.imp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听, 方向变化超过1度时回调
 */
public class MyOrientaionListener implements SensorEventListener {

    private final SensorManager sensorManager;
    private OnOrientaionChangeListener listener;
    private float lastX;

    public MyOrientaionListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public void register() {
        // Silently does nothing when the device has no orientation sensor or no sensor service.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        // lastX starts at 0, so the first reading above 1 degree is reported. Because lastX is
        // updated on every event, the test compares consecutive readings, not the last reported
        // one: 0.5 degrees per event never fires, however far the heading drifts.
        if (Math.abs(x - lastX) > 1.0f && listener != null) {
            listener.onOrientationChanged(x);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Can be set or replaced at any time; with no listener set, events are read and dropped.
     */
    public void setOnOrientaionChangeListener(OnOrientaionChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOrientaionChangeListener {
        void onOrientationChanged(float x);
    }
}
