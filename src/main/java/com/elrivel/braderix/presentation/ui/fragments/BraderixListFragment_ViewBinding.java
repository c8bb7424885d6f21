/*
 * Binds the toolbar field on top of the base list-fragment bindings and clears it again on unbind.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractBraderixListFragment_ViewBinding;

public class BraderixListFragment_ViewBinding extends AbstractBraderixListFragment_ViewBinding {
  private BraderixListFragment target;

  public BraderixListFragment_ViewBinding(BraderixListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BraderixListFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this subclass's own field first, then lets the base binding release its views.
    target.toolbar = null;

    super.unbind();
  }
}
