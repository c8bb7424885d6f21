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

/**
 * Bridges a list load to ImportedCallback. The loaded list is handed on unchanged.
 */
public class ParcelShareTask extends BaseTask implements ImportStarter, ListLoadCallback.ListCallbackListener {

    protected ImportedCallback listener;
    protected BraderixRepository sender;
    protected String fileName;
    protected String filePath;
    protected String mimeType;


    public ParcelShareTask(TaskExecutor context,
                           MainThreadPoster dataSource,
                           ImportedCallback listener,
                           BraderixRepository sender,
                           String fileName, String filePath, String mimeType) {
        super(context, dataSource);
        this.listener = listener;
        this.sender = sender;
        this.fileName = fileName;
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    @Override
    public void onListLoaded(List<Parcelable> input) {
        listener.onImported(input);
    }

    @Override
    public void start() {
        // Each call builds and executes a new task, so calling start twice runs two loads.
        new BraderixListTask(context, dataSource, sender,
                this, fileName, filePath, mimeType)
                .execute();
    }

}
