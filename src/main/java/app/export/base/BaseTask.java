package app.export.base;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;

/**
 * Here context holds the TaskExecutor and dataSource holds the MainThreadPoster.
 */
public abstract class BaseTask {
    protected MainThreadPoster dataSource;
    protected TaskExecutor context;

    public BaseTask(TaskExecutor context, MainThreadPoster dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }
}
