/*
 * Connects an EditTimeDialog to its inflated layout. The constructor finds the minute and second
 * NumberPickers and the cancel and edit Buttons in source, and assigns them to the dialog's
 * fields. It also makes the two buttons call onCancelClick and onEditTimeClick. unbind undoes all
 * of it, and a binding can be unbound only once.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class EditTimeDialog_ViewBinding implements Unbinder {
  private EditTimeDialog target;

  private View cancelView;

  private View editView;

  public EditTimeDialog_ViewBinding(final EditTimeDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id or the view has another type,
    // so a layout change shows up here rather than as a later null field.
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutespicker, "field 'minutePicker'", NumberPicker.class);
    target.secondPicker = Utils.findRequiredViewAsType(source, R.id.secondspicker, "field 'secondPicker'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.edit_time_cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = Utils.castView(view, R.id.edit_time_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_time_button, "field 'edit' and method 'onEditTimeClick'");
    target.edit = Utils.castView(view, R.id.edit_time_button, "field 'edit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTimeClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditTimeDialog target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minutePicker = null;
    target.secondPicker = null;
    target.cancel = null;
    target.edit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
