/*
 * A marker-picture dialog whose time field is shown but can be neither clicked nor edited.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

public class PauseItemDialog extends MarkerPictureDialog {

	@Override
	protected void populateFields() {
		super.populateFields();
		time.setClickable(false);
		time.setEnabled(false);
	}

}
