// Stands in for the AMap location SDK (com.amap.api:location): how a client locates.
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Battery_Saving;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    /**
     * Only Battery_Saving exists in this stub, unlike the AMap SDK, whose mode enum also has
     * Hight_Accuracy and Device_Sensors.
     */
    public enum AMapLocationMode {
        /** 低功耗：只用网络定位 */
        Battery_Saving(LocationManager.NETWORK_PROVIDER);

        final String provider;

        AMapLocationMode(String provider) {
            this.provider = provider;
        }
    }
}
