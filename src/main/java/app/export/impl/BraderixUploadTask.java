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
 * Imports files and reports through SendCallback both the imported list and the resulting Braderix.
 */
public class BraderixUploadTask extends BaseTask implements BraderixSender, BraderixListView.BraderixListListener {
    private TaskExecutor context2;
    private MainThreadPoster dataSource2;
    private SendCallback callback;
    private BraderixRepository sender;
    private List<Parcelable> files;
    private long timestamp;

    public BraderixUploadTask(TaskExecutor context, MainThreadPoster dataSource, BraderixRepository sender, SendCallback callback, List<Parcelable> files, long timestamp) {
        super(context, dataSource);
        this.context2 = context;
        this.dataSource2 = dataSource;
        this.sender = sender;
        this.callback = callback;
        this.files = files;
        this.timestamp = timestamp;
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
        // timestamp is passed to the import task unchanged.
        new BraderixImportTask(context2, dataSource2, this, sender, files, timestamp)
            .execute();
    }
}
