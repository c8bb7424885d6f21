package com.elrivel.braderix.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps this device's push token in the app's private SharedPreferences. init(context) runs once
 * at start, before the token is saved.
 */
public class PushTokenStore {
    private static PushTokenStore instance;

    private SharedPreferences preferences;

    private PushTokenStore() {
    }

    public static PushTokenStore getInstance() {
        if (instance == null) {
            instance = new PushTokenStore();
        }
        return instance;
    }

    public void init(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        preferences.edit().putString("PUSH_TOKEN", token).apply();
    }
}
