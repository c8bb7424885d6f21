package android.support.v4.app;

/**
 * Stands in for the support library's FragmentActivity, which Glide 3's jar names (the app's own
 * build rewrote that name to AndroidX). No screen of the app is one, so Glide takes its plain
 * Activity path; only the type has to exist.
 */
public class FragmentActivity extends android.app.Activity {
}
