// Stand-in for the Baidu map SDK (not served): a plain view that draws the markers and the own position on a
// Web-Mercator projection and routes taps to the marker and map click listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(236, 234, 228));
        // the real view holds the map surface and the logo/scale views; the app removes the second
        addView(new View(context));
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing: this view has no zoom buttons to show or hide.
     */
    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.zoom);
    }

    private PointF toScreen(LatLng p) {
        double w = worldSize();
        return new PointF((float) ((p.longitude - map.center.longitude) / 360 * w + getWidth() / 2.0),
                (float) ((mercatorY(p.latitude) - mercatorY(map.center.latitude)) * w + getHeight() / 2.0));
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private LatLng fromScreen(float x, float y) {
        double w = worldSize();
        double my = mercatorY(map.center.latitude) + (y - getHeight() / 2.0) / w;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))),
                map.center.longitude + (x - getWidth() / 2.0) / w * 360);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only markers and the own position are drawn, on a flat background; unlike the SDK, no
        // map tiles are shown.
        for (Marker marker : map.markers) {
            Bitmap icon = marker.icon.getBitmap();
            PointF p = toScreen(marker.position);
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
        }
        MyLocationData me = map.myLocation;
        if (map.myLocationEnabled && me != null) {
            PointF p = toScreen(new LatLng(me.latitude, me.longitude));
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(me.latitude)) / worldSize();
            paint.setColor(Color.argb(60, 30, 120, 230));
            canvas.drawCircle(p.x, p.y, (float) (me.accuracy / metresPerPixel), paint);
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(p.x, p.y, 10, paint);
            paint.setStrokeWidth(4);
            double a = Math.toRadians(me.direction);
            canvas.drawLine(p.x, p.y, p.x + (float) (24 * Math.sin(a)), p.y - (float) (24 * Math.cos(a)), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is handled: there is no panning or pinch zoom as in the SDK, so a drag
        // ends like a tap where the finger lifts.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Bitmap icon = marker.icon.getBitmap();
            PointF p = toScreen(marker.position);
            if (Math.abs(event.getX() - p.x) <= icon.getWidth() / 2f && event.getY() <= p.y
                    && event.getY() >= p.y - icon.getHeight()) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }
}
