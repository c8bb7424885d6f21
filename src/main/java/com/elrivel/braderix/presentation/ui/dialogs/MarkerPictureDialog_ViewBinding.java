/*
 * Adds click handling for the save button, sending clicks to onSaveButtonClick, on top of the
 * bindings that AbstractItemDialog_ViewBinding makes.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class MarkerPictureDialog_ViewBinding extends AbstractItemDialog_ViewBinding {

    private MarkerPictureDialog target;

    private View saveView;

    public MarkerPictureDialog_ViewBinding(final MarkerPictureDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save, "method 'onSaveButtonClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This class keeps its own target, so it checks and clears that one and removes its own
        // listener. It then lets the parent unbind what the parent bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
