// Stand-in for the Baidu map SDK (not served): an icon drawn on the map at a point.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    private final View map;
    final LatLng position;
    final int zIndex;
    BitmapDescriptor icon;
    private Bundle extraInfo;

    Marker(View map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        zIndex = options.zIndex;
        icon = options.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
