/*
 * Item holder for note rows that adds the note text view, bound from R.id.noteItemText on top of
 * the fields ItemViewHolder binds.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrivel.braderix.R;

public class NoteViewHolder extends ItemViewHolder {

    public NoteViewHolder(View view){
        super(view);
    }

    @BindView(R.id.noteItemText) public TextView content;
}
