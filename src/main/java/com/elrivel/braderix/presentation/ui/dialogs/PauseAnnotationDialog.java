/*
 * Extends the parent's interaction lockout so the picture view also stops taking clicks and input.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

public class PauseAnnotationDialog extends MarkerPictureDialog {

    @Override
    protected void disableInteraction() {
        super.disableInteraction();
        pictureView.setClickable(false);
        pictureView.setEnabled(false);
    }
}
