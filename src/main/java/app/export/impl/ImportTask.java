/*
 * Variant of ImportProgressPresenter that imports into a given Folder2 through AudioImportTask
 * instead of PackageImportTask, reusing all of the parent's state handling and listener
 * forwarding.
 */
package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.export.AudioImportTask;
import app.player.controls.PlayerCallback;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;
import com.elrivel.braderix.presentation.ui.dialogs.ImportProgressDialog;

public class ImportTask extends ImportProgressPresenter {

    private Folder2 folder;

    public ImportTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, PlayerCallback importListener,
                      BraderixRepository repository, PreferenceStore preferences,
                      Folder2 folder, IntentFile source) {
        // path is passed as null because this import is driven by folder, and this class never
        // reads the parent's path.
        super(taskExecutor, mainThread, importListener, repository, preferences, null, source);
        this.folder = folder;
    }

    @Override
    public void startImport() {
        // Overriding startImport replaces the parent's version entirely, so RUNNING has to be set
        // here as well.
        state = ImportProgressDialog.ImportState.RUNNING;
        new AudioImportTask(taskExecutor, mainThread, repository, preferences, this, folder, source)
                .execute();
    }
}
