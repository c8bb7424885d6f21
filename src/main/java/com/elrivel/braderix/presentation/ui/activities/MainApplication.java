/*
 * Sets up process-wide services when the app starts. Multidex is installed in attachBaseContext.
 * onCreate then sets up the ActiveAndroid database with three model classes, the preference store,
 * the repository's default folder, analytics, Firebase, the push token store and the share
 * settings. It also supplies WorkManager's configuration.
 */
package com.elrivel.braderix.presentation.ui.activities;

import androidx.multidex.MultiDex;

import android.app.Application;
import android.content.Context;

import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepositoryImpl;
import app.analytics.AnalyticsLogger;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.elrivel.braderix.storage.model.Braderix;
import com.elrivel.braderix.storage.model.Folder;
import com.elrivel.braderix.storage.model.Item;
import com.elrivel.braderix.storage.preferences.PushTokenStore;
import com.elrivel.braderix.util.settings.ShareSettings;
import com.google.firebase.FirebaseApp;

public class MainApplication extends Application implements androidx.work.Configuration.Provider {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any of the setup code below uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Configuration.Builder builder = new Configuration.Builder(this);
        // Braderix, Item and Folder are the ActiveAndroid model classes registered with this
        // configuration.
        builder.addModelClasses(Braderix.class, Item.class, Folder.class);
        ActiveAndroid.initialize(builder.create());
        SharedPreferenceStore.getInstance().initialize(getApplicationContext());
        BraderixRepositoryImpl.getInstance().ensureDefaultFolder();
        AnalyticsLogger.getInstance().init(getApplicationContext());
        // Firebase starts from res/values/firebase.xml (a Gradle build starts it from its own provider).
        FirebaseApp.initializeApp(this);
        PushTokenStore.getInstance().init(getApplicationContext());
        ShareSettings.getInstance().init(getApplicationContext());
    }

    /** WorkManager starts on its first use (RegisterInstanceWorker), with its default configuration. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
