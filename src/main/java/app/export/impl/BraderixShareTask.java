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

    private String name;
    private ShareViewListener callback;
    private Parcelable parcel;
    private PreferenceStore repository;
    private BraderixRepository sender;
    private long timestamp;

    public BraderixShareTask(TaskExecutor context, MainThreadPoster dataSource, ShareViewListener callback,
                           PreferenceStore repository, BraderixRepository sender, Parcelable parcel, String name, long timestamp) {
        super(context, dataSource);
        this.callback = callback;
        this.repository = repository;
        this.sender = sender;
        this.parcel = parcel;
        this.name = name;
        this.timestamp = timestamp;
    }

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
        // parcel, name and timestamp are passed as given; each call starts a new task.
        new RenameBraderixTask(context, dataSource, this,
                repository, sender, parcel, name, timestamp)
                .execute();
    }
}
