/*
 * A single shared instance keeps one LocationManager and one listener slot. Callers set the
 * listener, then call startLocation. startLocation picks a provider and registers systemListener
 * on the main looper, and the first fix unregisters it. Setting a listener replaces the previous
 * one, so only the latest caller hears the next result.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * One location fix at a time. The fix comes from Android's LocationManager (GPS, else network)
 * and reaches the listener as an AMapLocation made from it; with neither provider on, or without
 * the location permission, the listener hears onLocationFailed.
 */
public class LocationUtil {
    /**
     * Created lazily by the synchronized getInstance and kept for the whole process.
     */
    private static LocationUtil instance;
    private final LocationManager locationManager;
    private SimpleCustomLocationListener locationListener;

    /**
     * The request asks for updates with no time or distance limit, which would keep arriving, so
     * this listener unregisters itself on the first fix.
     */
    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            if (locationListener != null) {
                locationListener.onLocationSuccess(new AMapLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Only the LocationManager is kept; the context passed in is not stored.
     */
    private LocationUtil(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    /**
     * Returns this, so calls chain as getInstance(ctx).setLocationListener(l).startLocation().
     */
    public LocationUtil setLocationListener(SimpleCustomLocationListener listener) {
        this.locationListener = listener;
        return this;
    }

    public void startLocation() {
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        try {
            if (provider != null) {
                // Clears any earlier request with the same listener before asking again.
                locationManager.removeUpdates(systemListener);
                locationManager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // A missing location permission lands here and falls through to onLocationFailed.
            e.printStackTrace();
        }
        // Reached when no provider is enabled or the request threw.
        if (locationListener != null) {
            locationListener.onLocationFailed();
        }
    }

    public static abstract class SimpleCustomLocationListener {
        public abstract void onLocationSuccess(AMapLocation amapLocation);

        public abstract void onLocationFailed();
    }
}
