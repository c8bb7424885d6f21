/*
 * Common base for the export and import tasks: it holds the TaskExecutor and MainThreadPoster that
 * each subclass passes on to the task it starts.
 */
package app.export.base;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;

public abstract class BaseTask {
    protected MainThreadPoster mainThread;
    protected TaskExecutor taskExecutor;

    public BaseTask(TaskExecutor taskExecutor, MainThreadPoster mainThread) {
        this.taskExecutor = taskExecutor;
        this.mainThread = mainThread;
    }
}
