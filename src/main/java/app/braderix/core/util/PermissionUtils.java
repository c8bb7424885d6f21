/*
 * Wraps the platform permission calls. The check compares against PERMISSION_GRANTED, and the two
 * request methods hand off to the fragment or to the compat activity API, so the answer arrives in
 * that component's onRequestPermissionsResult under the given request code.
 */
package app.braderix.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission checks, and requests whose result comes back to the fragment or activity.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * The single permission is wrapped in a one-element array for the array-based API.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
