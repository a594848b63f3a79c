// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
