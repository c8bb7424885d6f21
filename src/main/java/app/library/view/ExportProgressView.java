package app.library.view;

import app.library.task.Task;

import java.io.File;
import java.util.List;

public interface ExportProgressView extends Task {

    /**
     * Uses the same progress calls as the import listener and adds the done and cancelled
     * outcomes.
     */
    interface ExportProgressListener {
        void onExportDone(List<File> paths);

        void onCancelled();

        void hideProgress();

        void setProgress(int value);

        void setIndeterminate(boolean indeterminate);

        void showError(String errorMessage);

        void showStatus(String message);
    }
}
