/*
 * Asks the user to confirm deleting a list of items from one folder. Both buttons share a
 * DeleteDialogClickListener, which reads items, callback and folderId directly from this dialog's
 * package-private fields.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

import app.export.contract.BraderixSender;

import com.elrivel.braderix.R;

import java.util.List;

public class DeleteConfirmDialog extends AlertDialog {

    DialogInterface.OnClickListener buttonListener = new DeleteDialogClickListener(this);

    List<Parcelable> items;
    BraderixSender.SendCallback callback;
    long folderId;

    public DeleteConfirmDialog(Context context, BraderixSender.SendCallback listener,
                               List<Parcelable> items, long folderId) {
        super(context, R.style.DialogThemeWithTitle);

        this.items = items;
        callback = listener;
        this.folderId = folderId;

        setTitle(R.string.delete);
        // Exactly one item gets the singular wording and more than one gets the plural. An empty
        // list leaves the dialog with no message.
        if ( items.size() == 1 ) {
            setMessage(getContext().getString(R.string.are_you_sure_delete_single));
        } else if ( items.size() > 1 ) {
            setMessage(getContext().getString(R.string.are_you_sure_delete));
        }
        setButton(BUTTON_POSITIVE,getContext().getString(R.string.delete), buttonListener);
        setButton(BUTTON_NEGATIVE,getContext().getString(R.string.cancel), buttonListener);

    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Only the field is cleared. The buttons keep the listener that setButton received in the
        // constructor.
        buttonListener = null;
        super.setOnDismissListener(listener);
    }

    @Override
    public void show() {
        // getButton only returns the buttons once the dialog has been shown, so the colours can
        // only be set after super.show().
        super.show();

        getButton(BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(R.color.markericons));
        getButton(BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(R.color.markericons));
    }
}
