/*
 * Extends the item binding with the picture view: the parent binds title, time and toolbar, and
 * then this class looks up an ImageView at R.id.pictureBackground.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class PictureViewHolder_ViewBinding extends ItemViewHolder_ViewBinding {
  private PictureViewHolder target;

  @UiThread
  public PictureViewHolder_ViewBinding(PictureViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.pictureBackground, "field 'content'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // super.unbind runs after this class has cleared its own target and content; the parent checks
    // its own separate target, so that check still passes.
    super.unbind();
  }
}
