// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.graphics.Point;

/** Web-Mercator: 256 * 2^zoom pixels per 360 degrees, the map centre at the view centre. */
public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) {
            out = new Point();
        }
        double s = scale();
        out.x = (int) Math.round(worldX(in, s) - worldX(mapView.center, s) + mapView.getWidth() / 2.0);
        out.y = (int) Math.round(worldY(in, s) - worldY(mapView.center, s) + mapView.getHeight() / 2.0);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double s = scale();
        double wx = worldX(mapView.center, s) + x - mapView.getWidth() / 2.0;
        double wy = worldY(mapView.center, s) + y - mapView.getHeight() / 2.0;
        double lon = wx / s * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / s))));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
    }

    private double scale() {
        return 256 * Math.pow(2, mapView.zoom);
    }

    private static double worldX(GeoPoint p, double s) {
        return (p.getLongitudeE6() / 1E6 + 180) / 360 * s;
    }

    private static double worldY(GeoPoint p, double s) {
        double lat = Math.toRadians(Math.max(-85.05, Math.min(85.05, p.getLatitudeE6() / 1E6)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * s;
    }
}
