/*
 * Runnable posted by BraderixDetailTask after a folder is saved; it passes the saved folder to the
 * task's listener through onFolderSelected.
 */
package app.export;

import com.elrivel.braderix.domain.model.Folder2;

class BraderixDetailPoster implements Runnable {
    final BraderixDetailTask task;
    final Folder2 folder;

    BraderixDetailPoster(BraderixDetailTask task, Folder2 folder) {
        this.task = task;
        this.folder = folder;
    }

    @Override
    public void run() {
        task.listener.onFolderSelected(folder);
    }
}
