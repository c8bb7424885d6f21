/*
 * Task contract for searching, with a listener for results, given as a list of Object, and for
 * closing the search.
 */
package app.library.view;

import app.library.task.Task;

import java.util.List;

public interface BraderixSearchView extends Task {

    interface BraderixSearchListener {
        void onResults(List<Object> results);

        void onSearchClosed();
    }
}
