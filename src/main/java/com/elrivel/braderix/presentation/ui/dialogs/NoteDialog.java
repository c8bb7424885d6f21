/*
 * An item dialog that edits both the title and the note text of an item, and returns the item to
 * the caller when save is clicked.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrivel.braderix.R;

import app.util.AppUtils;

public class NoteDialog extends AbstractItemDialog {

	@BindView(R.id.content) EditText content;

	@Override
	protected void initLayout() {
		setContentView(R.layout.dialog_note);
	}

	@Override
	protected void populateFields() {
		super.populateFields();
		// mutate gives this field its own background drawable, so the gray tint does not spread to
		// other views that share it.
		content.getBackground().mutate().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
		// An item without text focuses the empty field so typing can start at once; existing text
		// is filled in instead.
		if (!AppUtils.isEmpty(item.getContent())) {
			content.setText(item.getContent());
		} else {
			content.requestFocus();
		}
	}


	@Override
	protected void showKeyboard(){
		content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	@OnClick(R.id.save)
	void onAddNoteClick() {
		hideKeyboard();
		if(!AppUtils.isEmpty(title.getText().toString()))
			item.setTitle(title.getText().toString().trim());
		// Unlike the title, the text is always written, so clearing the field saves an empty note.
		item.setContent(content.getText().toString().trim());
		Intent data = new Intent();
		data.putExtra("ITEM_KEY", item);
		setResult(302, data);
		finish();
	}
}
