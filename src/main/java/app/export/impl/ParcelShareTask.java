/*
 * Loads a list of parcels for a folder through BraderixListTask and hands it to ImportedCallback:
 * start passes this instance as the task's listener, and onListLoaded forwards whatever list
 * arrives.
 */
package app.export.impl;

import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ListLoadCallback;
import app.export.BraderixListTask;
import app.export.contract.ImportStarter;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import java.util.List;

public class ParcelShareTask extends BaseTask implements ImportStarter, ListLoadCallback.ListCallbackListener {

    /**
     * These fields are protected so that BraderixLoadTask can pass the same values to its own task
     * from its start override.
     */
    protected ImportedCallback listener;
    protected BraderixRepository repository;
    protected String folderName;
    protected String title;
    protected String emptyMessage;


    public ParcelShareTask(TaskExecutor taskExecutor,
                           MainThreadPoster mainThread,
                           ImportedCallback listener,
                           BraderixRepository repository,
                           String folderName, String title, String emptyMessage) {
        super(taskExecutor, mainThread);
        this.listener = listener;
        this.repository = repository;
        this.folderName = folderName;
        this.title = title;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public void onListLoaded(List<Parcelable> input) {
        // The list is passed through unchanged, including when it is empty.
        listener.onImported(input);
    }

    @Override
    public void start() {
        // A fresh task is created on each call; nothing tracks earlier runs.
        new BraderixListTask(taskExecutor, mainThread, repository,
                this, folderName, title, emptyMessage)
                .execute();
    }

}
