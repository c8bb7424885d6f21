/*
 * Gives each fragment its PlayerController host and the shared analytics logger from whatever
 * activity it is attached to, and implements PermissionRequester with empty callbacks that
 * subclasses can override. Both onAttach overloads and onCreate set the fields, so they are filled
 * whichever attach callback the platform calls. Permission results go to permissionDelegate, which
 * this class never assigns, so a subclass must set it before any result arrives.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsLogger;
import app.export.contract.PermissionHelper;
import app.export.contract.PermissionRequester;
import app.player.controls.PlayerController;

public abstract class BaseFragment extends Fragment implements PermissionRequester {

    protected PlayerController host;
    protected PermissionHelper permissionDelegate;
    public AnalyticsListener analytics;

    @Override
    @TargetApi(23)
    public void onAttach(final Context context) {
        // The hosting activity must implement PlayerController, or this cast throws
        // ClassCastException.
        host = (PlayerController) context;
        analytics = AnalyticsLogger.getInstance();

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fallback that assigns host and analytics only if they are still null at this point.
        if (host == null) {
            host = (PlayerController) getActivity();
        }

        if (analytics == null) {
            analytics = AnalyticsLogger.getInstance();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (host == null) {
            host = (PlayerController) activity;
        }

        // Unlike host, analytics is reassigned on every attach, not only when it is null.
        analytics = AnalyticsLogger.getInstance();
    }

    @Override
    public void requestCameraPermission() {
    }

    @Override
    public void onStorageGranted() {
    }

    @Override
    public void onStorageDenied() {
    }

    @Override
    public void onAudioGranted() {
    }

    @Override
    public void onCameraAudioGranted() {
    }

    @Override
    public void onStorageSecondGranted() {
    }

    @Override
    public void onCameraGranted() {
    }

    @Override
    public void onExportGranted() {
    }

    @Override
    public void onSaveGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The delegate sees the result before the superclass does; with a null delegate this line
        // throws NullPointerException.
        permissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
