/*
 * Links MainActivity to PlayerService. On connect it stores the service and the bound flag on the
 * activity and copies the id of the loaded braderix, if there is one. On disconnect it only clears
 * the flag.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrivel.braderix.presentation.ui.services.PlayerService;

class PlayerConnection implements ServiceConnection {
    final MainActivity activity;

    PlayerConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the bound service to return a PlayerService.PlayerBinder; any other
        // IBinder throws ClassCastException.
        PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service;
        activity.playerService = binder.getService();
        activity.serviceBound = true;

        // With no braderix loaded, currentBraderixId keeps whatever value it had before.
        if (activity.playerService != null && activity.playerService.getBraderix() != null) {
            activity.currentBraderixId = activity.playerService.getBraderix()
                    .getId();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // playerService keeps its last reference; only serviceBound reports that the connection
        // was lost.
        activity.serviceBound = false;
    }
}
