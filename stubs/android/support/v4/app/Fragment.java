package android.support.v4.app;

/**
 * Stands in for the support library's Fragment, which Glide 3's jar names (the app's own build
 * rewrote that name to AndroidX). The app hands Glide no such fragment; only the type has to exist.
 */
public class Fragment {
}
