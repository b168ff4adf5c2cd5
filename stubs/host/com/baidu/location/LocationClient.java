/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). No positioning
 * service runs here: the device is "in" the city named by the Java system property
 * "xzl.location.city" (none by default, then the fix's getCity() is null). start() and
 * requestLocation() each deliver one fix to the registered listeners, posted to the main looper,
 * while the client is started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, whereas the SDK's client uses it to reach its positioning
     * service; fixes come only from posts to the main looper.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            deliver();
        }
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // a stop() before this runs drops the fix
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(option.isNeedAddress ? System.getProperty("xzl.location.city") : null);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
