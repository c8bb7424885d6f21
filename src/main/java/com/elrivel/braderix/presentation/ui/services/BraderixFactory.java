/*
 * Picks the next free numbered title by advancing past any title already in storage or any
 * directory already on disk, then creates that directory with a .nomedia file inside and returns a
 * Braderix pointing at them. The preference counter is incremented once per call.
 */
package com.elrivel.braderix.presentation.ui.services;

import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.util.AppUtils;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.domain.model.Braderix;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Builds a new Braderix with a title no other stored braderix has, plus its own directory on disk.
 */
class BraderixFactory {

    static Braderix create(PreferenceStore preferences, BraderixRepository storage) {
        int lastBraderixNumber = preferences.getLastBraderixNumber();
        String recordingDir = preferences.getRecordDirectory();

        String title = "Record #" + lastBraderixNumber;
        String recordDirectory = recordingDir + title + File.separator;

        //prevent duplicate titles or directories
        while (titleExists(storage, title) || AppUtils.directoryExists(recordDirectory)) {
            title = "Record #" + ++lastBraderixNumber;
            recordDirectory = recordingDir + title + File.separator;
        }

        createDirectory(recordDirectory);
        createNoMediaFile(recordDirectory);

        Braderix braderix = new Braderix();
        braderix.setTitle(title);
        braderix.setDirectory(recordDirectory);
        braderix.setRecordFileName(title + ".m4a");
        braderix.setDate(new Date());
        braderix.setFolder(null);

        // Runs once per call, however many numbers the loop above skipped.
        preferences.incrementLastBraderixNumber();

        return braderix;
    }

    private static void createNoMediaFile(String directory) {
        // No separator is added here because the directory passed in already ends with one.
        File nomedia = new File(directory + ".nomedia");

        try {
            // createNewFile returns false when the file already exists; that result is ignored and
            // only an IOException is reported.
            nomedia.createNewFile();
        } catch (IOException e) {
            Crashlytics.setString("directory", nomedia.getPath());
            Crashlytics.setBool("exists", nomedia.exists());
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private static boolean titleExists(BraderixRepository storage, String title) {
        Braderix braderix = storage.findBraderixByTitle(title);

        return braderix != null;
    }

    private static void createDirectory(String recordDirectory) {
        File dir = new File(recordDirectory);

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
