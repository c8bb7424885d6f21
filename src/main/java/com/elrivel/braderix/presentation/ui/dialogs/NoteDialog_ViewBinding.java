/*
 * Extends the shared item-dialog binding with the note's content EditText and the save button,
 * whose clicks go to onAddNoteClick.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class NoteDialog_ViewBinding extends AbstractItemDialog_ViewBinding {

    private NoteDialog target;

    private View saveView;

    public NoteDialog_ViewBinding(final NoteDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // content is required, so a note layout without that id fails here.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save, "method 'onAddNoteClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddNoteClick();
            }
        });
    }

    @Override
    public void unbind() {
        NoteDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears this subclass's field and listener before handing off to the parent's unbind; a
        // second call throws on the null target.
        this.target = null;

        target.content = null;

        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
