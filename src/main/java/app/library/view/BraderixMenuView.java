package app.library.view;

import app.library.task.Task;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

public interface BraderixMenuView extends Task {

    /**
     * The rename outcomes: a renamed braderix (the current one apart), a renamed folder, or why not.
     */
    interface BraderixMenuListener {
        void onLoaded();

        void onBraderixShared(Braderix braderix);

        void onTimeout();

        void onSaved();

        void onBraderixReady(Braderix braderix);

        void onBraderixLoaded(Folder2 folder);

        void onCancelled();
    }

}
