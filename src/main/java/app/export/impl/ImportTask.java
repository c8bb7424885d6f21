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

/**
 * Imports a Folder2 through AudioImportTask. path is passed as null because this class overrides
 * startImport, the only place path is used.
 */
public class ImportTask extends ImportProgressPresenter {

    private Folder2 braderix2;

    public ImportTask(TaskExecutor context, MainThreadPoster dataSource, PlayerCallback importListener,
                      BraderixRepository sender, PreferenceStore repository,
                      Folder2 braderix2, IntentFile activity) {
        super(context, dataSource, importListener, sender, repository, null, activity);
        this.braderix2 = braderix2;
    }

    @Override
    public void startImport() {
        // Set to RUNNING before execution, so a state query made during the task sees it.
        state = ImportProgressDialog.ImportState.RUNNING;
        new AudioImportTask(context, dataSource, sender, repository, this, braderix2, activity)
                .execute();
    }
}
