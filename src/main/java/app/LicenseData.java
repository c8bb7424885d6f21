package app;

import java.util.Arrays;
import java.util.List;

/**
 * The libraries the app is built with (pom.xml) and their licences, as LicenseAdapter lists them.
 */
public class LicenseData {

    private static final String APACHE_2 = "Licensed under the Apache License, Version 2.0\nhttp://www.apache.org/licenses/LICENSE-2.0";

    public static final List<License> licenses = Arrays.asList(
            new License("AndroidX (AppCompat, Core, Fragment, RecyclerView, CoordinatorLayout, ConstraintLayout, ViewPager, CardView, Transition, SwipeRefreshLayout, MultiDex)",
                    "Copyright The Android Open Source Project\n" + APACHE_2),
            new License("Material Components for Android", "Copyright The Android Open Source Project\n" + APACHE_2),
            new License("ExoPlayer", "Copyright The Android Open Source Project\n" + APACHE_2),
            new License("Butter Knife", "Copyright Jake Wharton\n" + APACHE_2),
            new License("Glide", "Copyright Google, Inc.\nBSD licence, parts MIT and Apache License, Version 2.0\nhttps://github.com/bumptech/glide/blob/master/LICENSE"),
            new License("ZoomLayout", "Copyright Otalia Studios\n" + APACHE_2),
            new License("mp4parser", "Copyright Sebastian Annies\n" + APACHE_2),
            new License("Firebase Analytics", "Copyright Google LLC\nAndroid Software Development Kit License\nhttps://developer.android.com/studio/terms"));

    public static class License {
        public final String title;
        public final String text;

        License(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }
}
