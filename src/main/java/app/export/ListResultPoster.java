/*
 * Runnable that hands the list built by BraderixListTask to its resultListener through
 * onListLoaded.
 */
package app.export;

import java.util.List;

class ListResultPoster implements Runnable {
    final BraderixListTask task;
    final List items;

    ListResultPoster(BraderixListTask task, List items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public void run() {
        task.resultListener.onListLoaded(items);
    }
}
