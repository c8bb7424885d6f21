/*
 * Drives two share flows and keeps state for a progress dialog. shareFiles runs ShareFilesTask
 * with the parcels; its results come back as onFilesReady (converted to Uris), onShareFilesDone or
 * onShareFilesFailed and go to ItemsLoadedCallback. startShareTask runs ZipExportTask with the
 * parcels and extras; its progress, messages, file list, end and error go to the PlayerCallback,
 * while message, files, name and a ShareState ordinal are kept for the getters. setCallback and
 * setView swap the targets for later events.
 */
package app.export.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ExportProgressView;
import app.library.view.FileExportView;
import app.export.ShareFilesTask;
import app.export.ZipExportTask;
import app.export.contract.ShareFilesView;
import app.export.base.BaseTask;
import app.player.controls.PlayerCallback;
import app.braderix.repository.BraderixRepository;
import app.util.AppUtils;

import com.elrivel.braderix.presentation.ui.dialogs.ShareProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareFilesPresenter extends BaseTask implements ShareFilesView, ExportProgressView.ExportProgressListener, FileExportView.FileExportListener {

    private Context appContext;

    private ItemsLoadedCallback callback;
    private PlayerCallback view;
    private BraderixRepository repository;

    private List<Parcelable> parcels;
    private String[] extras;

    /**
     * Starts empty so that getFiles returns a list before setFiles runs.
     */
    private List<File> files = new ArrayList<>();

    private String name;
    /**
     * Read back through getState; startShareTask, onShareEnd and onShareError store ShareState
     * ordinals here, so reordering that enum would change the stored numbers.
     */
    private int progress;
    private String message;

    public ShareFilesPresenter(TaskExecutor taskExecutor,
                               MainThreadPoster mainThread,
                               Context appContext,

                               ItemsLoadedCallback callback,
                               PlayerCallback view,
                               BraderixRepository repository,
                               List<Parcelable> parcels,
                               String[] extras) {
        super(taskExecutor, mainThread);
        this.callback = callback;
        this.view = view;
        this.repository = repository;
        this.parcels = parcels;
        this.extras = extras;
        this.appContext = appContext;
    }

    @Override
    public void onProgress(int input) {
        // The same value goes to both the overall and the per-file progress of the view, and it is
        // not stored.
        view.onProgress(input);
        view.onFileProgress(input);
    }

    public void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public void onShareError(String input) {
        // ERROR is recorded before the view is told, so getState already reflects it during
        // onError.
        progress = ShareProgressDialog.ShareState.ERROR.ordinal();
        name = input;
        view.onError(input);
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        view.onMessage(message);
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        view.setProgressIndeterminate(indeterminate);
    }

    @Override
    public void setFiles(List<File> files) {
        // The list reference is kept as given, so getFiles returns the caller's list.
        this.files = files;
        view.onFilesReady(files);
    }

    @Override
    public void onShareEnd() {
        progress = ShareProgressDialog.ShareState.END.ordinal();
        view.onFinished();
    }

    @Override
    public void onFilesReady(List<File> input) {
        // Each File becomes one Uri, in the same order; an empty input still produces a call with
        // an empty list.
        List<Uri> uris = new ArrayList<>();
        for (File file : input) {
            uris.add(AppUtils.getUriForFile(appContext, file));
        }
        callback.onUrisReady(uris);
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return progress;
    }

    @Override
    public void onShareFilesDone() {
        // Completion of ShareFilesTask reaches the callback as onNoAudioSelected.
        callback.onNoAudioSelected();
    }


    @Override
    public void shareFiles() {
        // This flow uses the parcels but not extras; only startShareTask passes extras on.
        new ShareFilesTask(taskExecutor, mainThread, this, repository, parcels)
            .execute();
    }

    @Override
    public void onShareFilesFailed() {
        callback.onShareFilesFailed();
    }

    public List<File> getFiles() {
        return files;
    }

    public void startShareTask() {
        // RUNNING is stored before the task starts, so getState returns it while the task runs.
        progress = ShareProgressDialog.ShareState.RUNNING.ordinal();

        new ZipExportTask(taskExecutor, mainThread, repository, this, parcels, extras)
                .execute();
    }


    public String getName() {
        return name;
    }

    /**
     * Swapping callback or view affects only events that arrive afterwards.
     */
    public void setCallback(ItemsLoadedCallback callback) {
        this.callback = callback;
    }

    public void setView(PlayerCallback view) {
        this.view = view;
    }
}
