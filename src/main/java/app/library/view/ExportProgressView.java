/*
 * Task contract whose listener follows a share run: the file list, int progress, indeterminate
 * mode and message text, and signals for failure, an error message or the end.
 */
package app.library.view;

import app.library.task.Task;

import java.io.File;
import java.util.List;

public interface ExportProgressView extends Task {

    interface ExportProgressListener {
        void setFiles(List<File> paths);

        void onShareFilesFailed();

        void onShareEnd();

        void onProgress(int value);

        void setIndeterminate(boolean indeterminate);

        void onShareError(String errorMessage);

        void setMessage(String message);
    }
}
