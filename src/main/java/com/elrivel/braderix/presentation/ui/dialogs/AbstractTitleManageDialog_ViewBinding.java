/*
 * Binds the title dialog's message, content, buttons and icon from its layout and routes cancel
 * and OK clicks to the fragment's handlers through debouncing listeners. unbind clears every field
 * and detaches both listeners, and it throws if called a second time.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class AbstractTitleManageDialog_ViewBinding implements Unbinder {
  private AbstractTitleManageDialog target;

  private View cancelButtonView;

  private View okButtonView;

  @UiThread
  public AbstractTitleManageDialog_ViewBinding(final AbstractTitleManageDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, so the view passed in
    // must hold all five views.
    target.message = Utils.findRequiredViewAsType(source, R.id.purchase_message, "field 'message'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // The anonymous listener calls the package-private onCancelButtonClick, which this class can
    // reach because it is in the fragment's package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okButton' and method 'onOkButtonClick'");
    target.okButton = Utils.castView(view, R.id.btn_ok, "field 'okButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractTitleManageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.content = null;
    target.cancelButton = null;
    target.okButton = null;
    target.icon = null;

    // The view references are kept separately because target.cancelButton and target.okButton were
    // already set to null above.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
