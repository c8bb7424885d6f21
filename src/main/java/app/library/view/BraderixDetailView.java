/*
 * Task contract for creating a folder; its listener receives either the saved folder or a
 * dismissal.
 */
package app.library.view;

import app.library.task.Task;

import com.elrivel.braderix.domain.model.Folder2;

public interface BraderixDetailView extends Task {

    interface BraderixDetailListener {
        void onFolderSelected(Folder2 folder);

        void onDismiss();
    }
}
