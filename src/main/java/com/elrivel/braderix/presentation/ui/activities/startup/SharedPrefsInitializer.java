/*
 * Hands the androidx Startup library the PushTokenStore singleton after initializing it with the
 * context.
 */
package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.storage.prefs.PushTokenStore;

import java.util.Collections;
import java.util.List;

/**
 * {@link Initializer} for {@link PushTokenStore}.
 */
public class SharedPrefsInitializer implements Initializer<PushTokenStore> {
    @NonNull
    @Override
    public PushTokenStore create(@NonNull Context context) {
        PushTokenStore prefsStore = PushTokenStore.getInstance();
        // UserIdInitializer depends on this initializer, so the store is ready before a user id is
        // read or written.
        prefsStore.init(context);
        return prefsStore;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }
}
