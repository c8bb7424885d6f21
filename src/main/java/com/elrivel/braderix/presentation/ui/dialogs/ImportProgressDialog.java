/*
 * Shows the progress of importing a shared file in a non-cancelable dialog, and hands the imported
 * Braderix to a listener when done. onResume either starts a new ImportProgressPresenter or
 * reattaches to the one held in the static importTask, and that task's RUNNING, END or ERROR state
 * decides what is shown. The presenter reports back through the PlayerCallback methods, and each
 * of those touches views only while resumed is true. Updates that arrive while paused are
 * therefore dropped, and the screen is rebuilt from the task's state on the next resume. The task
 * is cleared when it finishes or when the Ok button closes the dialog.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ImportView;
import app.export.contract.PermissionRequester;
import app.export.impl.ImportProgressPresenter;
import app.player.controls.PlayerCallback;
import app.thread.MainThreadPoster;
import app.util.BackgroundRunner;

import java.io.File;
import java.util.List;

public class ImportProgressDialog extends DialogFragment implements PlayerCallback, PermissionRequester {

    @BindView(R.id.sharing_package_name)
    TextView packageName;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.action_button)
    Button mainButton;
    @BindView(R.id.cancel_button)
    Button secondaryButton;

    /**
     * Static, so it outlives a recreated dialog and a new instance can pick up the running import;
     * null means no import is in progress, and the next onResume starts one.
     */
    static ImportView importTask;

    private String titleKey = "IMPORT.TITLE";
    protected boolean resumed = false;
    private String currentTitle = "";
    /**
     * Set only by the one-argument constructor; after the system recreates the dialog through the
     * empty one it is null, and startImport shows an error instead.
     */
    protected IntentFile intentFile;

    private OnImportListener completionListener;

    public ImportProgressDialog() {
        // Required empty public constructor: the system re-creates the dialog with it after the
        // process ended
    }

    public ImportProgressDialog(IntentFile intentFile) {
        this.intentFile = intentFile;
    }

    @Override
    public void onDestroyView() {
        // Drop the dismiss message so a retained dialog is not dismissed when its view is destroyed
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        // Set before the branches because startImport, onFinished and onError all do nothing
        // unless resumed is true.
        resumed = true;
        if (importTask == null)
            startImport();
        else
            if (isRunningState()) {
                // Reattach: show the task's last message and point its callbacks at this instance,
                // which may be a new one.
                packageName.setText(importTask.getMessage());
                importTask.setImportListener(this);
            } else
                if (isEndState()) {
                    onFinished();
                } else
                    if (isErrorState()) {
                        onError(importTask.getName());
                    }

        super.onResume();
    }

    public interface OnImportListener {
        void onImportDone(Braderix item);
    }

    public void setCompletionListener(OnImportListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void onProgress(int percent) {
        if(resumed)
            progressbar.setProgress(percent);
    }

    @Override
    public void onFileProgress(int percent) {

    }

    @Override
    public void onFilesReady(List<File> files) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its intentFile and completionListener, across configuration
        // changes instead of recreating it.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, R.style.DialogThemeWithTitle);
    }

    @Override
    public void onFinished() {
        if(!resumed)
            return;

        // The lambda reads importTask for the result before resetting its state and clearing the
        // field, so the listener receives this import's Braderix.
        BackgroundRunner.runDelayed(() -> {
            dismiss();
            if(completionListener != null)
                completionListener.onImportDone(importTask.getBraderix());
            importTask.setState(ImportState.RUNNING);
            importTask = null;
        }, 10);
    }

    protected void startImport(){
        // A dialog restored after the process ended has lost the file it was given
        if (intentFile == null) {
            onError(getString(R.string.error_import_package));
            return;
        }
        String recordingPath;
        // Imports go to the app's files directory with a trailing separator appended; if there is
        // no context or no files directory, the stored record directory is used instead.
        if(getContext() == null || getContext().getFilesDir() == null)
            recordingPath = SharedPreferenceStore.getInstance().getRecordDirectory();
        else
            recordingPath = getContext().getFilesDir().getPath() + File.separator;
        // Built with this dialog as its view, so progress, messages and errors come back through
        // the callbacks below.
        importTask = new ImportProgressPresenter(
                BackgroundTaskExecutor.getInstance(),
                MainThreadPoster.getInstance(),
                this,
                BraderixRepositoryImpl.getInstance(),
                SharedPreferenceStore.getInstance(),
                recordingPath,
                intentFile
        );
        importTask.startImport();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewCreated can put the last message back after the view is recreated.
        outState.putSerializable(titleKey, packageName.getText().toString());
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_import_share, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The dialog closes only through onFinished or the action button, which stays disabled
        // until an error or lack of space enables it.
        setCancelable(false);

        if(savedInstanceState != null) {
            currentTitle = savedInstanceState.getString(titleKey);
            packageName.setText(currentTitle);
        }

        if (getDialog() != null)
            getDialog().setTitle(getString(R.string.importing));

        mainButton.setEnabled(false);
        // The layout's Cancel is the share dialog's; an import has none
        secondaryButton.setVisibility(View.GONE);
        progressbar.setIndeterminate(false);
        // The progress range is 0 to 100, matching the percent values passed to onProgress.
        progressbar.setMax(100);
        progressbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.markericons), PorterDuff.Mode.SRC_IN);
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.markericons), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onMessage(String title) {
        if(resumed) {
            currentTitle = title;
            packageName.setText(currentTitle);
        }
    }

    @Override
    public void setProgressIndeterminate(boolean indeterminate) {
        if(resumed)
            progressbar.setIndeterminate(indeterminate);
    }

    @Override
    public void onError(String message) {
        if(resumed) {
            packageName.setText(message);
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setEnabled(true);
            mainButton.setText("Ok");
        }
    }

    public enum ImportState{
        RUNNING, END, ERROR
    }

    /**
     * Each state check returns false when importTask is null.
     */
    boolean isErrorState(){
        return importTask != null && importTask.getState() == ImportState.ERROR;
    }

    boolean isEndState(){
        return importTask != null && importTask.getState() == ImportState.END;
    }

    boolean isRunningState(){
        return importTask != null && importTask.getState() == ImportState.RUNNING;
    }

    @Override
    public void onNotEnoughSpace() {
        if(resumed) {
            packageName.setText(getString(R.string.error_not_enough_space));
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setEnabled(true);
            mainButton.setText("Ok");
        }
    }

    @OnClick(R.id.action_button)
    void onOkButtonClick(){
        // No task exists when startImport failed for a missing intentFile. For example, a dialog
        // recreated with the empty constructor shows the error, and Ok simply dismisses it.
        if(importTask == null) {
            dismiss();
            return;
        }
        // Marks the task ERROR and drops the shared reference, so the next dialog to resume starts
        // a new import instead of reattaching.
        importTask.setState(ImportState.ERROR);
        importTask = null;
        dismiss();
    }

    @Override
    public void requestCameraPermission() {

    }

    @Override
    public void onStorageGranted() {

    }

    @Override
    public void onStorageDenied() {

    }

    @Override
    public void onAudioGranted() {

    }

    @Override
    public void onCameraAudioGranted() {

    }

    @Override
    public void onStorageSecondGranted() {

    }

    @Override
    public void onCameraGranted() {

    }

    @Override
    public void onExportGranted() {

    }

    @Override
    public void onSaveGranted() {

    }
}
