// Stands in for the AMap location SDK (com.amap.api:location), whose own servers can't be had here: takes the position Android's LocationManager has.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 按选项的定位方式向系统 LocationManager 取位置，在主线程回调监听：单次定位取该方式已有的位置，
 * 连续定位再接着转交系统的每次更新。无定位权限回 12，该方式没有位置回 13（与 SDK 的错误码同义）。
 */
public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String provider = option.getLocationMode().provider;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            report(new AMapLocation(12, "缺少定位权限", "#1201"));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
        report(fix != null ? new AMapLocation(fix) : new AMapLocation(13, "定位失败", "#1301 " + provider + " 无位置"));
        if (!option.isOnceLocation()) {
            // The update listener is never removed, because this client has no stopLocation as the
            // SDK's client does, so once started the updates keep coming.
            manager.requestLocationUpdates(provider, INTERVAL_MS, 0, (LocationListener) location -> report(new AMapLocation(location)), Looper.getMainLooper());
        }
    }

    private void report(AMapLocation location) {
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
