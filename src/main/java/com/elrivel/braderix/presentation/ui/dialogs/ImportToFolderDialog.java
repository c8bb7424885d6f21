/*
 * Import progress dialog that imports the intent's file into a chosen folder. It replaces the
 * parent's startImport with an ImportTask that carries that folder.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.impl.ImportTask;
import app.thread.MainThreadPoster;

import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

public class ImportToFolderDialog extends ImportProgressDialog {

    private Folder2 folder;

    public ImportToFolderDialog(IntentFile intentFile) {
        super(intentFile);
    }

    /**
     * Call this before startImport runs. The task takes whatever folder is set at that moment,
     * which is null if none was set.
     */
    public void setFolder(Folder2 folder) {
        this.folder = folder;
    }

    @Override
    protected void startImport() {
        // The task is kept in the inherited importTask field, and this dialog receives its
        // callbacks.
        importTask = new ImportTask(BackgroundTaskExecutor.getInstance(),
            MainThreadPoster.getInstance(), this,
            BraderixRepositoryImpl.getInstance(), SharedPreferenceStore.getInstance(), folder, intentFile);
        importTask.startImport();
    }
}
