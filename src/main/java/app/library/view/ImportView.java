/*
 * Task contract for imports such as AudioImportTask; its listener gets progress, status and error
 * text, a low-space signal, a hideProgress call and the imported braderix.
 */
package app.library.view;

import app.library.task.Task;

import com.elrivel.braderix.domain.model.Braderix;

public interface ImportView extends Task {

    interface ImportListener {
        void onInsufficientSpace();

        void setProgress(int value);

        void setIndeterminate(boolean indeterminate);

        void showError(String errorMessage);

        void showStatus(String message);

        void onBraderixImported(Braderix braderix);

        void hideProgress();
    }
}
