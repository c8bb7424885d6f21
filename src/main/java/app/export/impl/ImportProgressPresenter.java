/*
 * Runs a package import and keeps enough state for a dialog to display it. startImport marks the
 * state RUNNING and starts PackageImportTask with this instance as its listener. The task's
 * callbacks then update message, name or braderix and forward progress to the PlayerCallback.
 * hideProgress moves the state to END and showError moves it to ERROR, while setState lets a
 * caller set the state directly.
 */
package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ImportView.ImportListener;
import app.export.PackageImportTask;
import app.export.contract.ImportView;
import app.export.base.BaseTask;
import app.player.controls.PlayerCallback;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;
import com.elrivel.braderix.presentation.ui.dialogs.ImportProgressDialog.ImportState;

public class ImportProgressPresenter extends BaseTask implements ImportView, ImportListener {

    private final String path;
    /**
     * Package-private, like repository, preferences and state, so the ImportTask subclass can use
     * it; setImportListener may replace it, and later callbacks then go to the new listener.
     */
    PlayerCallback importListener;
    BraderixRepository repository;
    PreferenceStore preferences;
    protected final IntentFile source;
    /**
     * Null until startImport or setState runs.
     */
    ImportState state;
    /**
     * Holds the last text passed to showStatus.
     */
    private String message;
    /**
     * Holds the last error name passed to showError; null while no error has been reported.
     */
    private String name;
    /**
     * Stays null until the import task calls onBraderixImported.
     */
    private Braderix braderix;

    public ImportProgressPresenter(TaskExecutor taskExecutor, MainThreadPoster mainThread, PlayerCallback importListener,
                                   BraderixRepository repository, PreferenceStore preferences, String path, IntentFile source) {
        super(taskExecutor, mainThread);
        this.importListener = importListener;
        this.repository = repository;
        this.preferences = preferences;
        this.path = path;
        this.source = source;
    }

    @Override
    public void setState(ImportState importState) {
        this.state = importState;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onBraderixImported(Braderix braderix) {
        this.braderix = braderix;
    }

    @Override
    public void hideProgress() {
        // END is set before the listener is told, so a getState call made from onFinished already
        // sees END.
        state = ImportState.END;
        importListener.onFinished();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public ImportState getState() {
        return state;
    }

    @Override
    public void onInsufficientSpace() {
        // Only reported to the listener; the state keeps its current value.
        importListener.onNotEnoughSpace();
    }

    @Override
    public void startImport() {
        // The state is set to RUNNING before the task starts, so it is already in place when the
        // task's first callbacks arrive.
        state = ImportState.RUNNING;

        new PackageImportTask(taskExecutor, mainThread, repository, preferences, this, path, source)
                .execute();
    }

    @Override
    public Braderix getBraderix() {
        return braderix;
    }

    @Override
    public void setIndeterminate(boolean isIndeterminate) {
        importListener.setProgressIndeterminate(isIndeterminate);
    }

    @Override
    public void setImportListener(PlayerCallback importListener) {
        this.importListener = importListener;
    }

    @Override
    public void showStatus(String message) {
        this.message = message;
        importListener.onMessage(message);
    }

    @Override
    public void setProgress(int value) {
        // Progress values are forwarded but not stored, so no getter can return them later.
        importListener.onProgress(value);
    }

    @Override
    public void showError(String name) {
        // The name is stored and the state set to ERROR before the listener is called, so getName
        // and getState already agree with the error.
        this.name = name;
        state = ImportState.ERROR;
        importListener.onError(name);
    }

}
