/*
 * Task contract for list loaders such as BraderixListTask; onListLoaded receives the finished list
 * of Parcelable items, with headers and footer included.
 */
package app.library.view;

import android.os.Parcelable;

import app.library.task.Task;

import java.util.List;

public interface ListLoadCallback extends Task {

    interface ListCallbackListener {
        void onListLoaded(List<Parcelable> items);
    }
}
