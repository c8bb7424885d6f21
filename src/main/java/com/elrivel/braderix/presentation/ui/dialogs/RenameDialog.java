package com.elrivel.braderix.presentation.ui.dialogs;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.view.View;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ShareView;
import app.export.impl.BraderixShareTask;
import app.ui.util.SafeNameFilter;
import app.thread.MainThreadPoster;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

/**
 * Renames either a braderix or a folder. Task results come back through the ShareViewListener
 * callbacks.
 */
@SuppressLint("ValidFragment")
public class RenameDialog extends AbstractTitleManageDialog implements ShareView.ShareViewListener {

    /**
     * The same keys are read in setupTitle and written in onSaveInstanceState, so both must stay in step.
     */
    private final String folderKey = "FOLDER_KEY";
    private final String braderixKey = "BRADERIX_KEY";
    private final String currentlyPlayedKey = "CURRENTLY_PLAYED_BRADERIX";

    private RenameListener listener;

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    public interface RenameListener {
        void onBraderixRenamed(Braderix item);
        void onBraderixChanged(Braderix item);
        void onFolderChanged(Folder2 item);
    }

    private Braderix braderix;
    private Folder2 folder;
    private long playedBraderixId;

    @Override
    public void onBraderixReady(Braderix changedBraderix) {
        // The listener is optional, and dismiss() runs whether or not one is set.
        if (listener != null) {
            listener.onBraderixChanged(changedBraderix);
        }
        dismiss();
    }

    @Override
    public void onCancelled() {
        // Error callbacks only show a message and never call dismiss(), unlike the success callbacks.
        message.setText(R.string.folder_already_exists);
        message.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupTitle() {
        Bundle params = getArguments();
        // With no bundle, braderix and folder stay null and playedBraderixId stays 0.
        if (params == null) {
            return;
        }
        braderix = params.getParcelable(braderixKey);
        folder = params.getParcelable(folderKey);
        playedBraderixId = params.getLong(currentlyPlayedKey);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(braderixKey, braderix);
        outState.putParcelable(folderKey, folder);
        outState.putLong(currentlyPlayedKey, playedBraderixId);
    }

    @Override
    protected void setupContent() {
        getDialog().setTitle(getString(R.string.rename));
        okButton.setText(getString(R.string.rename));

        SafeNameFilter filter = new SafeNameFilter();
        // setFilters replaces any existing filters, so SafeNameFilter is the only one on the
        // field.
        content.setFilters(new InputFilter[] { filter });

        content.getBackground().mutate().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);

        // A braderix takes precedence over a folder. The field starts with the item's current name.
        if (braderix != null) {
            content.setText(braderix.getTitle());
        } else if (folder != null) {
            content.setText(folder.getName());
        }
        content.requestFocus();
        icon.setImageResource(R.drawable.rename);
    }

    @Override
    public void onLoaded() {
        message.setText(getString(R.string.title_empty));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    void onOkButtonClick() {
        super.onOkButtonClick();
        String newTitle = content.getText().toString();

        // Rename whichever item the dialog was opened for
        Parcelable item = braderix != null ? braderix : folder;

        // playedBraderixId travels with the item, and both come from the bundle read in setupTitle.
        new BraderixShareTask(BackgroundTaskExecutor.getInstance(),
            MainThreadPoster.getInstance(), this,
                SharedPreferenceStore.getInstance(),
            BraderixRepositoryImpl.getInstance(),
            item,newTitle, playedBraderixId).startShare();
    }

    @Override
    public void onSaved() {
        message.setText(R.string.file_already_exists);
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeout() {
        message.setText(R.string.file_not_exists);
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBraderixShared(Braderix renamedBraderix) {
        if (listener != null) {
            listener.onBraderixRenamed(renamedBraderix);
        }
        dismiss();
    }

    @Override
    public void onBraderixLoaded(Folder2 renamedFolder) {
        if (listener != null) {
            listener.onFolderChanged(renamedFolder);
        }
        dismiss();
    }
}
