/*
 * Routes clicks on the rate dialog's ask-later and rate views to onAskLaterClick and onRateClick.
 * The dialog has no bound fields, so the binding holds only the two views it put listeners on.
 */
package com.elrivel.braderix.presentation.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class RateAppDialog_ViewBinding implements Unbinder {
  private RateAppDialog target;

  private View askLaterView;

  private View rateView;

  public RateAppDialog_ViewBinding(final RateAppDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.asklater, "method 'onAskLaterClick'");
    askLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAskLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "method 'onRateClick'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; then both listeners are removed so the
    // views no longer call into the activity.
    target = null;

    askLaterView.setOnClickListener(null);
    askLaterView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
