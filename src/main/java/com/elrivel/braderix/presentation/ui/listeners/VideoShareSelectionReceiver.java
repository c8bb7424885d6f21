package com.elrivel.braderix.presentation.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elrivel.braderix.util.settings.ShareSettings;

public class VideoShareSelectionReceiver extends BroadcastReceiver {

    @Override
    /**
     * This BroadcastReceiver is used to catch the response of the ACTION.SEND intent
     * dialog when sharing a recording with third-party apps.
     */
    public void onReceive(Context context, Intent intent) {
        // Unregisters first, so each registration handles exactly one chooser result.
        context.unregisterReceiver(this);
        // Only the package name of the chosen target is stored.
        ComponentName cn = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        ShareSettings.getInstance().setChosenPackage(cn.getPackageName());
    }
}
