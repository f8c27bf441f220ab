// Stand-in for the Baidu location SDK (not served): reads Android's LocationManager (GPS, then network)
// and hands each fix, and the current one every scan span, to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Location current;
    /** Hands the current fix over now and, as the SDK does with a scan span of 1 s or more, again every span while started. */
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (current != null) {
                onLocationChanged(current);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        current = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if ((option.openGps || !provider.equals(LocationManager.GPS_PROVIDER))
                        && manager.getAllProviders().contains(provider)) {
                    if (current == null) {
                        current = manager.getLastKnownLocation(provider);
                    }
                    // A scan span under 1000 ms still gives continuous Android updates here, each
                    // passed on through onLocationChanged, whereas the Baidu SDK locates only once
                    // when the span is below 1000 ms.
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            return;
        }
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        current = location;
        BDLocation fix = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
