package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Runs work later on the main thread, and starts activities that may have no handler.
 */
public class BackgroundRunner {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Starts the intent; when no activity handles it, shows errorMessage (if not null) instead.
     */
    public static void startActivitySafely(Activity activity, Intent intent, String errorMessage) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void run(Runnable runnable) {
        handler.post(runnable);
    }

    public static void startForResult(Fragment fragment, Intent intent, int requestCode) {
        startForResultOrShowError(fragment, intent, requestCode, null);
    }

    /**
     * Starts the intent for a result; when no activity handles it, shows errorMessage (if not
     * null) instead.
     */
    public static void startForResultOrShowError(Fragment fragment, Intent intent, int requestCode, String errorMessage) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (errorMessage != null && fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
