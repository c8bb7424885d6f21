/*
 * Hands the androidx Startup library the BillingClientLifecycle singleton after initializing it
 * with the application.
 */
package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.presentation.billing.BillingClientLifecycle;
import com.elrivel.braderix.presentation.ui.activities.MainApplication;

import java.util.Collections;
import java.util.List;

/**
 * {@link Initializer} for {@link BillingClientLifecycle}.
 */
public class BillingLifecycleInitializer implements Initializer<BillingClientLifecycle> {
    @NonNull
    @Override
    public BillingClientLifecycle create(@NonNull Context context) {
        BillingClientLifecycle lifecycle = BillingClientLifecycle.getInstance();
        // The application context is cast to MainApplication, so this throws a ClassCastException
        // if the app runs under another Application class. RepositoryInitializer lists this
        // initializer as a dependency, so this setup finishes before it runs.
        lifecycle.init((MainApplication) context.getApplicationContext());
        return lifecycle;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }
}
