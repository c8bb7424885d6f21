/*
 * Handles clicks on DeleteConfirmDialog's buttons. The positive button starts a BraderixUploadTask
 * with the dialog's callback, items and folder id and then dismisses the dialog.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.DialogInterface;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.impl.BraderixUploadTask;
import app.thread.MainThreadPoster;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {

    final DeleteConfirmDialog dialog;

    DeleteDialogClickListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                new BraderixUploadTask(BackgroundTaskExecutor.getInstance(),
                    MainThreadPoster.getInstance(), BraderixRepositoryImpl.getInstance(),
                    dialog.callback, dialog.items, dialog.folderId).upload();

                dialogInterface.dismiss();
                break;

            // The negative button ends up here and nothing else happens. An AlertDialog closes
            // itself after any button click.
            default:
                break;
        }
    }
}
