/*
 * Binds AbstractItemDialog's title, cancel, save and time views and routes cancel and time clicks
 * to onCancelClick and onTimeClick through debouncing listeners; unbind clears the fields and
 * removes both listeners.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class AbstractItemDialog_ViewBinding implements Unbinder {
  private AbstractItemDialog target;

  private View cancelView;

  private View timeView;

  @UiThread
  public AbstractItemDialog_ViewBinding(final AbstractItemDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    // The clicked views are kept so unbind can detach their listeners after the target's fields
    // have been cleared.
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not open the time dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.action = Utils.findRequiredViewAsType(source, R.id.save, "field 'action'", Button.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onTimeClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", EditText.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancel = null;
    target.action = null;
    target.time = null;

    // Removing the listeners drops their references to the target, whose methods they call.
    cancelView.setOnClickListener(null);
    cancelView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
