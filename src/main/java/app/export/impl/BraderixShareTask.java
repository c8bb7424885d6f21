/*
 * Adapter between RenameBraderixTask and ShareView. startShare hands the stored item, newName and
 * id to a new task, and every listener method forwards its event to the ShareViewListener given at
 * construction. The class keeps no state beyond these constructor values, so the listener sees
 * events in exactly the order and number the task produces them.
 */
package app.export.impl;

import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixMenuView;
import app.export.RenameBraderixTask;
import app.export.contract.ShareView;
import app.export.base.BaseTask;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

/**
 * Runs RenameBraderixTask with this as the listener and relays each of its seven events to
 * ShareViewListener unchanged.
 */
public class BraderixShareTask extends BaseTask implements ShareView, BraderixMenuView.BraderixMenuListener {

    /**
     * These fields are set once in the constructor and are only read by startShare; nothing
     * changes them afterwards.
     */
    private String newName;
    /**
     * Target of every relayed event; there is no setter, so it cannot be swapped after
     * construction.
     */
    private ShareViewListener callback;
    private Parcelable item;
    private PreferenceStore preferences;
    private BraderixRepository repository;
    private long id;

    public BraderixShareTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, ShareViewListener callback,
                           PreferenceStore preferences, BraderixRepository repository, Parcelable item, String newName, long id) {
        super(taskExecutor, mainThread);
        this.callback = callback;
        this.preferences = preferences;
        this.repository = repository;
        this.item = item;
        this.newName = newName;
        this.id = id;
    }

    /**
     * Each override forwards its argument without checking it, so a null Braderix or Folder2
     * reaches the listener as null.
     */
    @Override
    public void onBraderixShared(Braderix braderix) {
        callback.onBraderixShared(braderix);
    }

    @Override
    public void onBraderixReady(Braderix braderix) {
        callback.onBraderixReady(braderix);
    }

    @Override
    public void onBraderixLoaded(Folder2 input) {
        callback.onBraderixLoaded(input);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }

    @Override
    public void onLoaded() {
        callback.onLoaded();
    }

    @Override
    public void onSaved() {
        callback.onSaved();
    }

    @Override
    public void onTimeout() {
        callback.onTimeout();
    }

    @Override
    public void startShare() {
        // item, newName and id are passed as given; each call starts a new task.
        new RenameBraderixTask(taskExecutor, mainThread, this,
                preferences, repository, item, newName, id)
                .execute();
    }
}
