// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A map without tiles: it keeps a centre and zoom, draws its overlays in order, places its
 * child views through the projection, pans on drag and offers taps to the overlays. Until it is
 * moved it shows Beijing, as the SDK's map does.
 */
public class MapView extends ViewGroup {
    private static final int MIN_ZOOM = 3, MAX_ZOOM = 18;
    GeoPoint center = new GeoPoint(39909230, 116397428);
    int zoom = 12;
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    // Callers change the list from worker threads; every change redraws the map.
    private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>() {
        @Override
        public boolean add(Overlay o) {
            boolean r = super.add(o);
            postInvalidate();
            return r;
        }

        @Override
        public void add(int i, Overlay o) {
            super.add(i, o);
            postInvalidate();
        }

        @Override
        public void clear() {
            super.clear();
            postInvalidate();
        }
    };
    private boolean doubleClickZooming = true;
    private float downX, downY, lastX, lastY;
    private boolean dragging;
    private long lastTapTime = -1;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setDoubleClickZooming(boolean enabled) {
        doubleClickZooming = enabled;
    }

    /** This stand-in draws no zoom buttons. */
    public void setBuiltInZoomControls(boolean on) {
    }

    void moveTo(GeoPoint point, int newZoom) {
        center = point;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Overlay o : overlays) {
            o.draw(canvas, this, false);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        measureChildren(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Point p = lp.point != null ? projection.toPixels(lp.point, null) : new Point(lp.x, lp.y);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int hg = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vg = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
            int left = p.x - (hg == Gravity.CENTER_HORIZONTAL ? w / 2 : hg == Gravity.RIGHT ? w : 0);
            int top = p.y - (vg == Gravity.CENTER_VERTICAL ? h / 2 : vg == Gravity.BOTTOM ? h : 0);
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * Only the first pointer is followed, so there is no pinch zoom, which the Baidu SDK's map
     * offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = x;
            downY = lastY = y;
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.hypot(x - downX, y - downY)
                    > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
            }
            if (dragging) {
                int dx = Math.round(x - lastX), dy = Math.round(y - lastY);
                lastX += dx;
                lastY += dy;
                moveTo(projection.fromPixels(getWidth() / 2 - dx, getHeight() / 2 - dy), zoom);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (!dragging) {
                tap((int) x, (int) y, e.getEventTime());
            }
            return true;
        default:
            return super.onTouchEvent(e);
        }
    }

    private void tap(int x, int y, long time) {
        GeoPoint point = projection.fromPixels(x, y);
        if (doubleClickZooming && lastTapTime >= 0
                && time - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = -1;
            moveTo(point, zoom + 1);
            return;
        }
        lastTapTime = time;
        Overlay[] list = overlays.toArray(new Overlay[0]);
        for (int i = list.length - 1; i >= 0; i--) {
            if (list[i].onTap(point, this)) {
                break;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, Gravity.NO_GRAVITY);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height, 0, 0, Gravity.NO_GRAVITY);
    }

    /** A child placed at a GeoPoint, or at view pixels (x, y), aligned by Gravity bits. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        final GeoPoint point;
        final int x, y, alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            this(width, height, point, 0, 0, alignment);
        }

        public LayoutParams(int width, int height, int x, int y, int alignment) {
            this(width, height, null, x, y, alignment);
        }

        private LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }
    }
}
