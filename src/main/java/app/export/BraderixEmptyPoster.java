/*
 * Runnable posted by BraderixDetailTask when the folder name is blank or taken; it calls the
 * listener's onDismiss.
 */
package app.export;

class BraderixEmptyPoster implements Runnable {
    final BraderixDetailTask task;

    BraderixEmptyPoster(BraderixDetailTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onDismiss();
    }
}
