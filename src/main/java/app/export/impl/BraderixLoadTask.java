/*
 * Reuses ParcelShareTask's fields and its onListLoaded relay but swaps in a different list task,
 * adding preferences, playerController and currentTitle to that task's arguments. start() passes
 * this instance as the listener, so a list reaching the inherited onListLoaded goes straight to
 * the ImportedCallback given at construction.
 */
package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.export.RecentBraderixListTask;
import app.player.controls.PlayerController;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

/**
 * Import variant that runs RecentBraderixListTask instead of BraderixListTask.
 */
public class BraderixLoadTask extends ParcelShareTask {

    /**
     * These three fields are read only by start and are forwarded unchanged.
     */
    private String currentTitle;
    private PlayerController playerController;
    private final PreferenceStore preferences;

    public BraderixLoadTask(TaskExecutor taskExecutor,
                          MainThreadPoster mainThread,
                          ImportedCallback listener,
                          BraderixRepository repository,
                          PreferenceStore preferences,
                          String folderName,
                          String title,
                          String emptyMessage,
                          String currentTitle,
                          PlayerController playerController) {
        // The parent stores listener, repository, folderName, title and emptyMessage in the
        // protected fields that start reads below.
        super(taskExecutor, mainThread, listener, repository,
                folderName, title, emptyMessage);
        this.playerController = playerController;
        this.preferences = preferences;
        this.currentTitle = currentTitle;
    }

    @Override
    public void start() {
        // Each call starts a fresh task, and nothing records whether an earlier one is still
        // running.
        new RecentBraderixListTask(taskExecutor, mainThread, repository, preferences, this, folderName,
                playerController, title, emptyMessage, currentTitle)
                .execute();
    }
}
