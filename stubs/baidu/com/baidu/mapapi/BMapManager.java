// Stand-in for the Baidu map SDK, which can't be had here.
package com.baidu.mapapi;

import android.content.Context;

/** Only records its state: there is no map engine behind it. */
public class BMapManager {
    private final Context context;
    private String key;
    private MKGeneralListener listener;
    private boolean started;

    public BMapManager(Context context) {
        this.context = context;
    }

    /**
     * The key is ignored, the result is always true and the listener is never called. The Baidu
     * SDK checks the key and reports network and permission state through this listener.
     */
    public boolean init(String key, MKGeneralListener listener) {
        this.key = key;
        this.listener = listener;
        return true;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }

    public void destroy() {
        started = false;
        listener = null;
    }
}
