/*
 * Hands the androidx Startup library the RemoteConfig singleton after calling its init, which
 * takes no context.
 */
package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.platform.services.RemoteConfig;

import java.util.Collections;
import java.util.List;

/**
 * {@link Initializer} for {@link RemoteConfig}.
 */
public class RemoteConfigInitializer implements Initializer<RemoteConfig> {

    @NonNull
    @Override
    public RemoteConfig create(@NonNull Context context) {

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The context passed to create is not needed here.
        remoteConfig.init();
        return remoteConfig;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }
}
