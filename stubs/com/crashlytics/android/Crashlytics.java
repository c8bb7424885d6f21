package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for Fabric's Crashlytics crash reporter (com.crashlytics.sdk.android:crashlytics),
 * which no registry serves: the keys set are kept and written with each logged exception to the
 * device log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final Map<String, String> keys = new TreeMap<>();

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setLong(String key, long value) {
        keys.put(key, String.valueOf(value));
    }

    public static synchronized void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception, keys " + keys, throwable);
    }
}
