package com.elrivel.braderix.util.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which app the last share went to, in the app's private SharedPreferences.
 * init(context) runs once at start, before the package is set.
 */
public class ShareSettings {
    private static ShareSettings instance;

    private SharedPreferences preferences;

    private ShareSettings() {
    }

    public static ShareSettings getInstance() {
        if (instance == null) {
            instance = new ShareSettings();
        }
        return instance;
    }

    public void init(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setChosenPackage(String packageName) {
        preferences.edit().putString("SHARE_CHOSEN_PACKAGE", packageName).apply();
    }
}
