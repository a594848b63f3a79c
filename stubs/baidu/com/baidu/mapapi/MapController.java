// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.moveTo(point, mapView.zoom);
    }

    public void setZoom(int zoom) {
        mapView.moveTo(mapView.center, zoom);
    }

    /** The map jumps: there is no animation. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Nothing to stop, as animateTo does not animate. */
    public void stopPanning() {
    }
}
