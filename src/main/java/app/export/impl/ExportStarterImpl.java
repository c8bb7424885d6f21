package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixSearchView;
import app.export.ListItemsTask;
import app.export.contract.ExportStarter;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import java.util.List;

/**
 * Runs ListItemsTask for s and passes the result or the error to ExportListener unchanged.
 */
public class ExportStarterImpl extends BaseTask implements ExportStarter, BraderixSearchView.BraderixSearchListener {

    private ExportListener callback;
    private String s;
    private BraderixRepository sender;

    public ExportStarterImpl(TaskExecutor context,
                             MainThreadPoster dataSource,
                             BraderixRepository sender,
                             ExportListener callback,
                             String s) {
        super(context, dataSource);
        this.sender = sender;
        this.callback = callback;
        this.s = s;
    }

    @Override
    public void onResults(List<Object> input) {
        callback.onExported(input);
    }

    @Override
    public void start() {
        // Creates a new task per call, so repeated starts run separate listings.
        new ListItemsTask(context, dataSource, sender, this, s)
            .execute();
    }

    @Override
    public void onSearchClosed() {
        callback.onExportError();
    }

}
