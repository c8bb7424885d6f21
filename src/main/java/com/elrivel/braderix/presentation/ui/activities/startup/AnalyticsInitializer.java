/*
 * Hands the androidx Startup library the ShareSettings singleton after initializing it with the
 * given context. It lists no dependencies, so Startup can run it without first running any other
 * initializer.
 */
package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.platform.services.ShareSettings;

import java.util.Collections;
import java.util.List;

/**
 * {@link Initializer} for {@link ShareSettings}.
 */
public class AnalyticsInitializer implements Initializer<ShareSettings> {
    @NonNull
    @Override
    public ShareSettings create(@NonNull Context context) {
        ShareSettings shareSettingsService = ShareSettings.getInstance();
        shareSettingsService.init(context);
        return shareSettingsService;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }
}
