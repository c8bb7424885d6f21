/*
 * Binds the views of AbstractBraderixListFragment and releases them. The constructor first binds
 * the superclass views, then sets the bottom app bar and record FAB fields and attaches click and
 * long-click listeners to the FAB. unbind clears the fields, detaches the listeners and calls the
 * superclass unbind last. A second unbind throws IllegalStateException.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.view.View;

import butterknife.internal.Utils;

import com.elrivel.braderix.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AbstractBraderixListFragment_ViewBinding extends AbstractListFragment_ViewBinding {
  private AbstractBraderixListFragment target;

  private View recordButton;

  public AbstractBraderixListFragment_ViewBinding(AbstractBraderixListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bottomAppBar = Utils.findRequiredViewAsType(source, R.id.bottomAppBar, "field 'bottomAppBar'", BottomAppBar.class);
    View view;
    // A single required-view lookup backs both the field and the two listeners; it fails if
    // fab_record is absent from the layout.
    view = Utils.findRequiredView(source, R.id.fab_record, "field 'recordFabButton', method 'onRecordButtonClick', and method 'onRecordButtonLongClick'");
    target.recordFabButton = Utils.castView(view, R.id.fab_record, "field 'recordFabButton'", FloatingActionButton.class);
    // The view is kept so that unbind can detach its listeners after the target's fields are
    // cleared.
    recordButton = view;
    view.setOnClickListener(new RecordButtonClickListener(this, target));
    view.setOnLongClickListener(new RecordButtonLongClickListener(this, target));
  }

  @Override
  public void unbind() {
    AbstractBraderixListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomAppBar = null;
    target.recordFabButton = null;

    recordButton.setOnClickListener(null);
    recordButton.setOnLongClickListener(null);
    recordButton = null;

    super.unbind();
  }
}
