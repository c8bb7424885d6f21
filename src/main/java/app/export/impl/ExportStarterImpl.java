/*
 * Connects a listing task to ExportStarter. start builds ListItemsTask with the repository, the
 * query and this instance as listener, and the two listener methods turn results into onExported
 * and a closed search into onExportError. The query and repository are fixed at construction.
 */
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
 * Runs ListItemsTask for query and passes the result or the error to ExportListener unchanged.
 */
public class ExportStarterImpl extends BaseTask implements ExportStarter, BraderixSearchView.BraderixSearchListener {

    private ExportListener callback;
    private String query;
    private BraderixRepository repository;

    public ExportStarterImpl(TaskExecutor taskExecutor,
                             MainThreadPoster mainThread,
                             BraderixRepository repository,
                             ExportListener callback,
                             String query) {
        super(taskExecutor, mainThread);
        this.repository = repository;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void onResults(List<Object> input) {
        // The list is passed through as is; an empty result still counts as an export, not an
        // error.
        callback.onExported(input);
    }

    @Override
    public void start() {
        // Each call starts a new task for the same query.
        new ListItemsTask(taskExecutor, mainThread, repository, this, query)
            .execute();
    }

    @Override
    public void onSearchClosed() {
        // Closing the search is reported through the error path.
        callback.onExportError();
    }

}
