/*
 * Bridges the detail-loading task to ShareStarter: requestShare starts BraderixDetailTask with
 * this instance as its listener, and the listener methods turn a selected folder into onShared and
 * a dismissal into onShareFailed. No field changes after construction, so one instance can be
 * started repeatedly with the same folderName.
 */
package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixDetailView;
import app.export.BraderixDetailTask;
import app.export.contract.ShareStarter;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Folder2;

/**
 * Loads the detail for folderName and maps each outcome, success or failure, onto ShareCallback.
 */
public class BraderixSendTask extends BaseTask implements ShareStarter, BraderixDetailView.BraderixDetailListener {

    private ShareCallback callback;
    private BraderixRepository repository;
    private String folderName;

    public BraderixSendTask(TaskExecutor taskExecutor,
                          MainThreadPoster mainThread,
                          ShareCallback callback,
                          BraderixRepository repository,
                          String folderName) {
        super(taskExecutor, mainThread);
        this.callback = callback;
        this.repository = repository;
        this.folderName = folderName;
    }

    @Override
    public void onFolderSelected(Folder2 folder) {
        // The Folder2 is passed through unchanged as the share result.
        callback.onShared(folder);
    }

    @Override
    public void onDismiss() {
        // Dismissal is reported as a failure, so callers see no separate cancel outcome.
        callback.onShareFailed();
    }

    @Override
    public void requestShare() {
        // A new task is created on each call; folderName and repository stay fixed from the
        // constructor.
        new BraderixDetailTask(taskExecutor, mainThread, this, repository, folderName)
                .execute();
    }

}
