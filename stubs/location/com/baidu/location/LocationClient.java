// Stand-in for the location SDK's client: no positioning; each start() hands the listener one result
// on the main thread, with the city from the system property fpsd.city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    /**
     * With fpsd.city unset there is no fix and the listener gets null, so the caller keeps its own
     * "no city" value.
     */
    public void start() {
        handler.post(() -> {
            String city = System.getProperty("fpsd.city");
            listener.onReceiveLocation(city == null ? null : new BDLocation(city));
        });
    }

    /** Drops a result that start() has not yet delivered. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
