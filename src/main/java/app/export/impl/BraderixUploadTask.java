package app.export.impl;

import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixListView;
import app.export.BraderixImportTask;
import app.export.contract.BraderixSender;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;

import java.util.List;

/**
 * Imports items and reports through SendCallback both the imported list and the resulting Braderix.
 */
public class BraderixUploadTask extends BaseTask implements BraderixSender, BraderixListView.BraderixListListener {
    private SendCallback callback;
    private BraderixRepository repository;
    private List<Parcelable> items;
    private long folderId;

    public BraderixUploadTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixRepository repository, SendCallback callback, List<Parcelable> items, long folderId) {
        super(taskExecutor, mainThread);
        this.repository = repository;
        this.callback = callback;
        this.items = items;
        this.folderId = folderId;
    }

    @Override
    public void onImportComplete(List<Parcelable> input) {
        callback.onFilesSent(input);
    }

    @Override
    public void onBraderixImported(Braderix input) {
        callback.onBraderixSent(input);
    }

    /**
     * BraderixSender declares no method to start sending, so callers need this concrete type to call
     * upload().
     */
    public void upload() {
        // folderId is passed to the import task unchanged.
        new BraderixImportTask(taskExecutor, mainThread, this, repository, items, folderId)
            .execute();
    }
}
