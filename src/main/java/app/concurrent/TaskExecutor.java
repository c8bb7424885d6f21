/*
 * Interface for scheduling an AbstractBackgroundTask; BackgroundTaskExecutor implements it with a
 * thread pool.
 */
package app.concurrent;

import app.library.task.AbstractBackgroundTask;

public interface TaskExecutor {

    void execute(AbstractBackgroundTask task);
}
