/*
 * Binds the RecyclerView field of AbstractListFragment from the layout and clears it on unbind;
 * calling unbind a second time throws IllegalStateException.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class AbstractListFragment_ViewBinding implements Unbinder {
  private AbstractListFragment target;

  public AbstractListFragment_ViewBinding(AbstractListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_filelist, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbstractListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
