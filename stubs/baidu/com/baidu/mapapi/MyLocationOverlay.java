// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known location, or null when there is none (or no permission). */
public class MyLocationOverlay extends Overlay {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.context = context;
        paint.setColor(0xff3377ff);
    }

    /**
     * Only sets a flag and always returns true in this stub; the SDK's overlay starts listening
     * for location updates when enabled, while getMyLocation here reads last known fixes.
     */
    public boolean enableMyLocation() {
        enabled = true;
        return true;
    }

    public GeoPoint getMyLocation() {
        if (!enabled) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (RuntimeException e) {
            // no location service or no permission: no fix
        }
        return best == null ? null
                : new GeoPoint((int) (best.getLatitude() * 1E6), (int) (best.getLongitude() * 1E6));
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        GeoPoint me = getMyLocation();
        if (me != null) {
            Point p = mapView.getProjection().toPixels(me, null);
            canvas.drawCircle(p.x, p.y, 8 * context.getResources().getDisplayMetrics().density, paint);
        }
    }
}
