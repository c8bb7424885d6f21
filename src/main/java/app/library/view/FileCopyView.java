/*
 * Task contract for FileCopyTask; its listener hears onCopyDone after a copy or onWriteDenied when
 * the target directory can't be written.
 */
package app.library.view;

import app.library.task.Task;

public interface FileCopyView extends Task {

    interface FileCopyListener {
        void onCopyDone();

        void onWriteDenied();
    }
}
