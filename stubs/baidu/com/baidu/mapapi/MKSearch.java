// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

/** There is no geocoding service here: every geocode reports "no result" on the main thread. */
public class MKSearch {
    private static final int ERROR_NO_RESULT = 100;
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return manager != null && listener != null;
    }

    /**
     * addr and city are ignored. The Baidu SDK sends them to its geocoding search.
     */
    public int geocode(String addr, String city) {
        final MKSearchListener l = listener;
        if (l == null) {
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetAddrResult(null, ERROR_NO_RESULT);
            }
        });
        return 0;
    }
}
