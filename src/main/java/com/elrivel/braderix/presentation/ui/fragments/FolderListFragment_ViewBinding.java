/*
 * Binds the toolbar and wires the move button to FolderListFragment.onMoveClick on top of the base
 * list bindings, and undoes both in unbind.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment_ViewBinding;

public class FolderListFragment_ViewBinding extends AbstractListFragment_ViewBinding {
  private FolderListFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View moveButton;

  public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'onMoveClick'");
    moveButton = view;
    view.setOnClickListener(new MoveButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    FolderListFragment target = this.target;
    // Unbinding twice throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaches the listener before dropping the reference; the base binding then releases its own
    // views.
    moveButton.setOnClickListener(null);
    moveButton = null;

    super.unbind();
  }
}
