/*
 * Wires the settings and about rows to MenuFragment's click handlers and removes those listeners
 * on unbind.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Both views are kept so unbind can detach their listeners.
   */
  private View settingsMenuView;

  private View aboutMenuView;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the layout lacks this id, naming the handler in its
    // message.
    view = Utils.findRequiredView(source, R.id.settings_menu, "method 'onSettingsMenuClick'");
    settingsMenuView = view;
    view.setOnClickListener(new SettingsMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.about_menu, "method 'onAboutMenuClick'");
    aboutMenuView = view;
    view.setOnClickListener(new AboutMenuClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    settingsMenuView.setOnClickListener(null);
    settingsMenuView = null;
    aboutMenuView.setOnClickListener(null);
    aboutMenuView = null;
  }
}
