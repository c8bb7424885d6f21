/*
 * Builds the LocalDatabase singleton for the androidx Startup library. It joins a remote service
 * made from five source providers, a local source that wraps CloudGateway on the shared app
 * executor, and the billing lifecycle singleton. Its dependency list makes Startup run the
 * AppDatabase and billing lifecycle initializers first, so both singletons are set up before
 * create runs.
 */
package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.startup.Initializer;

import com.elrivel.braderix.common.concurrent.AppExecutors;
import com.elrivel.braderix.providers.SourceProviders;
import com.elrivel.braderix.presentation.billing.BillingClientLifecycle;
import com.elrivel.braderix.storage.LocalSourceFactory;
import com.elrivel.braderix.storage.RemoteServiceFactory;
import com.elrivel.braderix.storage.data.remote.CloudGateway;
import com.elrivel.braderix.storage.data.remote.RemoteService;
import com.elrivel.braderix.storage.repository.LocalDatabase;
import com.google.common.collect.w;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * {@link Initializer} for {@link LocalDatabase} singleton.
 */
public class RepositoryInitializer implements Initializer<LocalDatabase> {

    /**
     * Taken from the shared AppExecutors instance when this initializer is constructed; the local
     * source runs its work on it.
     */
    private final Executor executor = AppExecutors.getInstance().executor;

    public RepositoryInitializer() {
    }

    @NonNull
    @Override
    public LocalDatabase create(@NonNull Context context) {
        LocalDatabase localDatabase = LocalDatabase.getInstance();

        LocalSourceFactory localSource =
                LocalSourceFactory.create(executor, createLocalSource());
        // Thanks to the dependency list, this singleton has already been initialized by
        // BillingLifecycleInitializer.
        BillingClientLifecycle billingClientLifecycle = BillingClientLifecycle.getInstance();
        localDatabase.init(
                RemoteServiceFactory.create(
                        SourceProviders.provideFirstSource(context),
                        SourceProviders.provideSecondSource(context),
                        SourceProviders.provideThirdSource(context),
                        SourceProviders.provideFourthSource(context),
                        SourceProviders.provideFifthSource(context)),
                localSource,
                billingClientLifecycle
        );

        return localDatabase;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Startup runs each listed initializer before this one's create.
        return w.j(new Class[]{
                AppDatabaseInitializer.class,
                BillingLifecycleInitializer.class
        });
    }

    /**
     * Tests can override this to supply another RemoteService in place of the CloudGateway
     * singleton.
     */
    @VisibleForTesting()
    protected RemoteService createLocalSource() {
        return CloudGateway.getInstance();
    }
}
