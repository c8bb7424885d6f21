/*
 * Runs background tasks on one shared thread pool: execute wraps each task in a TaskRunnable and
 * submits it, and that runnable calls runInBackground and then reset. getInstance creates the
 * single instance on first use and returns it afterwards.
 */
package app.concurrent.impl;

import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundTaskExecutor implements TaskExecutor {
    private static volatile BackgroundTaskExecutor instance;

    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * A pool with an unbounded LinkedBlockingQueue only grows past its core size when the queue
     * rejects work, which this queue does only at Integer.MAX_VALUE entries, so 3 threads run and
     * later tasks wait in the queue.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 120, timeUnit, workQueue);

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundTaskExecutor();
        }
        return instance;
    }

    private BackgroundTaskExecutor() {
    }

    @Override
    public void execute(AbstractBackgroundTask task) {
        executor.submit(new TaskRunnable(this, task));
    }

}
