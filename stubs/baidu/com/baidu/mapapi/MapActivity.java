// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    private BMapManager manager;

    protected boolean initMapActivity(BMapManager manager) {
        this.manager = manager;
        return manager != null;
    }

    protected abstract boolean isRouteDisplayed();
}
