/*
 * Runs the application's onCreate under Robolectric and checks the repository and preference
 * singletons it sets up. After start there is exactly one folder, the default folder with an empty
 * name, and setDefaultFolder(false, "/base/") makes the record directory "/base/" followed by a
 * fixed subfolder.
 */
package com.elrivel.braderix.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startCreatesTheDefaultFolderOnceAndKeepsPreferences() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        application.onCreate();

        assertEquals(1, BraderixRepositoryImpl.getInstance().getAllFolders().size());
        assertEquals("", BraderixRepositoryImpl.getInstance().getDefaultFolder().getName());

        PreferenceStore preferences = SharedPreferenceStore.getInstance();
        // The 40 stored alongside id 7 is not read back here; only the id is checked.
        preferences.setCurrentBraderix(7, 40);
        preferences.setDefaultFolder(false, "/base/");
        assertEquals(7, preferences.getCurrentBraderixId());
        assertEquals("/base/Canomapp/", preferences.getRecordDirectory());
        // Only a non-negative value is asserted, because this test does not pin the default
        // seconds value.
        assertTrue(preferences.getSecondsForAdding() >= 0);
    }
}
