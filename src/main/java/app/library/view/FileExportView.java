/*
 * Task contract whose listener receives the prepared file list and a signal once sharing is done.
 */
package app.library.view;

import app.library.task.Task;

import java.io.File;
import java.util.List;

public interface FileExportView extends Task {

    interface FileExportListener {
        void onFilesReady(List<File> paths);

        void onShareFilesDone();
    }

}
