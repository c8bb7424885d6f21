package app.library.view;

import app.library.task.Task;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

public interface BraderixMenuView extends Task {

    /**
     * Only delete and share receive the braderix; folder move receives the chosen folder.
     */
    interface BraderixMenuListener {
        void onExportToGallery();

        void onExportToFile();

        void onFolderMove(Folder2 folderName);

        void onRename();

        void onBraderixDelete(Braderix braderix);

        void onBraderixShare(Braderix braderix);

        void onDismiss();
    }

}
