/*
 * Wraps one task for the pool: it runs the task's background work, logs any Exception to
 * Crashlytics and the console instead of letting it reach the pool, then resets the task's flags.
 */
package app.concurrent.impl;

import app.library.task.AbstractBackgroundTask;

import com.crashlytics.android.Crashlytics;

class TaskRunnable implements Runnable {
    final BackgroundTaskExecutor executor;
    final AbstractBackgroundTask task;

    TaskRunnable(BackgroundTaskExecutor executor, AbstractBackgroundTask task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.runInBackground();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Runs after success or a caught Exception; an Error is not caught and skips this reset.
        task.reset();
    }
}
