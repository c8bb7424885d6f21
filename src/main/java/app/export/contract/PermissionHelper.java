/*
 * Checks runtime permissions and routes the outcome to a PermissionRequester. Each request method
 * first asks PermissionUtils whether everything it needs is held; if so, it calls the matching
 * requester method at once, otherwise it requests the permissions through the fragment under its
 * own request code. The system's answer must then be passed to onRequestPermissionsResult, which
 * maps that code back to the same requester method as the fast path, so the requester sees one
 * callback whether or not a dialog was shown. A denial produces no callback at all.
 */
package app.export.contract;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import app.braderix.core.util.PermissionUtils;

public class PermissionHelper implements Unused {

    /**
     * Used only for the hasPermission checks.
     */
    private Context context;
    /**
     * Passed to PermissionUtils.requestPermissions whenever a request is not already satisfied.
     */
    private Fragment fragment;
    private PermissionRequester requester;

    public PermissionHelper(Context context, Fragment fragment, PermissionRequester requester) {
        this.requester = requester;
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * If storage is already held, onStorageGranted runs synchronously inside this call and no
     * request is made; otherwise code 1009 is used, which onRequestPermissionsResult turns into
     * the same callback once granted.
     */
    public void requestStoragePermission() {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onStorageGranted();
        } else {
            PermissionUtils.requestPermissions(fragment, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1009);
        }
    }

    /**
     * Camera and storage are both required; if either is missing, both are requested under 1006,
     * including one already held, so the results come back in camera, storage order.
     */
    public void requestCameraPermission() {
        if (PermissionUtils.hasPermission(context, "android.permission.CAMERA")
                && PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onCameraGranted();
        } else {
            PermissionUtils.requestPermissions(fragment,
                    new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1006);
        }
    }

    /**
     * Both the fast path and code 1011 end in requester.requestCameraPermission.
     */
    public void requestStoragePermissionForSave() {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.requestCameraPermission();
        } else {
            PermissionUtils.requestPermissions(fragment, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1011);
        }
    }

    /**
     * Same pattern as the camera request: audio and storage together, code 1005, and
     * onAudioGranted only when both are held.
     */
    public void requestAudioPermission() {
        if (PermissionUtils.hasPermission(context, "android.permission.RECORD_AUDIO")
                && PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onAudioGranted();
        } else {
            PermissionUtils.requestPermissions(fragment,
                    new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1005);
        }
    }

    /**
     * Code 1012 leads back to onCameraAudioGranted, the method the fast path calls.
     */
    public void requestStoragePermissionForExport() {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onCameraAudioGranted();
        } else {
            PermissionUtils.requestPermissions(fragment, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1012);
        }
    }

    /**
     * Code 1007 leads back to onExportGranted.
     */
    public void requestStoragePermissionForShare() {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onExportGranted();
        } else {
            PermissionUtils.requestPermissions(fragment, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1007);
        }
    }

    /**
     * Code 1008 leads back to onStorageSecondGranted.
     */
    public void requestStoragePermissionForImport() {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requester.onStorageSecondGranted();
        } else {
            PermissionUtils.requestPermissions(fragment, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1008);
        }
    }

    /**
     * Must be given the system result for the codes above; permissions is never read, so the
     * outcome rests only on requestCode and grantResults.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // A null or empty result array is dropped here, before any grantResults[0] read below
        // could throw.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        // For the two-permission audio request every entry must be granted; with a partial grant,
        // such as audio granted and storage denied, nothing is called.
        if (requestCode == 1005) {
            if (allGranted(grantResults)) {
                requester.onAudioGranted();
            }
            return;
        }

        // grantResults[0] is the camera entry; allGranted then also requires storage, so {GRANTED,
        // DENIED} returns without a callback.
        if (requestCode == 1006 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (allGranted(grantResults)) {
                requester.onCameraGranted();
            }
            return;
        }

        if (requestCode == 1002 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onStorageDenied();
            return;
        }
        // The single-permission codes from here on return one entry, so grantResults[0] alone
        // decides; a denied result or an unknown code falls through every branch and nothing is
        // called.
        if (requestCode == 1007 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onExportGranted();
            return;
        }
        if (requestCode == 1008 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onStorageSecondGranted();
            return;
        }
        if (requestCode == 1011 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.requestCameraPermission();
            return;
        }
        if (requestCode == 1012 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onCameraAudioGranted();
            return;
        }
        if (requestCode == 1009 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onStorageGranted();
            return;
        }
        if (requestCode == 1010 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requester.onSaveGranted();
        }
    }

    /**
     * Scans the whole array without stopping early and returns true only when no entry differs
     * from PERMISSION_GRANTED; an empty array would give true, but the guard in
     * onRequestPermissionsResult never passes one.
     */
    private boolean allGranted(int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        return granted;
    }

}
