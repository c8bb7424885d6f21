package com.elrivel.braderix.presentation.ui.activities.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.elrivel.braderix.storage.AppDatabase;

import java.util.Collections;
import java.util.List;

/**
 * {@link Initializer} for {@link AppDatabase}.
 * <p>
 * This {@link Initializer} simply creates an instance of {@link AppDatabase}.
 * </p>
 */
public class AppDatabaseInitializer implements Initializer<AppDatabase> {
    @NonNull
    @Override
    public AppDatabase create(@NonNull Context context) {
        // With no dependencies, Startup may run this first. RepositoryInitializer lists it so the
        // database exists before repositories are wired.
        return AppDatabase.getInstance(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies on other libraries.
        return Collections.emptyList();
    }
}
