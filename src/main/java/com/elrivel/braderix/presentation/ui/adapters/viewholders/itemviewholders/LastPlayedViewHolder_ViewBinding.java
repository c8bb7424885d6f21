/*
 * Assigns the last-played holder's title from R.id.title when binding and nulls it on unbind; a
 * repeated unbind throws IllegalStateException because target was already cleared.
 */
package com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class LastPlayedViewHolder_ViewBinding implements Unbinder {
  private LastPlayedViewHolder target;

  @UiThread
  public LastPlayedViewHolder_ViewBinding(LastPlayedViewHolder target, View source) {
    // Keeping target lets unbind reach the holder's fields later, and a non-null target marks the
    // binding as still live.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastPlayedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
