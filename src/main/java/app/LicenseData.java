package app;

import java.util.Arrays;
import java.util.List;

/**
 * The libraries the app is built with, and the licence each comes under, as the licences screen
 * lists them.
 */
public class LicenseData {

    private static final String APACHE_2 = "Licensed under the Apache License, Version 2.0 (the \"License\"); "
            + "you may not use this file except in compliance with the License. You may obtain a copy of the "
            + "License at http://www.apache.org/licenses/LICENSE-2.0. Unless required by applicable law or agreed "
            + "to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, "
            + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.";

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throw
     * UnsupportedOperationException. The order written here is the order of the entries.
     */
    public static final List<License> licenses = Arrays.asList(
            new License("AndroidX (AppCompat, RecyclerView, Fragment, Core)", "Copyright The Android Open Source Project. " + APACHE_2),
            new License("Material Components for Android", "Copyright Google LLC. " + APACHE_2),
            new License("ButterKnife", "Copyright 2013 Jake Wharton. " + APACHE_2),
            new License("Glide", "Copyright 2014 Google, Inc. BSD licence; parts under the MIT licence and the "
                    + "Apache License, Version 2.0."),
            new License("ExoPlayer", "Copyright The Android Open Source Project. " + APACHE_2),
            new License("mp4parser", "Copyright Sebastian Annies. " + APACHE_2),
            new License("ZoomLayout", "Copyright Otalia Studios. " + APACHE_2),
            new License("Firebase Analytics", "Copyright Google LLC. Used under the Android Software Development "
                    + "Kit License Agreement and the Google APIs Terms of Service.")
    );

    /**
     * An immutable pair whose constructor is package-private, so only code in the app package can
     * create entries.
     */
    public static class License {
        public final String title;
        public final String text;

        License(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }
}
