/*
 * Edits an item's title in a dialog that uses the marker-picture layout, and returns the item to
 * the caller.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.Intent;

import butterknife.OnClick;

import com.elrivel.braderix.R;

import app.util.AppUtils;

public class MarkerPictureDialog extends AbstractItemDialog {

    @Override
    protected void initLayout() {
        setContentView(R.layout.dialog_edit_marker_picture);
    }

    @OnClick(R.id.save)
    void onSaveButtonClick() {
        hideKeyboard();
        // An empty title keeps the item's existing one; otherwise the trimmed text replaces it.
        if (!AppUtils.isEmpty(title.getText().toString()))
            item.setTitle(title.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("ITEM_KEY", item);
        setResult(302, data);
        finish();
    }

}
