/*
 * Packs the given items into files for sharing while a non-cancelable dialog shows progress, then
 * opens the system share chooser with those files. onResume creates a ShareFilesPresenter in the
 * static shareTask or reattaches to the existing one. The task's state, compared as an int
 * ordinal, decides whether to continue, finish or show an error. The presenter calls back through
 * the PlayerCallback methods; onFilesReady turns the files into URIs, which onFinished needs
 * before it can build the chooser intent. The items and the last message are saved in the instance
 * state, so a recreated dialog can start a new task or keep showing its text.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ShareFilesView;
import app.export.impl.ShareFilesPresenter;
import app.player.controls.PlayerCallback;
import app.thread.MainThreadPoster;
import app.util.AppUtils;
import app.util.BackgroundRunner;

public class ShareProgressDialog extends DialogFragment implements PlayerCallback {
    @BindView(R.id.sharing_package_name)
    TextView packageName;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.action_button)
    Button mainButton;
    @BindView(R.id.cancel_button)
    Button secondaryButton;

    /**
     * Static so a recreated dialog finds the running task; null means there is none, and the next
     * onResume builds one from shareItems.
     */
    private static ShareFilesPresenter shareTask;
    private ShareFilesView.ItemsLoadedCallback shareListener;

    private String itemsKey = "SHARE.BRADERIX.KEY";
    private String titleKey = "SHARE.TITLE";
    private String currentTitle = "";

    private List<Parcelable> shareItems;
    /**
     * Filled by onFilesReady or, after reattaching to a finished task, by onResume; onFinished
     * does nothing while it is null.
     */
    private List<Uri> uris;

    private boolean resumed = false;

    public enum ShareState {
        RUNNING, END, ERROR
    }

    private boolean isErrorState() {
        // getState returns an int, so each check compares it with the enum constant's ordinal; for
        // example, END is 1.
        return shareTask != null && shareTask.getState() == ShareState.ERROR.ordinal();
    }

    private boolean isEndState() {
        return shareTask != null && shareTask.getState() == ShareState.END.ordinal();
    }

    private List<Uri> toUris(List<File> files) {
        List<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(AppUtils.getUriForFile(getActivity(), file));
        }
        return uris;
    }

    private boolean isRunningState() {
        return shareTask != null && shareTask.getState() == ShareState.RUNNING.ordinal();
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
        super.onResume();
        resumed = true;
        if (shareTask == null) {
            // Passed to the presenter in that order: the package error first, then the disk-space
            // error.
            String formatError = getString(R.string.error_create_package);
            String diskError = getString(R.string.error_not_enough_space);
            shareTask = new ShareFilesPresenter(BackgroundTaskExecutor.getInstance(),
                    MainThreadPoster.getInstance(), getContext(), shareListener, this,
                    BraderixRepositoryImpl.getInstance(), shareItems, new String[]{formatError, diskError});
            shareTask.startShareTask();
        } else if (isRunningState()) {
            // A new dialog instance takes over the task's view and listener, then shows the task's
            // last message.
            shareTask.setView(this);
            shareTask.setCallback(this.shareListener);
            packageName.setText(shareTask.getMessage());
        } else if (isEndState()) {
            // Reaching a finished task here means onFinished may not have run, so the URIs are
            // rebuilt from its files first.
            uris = toUris(shareTask.getFiles());
            onFinished();
        } else if (isErrorState()) {
            onError(shareTask.getName());
        }
    }

    public void setShareListener(ShareFilesView.ItemsLoadedCallback shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onProgress(int percent) {
        if (resumed)
            progressbar.setProgress(percent);
    }

    @Override
    public void onFileProgress(int percent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, R.style.DialogThemeWithTitle);
    }

    @Override
    public void onFinished() {
        // Does nothing while paused or before any URIs exist; a later resume that finds the task
        // in END state tries again.
        if (resumed && uris != null) {
            // The task's progress is reset and the shared reference cleared before the delayed
            // chooser, so the next dialog starts a fresh task.
            shareTask.setProgress(ShareState.RUNNING.ordinal());
            shareTask = null;
            BackgroundRunner.runDelayed(() -> {
                Intent shareIntent = new Intent();
                // One file is sent as a single stream with ACTION_SEND; two or more go as a list
                // with ACTION_SEND_MULTIPLE, so three packed files give a three-URI list.
                if (uris.size() == 1) {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                } else {
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    // The cast holds because toUris always builds an ArrayList.
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) uris);
                }
                shareIntent.setType("application/zip");
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
                dismiss();
            }, 5);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onViewCreated can restore the items, letting a fresh task be built from them
        // after recreation.
        outState.putParcelableArrayList(itemsKey, (ArrayList<? extends Parcelable>) shareItems);
        outState.putString(titleKey, currentTitle);
    }

    public void setItems(List<Parcelable> items) {
        shareItems = items;
    }

    @Override
    public void onNotEnoughSpace() {
        packageName.setText(getString(R.string.error_not_enough_space));
        mainButton.setText("Ok");
        mainButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.action_button)
    void onMainButtonClick() {
        // Both buttons end the share the same way: reset the task, drop the shared reference and
        // close the dialog.
        shareTask.setProgress(ShareState.RUNNING.ordinal());
        shareTask = null;
        dismiss();
    }

    @OnClick(R.id.cancel_button)
    void onSecondaryButtonClick() {
        shareTask.setProgress(ShareState.RUNNING.ordinal());
        shareTask = null;
        dismiss();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_import_share, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getDialog() != null)
            getDialog().setTitle(getString(R.string.sharing));

        // The action button stays hidden until an error or lack of space shows it as Ok.
        mainButton.setVisibility(View.INVISIBLE);
        progressbar.setIndeterminate(false);
        progressbar.setMax(100);

        setCancelable(false);
        progressbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.markericons), PorterDuff.Mode.SRC_IN);
        progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.markericons), PorterDuff.Mode.SRC_IN);

        if (savedInstanceState != null) {
            // Restored in onViewCreated, which runs before onResume, so a task created after
            // recreation still gets the items.
            shareItems = savedInstanceState.getParcelableArrayList(itemsKey);
            currentTitle = savedInstanceState.getString(titleKey);
            packageName.setText(currentTitle);
        }
    }

    @Override
    public void onMessage(String title) {
        if (resumed) {
            packageName.setText(title);
            currentTitle = title;
        }
    }

    @Override
    public void onFilesReady(List<File> files) {
        // Only converts and keeps the URIs; the chooser opens from onFinished.
        uris = toUris(files);
    }

    @Override
    public void setProgressIndeterminate(boolean indeterminate) {
        if (resumed)
            progressbar.setIndeterminate(indeterminate);
    }

    @Override
    public void onError(String message) {
        if (resumed) {
            packageName.setText(message);
            currentTitle = message;
            mainButton.setText("Ok");
            mainButton.setVisibility(View.VISIBLE);
        }
    }
}
