/*
 * Asks for a name and creates a folder from it. Pressing OK hands the entered text to a
 * BraderixSendTask built on the shared executor, main-thread poster and repository instances. The
 * task answers through the ShareCallback methods. Success passes the new folder to the listener
 * and closes the dialog. Failure shows a message and leaves the dialog open so the user can try
 * another name.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.View;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ShareStarter;
import app.export.impl.BraderixSendTask;
import app.thread.MainThreadPoster;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Folder2;

@SuppressLint("ValidFragment")
public class CreateFolderDialog extends AbstractTitleManageDialog implements ShareStarter.ShareCallback {

    private FolderCreatedListener listener;

    public void setListener(FolderCreatedListener listener) {
        this.listener = listener;
    }

    public interface FolderCreatedListener {
        void onFolderCreated(Folder2 folder);
    }

    @Override
    public void onShareFailed() {
        message.setText(R.string.folder_already_exists);
        message.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setupTitle() {

    }

    @Override
    protected void setupContent() {
        setCreateFolderTitle();
        okButton.setText(getString(R.string.create));
        // mutate() gives this field its own copy of the background drawable, so the gray filter
        // does not reach other views that share that drawable.
        content.getBackground().mutate().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        icon.setImageResource(R.drawable.folder);
    }

    protected void setCreateFolderTitle() {
        getDialog().setTitle(getString(R.string.create_folder));
    }

    @Override
    void onOkButtonClick() {
        super.onOkButtonClick();
        String newTitle = content.getText().toString();
        new BraderixSendTask(BackgroundTaskExecutor.getInstance(),
            MainThreadPoster.getInstance(), this ,
                BraderixRepositoryImpl.getInstance(), newTitle).requestShare();
    }

    @Override
    public void onShared(Folder2 loadedFolder) {
        // setListener must have been called before the task reports success.
        listener.onFolderCreated(loadedFolder);
        dismiss();
    }
}
