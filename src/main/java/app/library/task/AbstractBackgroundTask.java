/*
 * Base for tasks run off the caller's thread. execute marks the task as executing and hands it to
 * the TaskExecutor; BackgroundTaskExecutor then runs runInBackground and afterwards reset, which
 * clears the flags. Subclasses deliver results by posting runnables through mainThread.
 */
package app.library.task;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;

import java.io.IOException;

public abstract class AbstractBackgroundTask implements Task {
    protected TaskExecutor taskExecutor;
    protected MainThreadPoster mainThread;
    /**
     * volatile because execute sets executing on the calling thread while reset clears it on a
     * worker thread.
     */
    protected volatile boolean executing, done;

    public AbstractBackgroundTask(TaskExecutor taskExecutor, MainThreadPoster mainThread) {
        this.taskExecutor = taskExecutor;
        this.mainThread = mainThread;
    }

    public abstract void runInBackground() throws IOException;

    @Override
    public void execute() {
        executing = true;
        taskExecutor.execute(this);
    }

    public void reset() {
        executing = false;
        done = false;
    }
}
