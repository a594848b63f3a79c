// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.graphics.Canvas;

/** Something drawn over a MapView, in the order of MapView.getOverlays(). */
public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    /** Offered a tap on the map, last overlay first; true consumes it. */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }
}
