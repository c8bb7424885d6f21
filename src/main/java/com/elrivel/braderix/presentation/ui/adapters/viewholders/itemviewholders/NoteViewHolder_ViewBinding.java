/*
 * Extends the item binding with the note text view: the parent constructor binds title, time and
 * toolbar first, and then this class binds content.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class NoteViewHolder_ViewBinding extends ItemViewHolder_ViewBinding {
  private NoteViewHolder target;

  @UiThread
  public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.noteItemText, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // Calling super last releases the inherited title, time and toolbar fields after content; the
    // parent has its own target field, so its null check still passes.
    super.unbind();
  }
}
