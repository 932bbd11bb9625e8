// Stand-in for AMap location (com.amap.api:location), whose served build never answers on newer
// Android: the listener the app sets on AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
