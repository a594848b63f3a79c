// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Draws one marker per item; the marker's bottom centre sits on the item's point. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable marker;
    private volatile List<Item> items = Collections.emptyList();

    public ItemizedOverlay(Drawable defaultMarker) {
        marker = defaultMarker;
        if (marker.getBounds().isEmpty()) {
            int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
            marker.setBounds(-w / 2, -h, w - w / 2, 0);
        }
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Reads the items through size() and createItem(int). */
    protected final void populate() {
        List<Item> list = new ArrayList<Item>();
        for (int i = 0, n = size(); i < n; i++) {
            list.add(createItem(i));
        }
        items = list;
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Point p = new Point();
        for (Item item : items) {
            mapView.getProjection().toPixels(item.getPoint(), p);
            canvas.save();
            canvas.translate(p.x, p.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** The top-most item (drawn last) whose marker contains the tap gets onTap(index). */
    @Override
    public boolean onTap(GeoPoint geoPoint, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(geoPoint, null), p = new Point();
        List<Item> list = items;
        for (int i = list.size() - 1; i >= 0; i--) {
            projection.toPixels(list.get(i).getPoint(), p);
            if (marker.getBounds().contains(tap.x - p.x, tap.y - p.y)) {
                return onTap(i);
            }
        }
        return false;
    }
}
