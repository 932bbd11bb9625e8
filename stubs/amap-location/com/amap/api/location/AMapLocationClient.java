// Stand-in for AMap location (com.amap.api:location): asks the device's LocationManager for its
// last fix (GPS first, then network) and reports it, or a failure, to the listener on the main
// thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Answers once per call from the last known fix, and reads only locationMode: needAddress,
     * onceLocation and the cache flag have no effect here. AMap's client, by contrast, does its
     * own positioning.
     */
    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(locate());
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location fix = manager == null ? null : manager.getLastKnownLocation(provider);
                if (fix != null) return new AMapLocation(fix);
            } catch (SecurityException e) {
                break;
            }
        }
        return new AMapLocation(LocationManager.GPS_PROVIDER, AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    }
}
