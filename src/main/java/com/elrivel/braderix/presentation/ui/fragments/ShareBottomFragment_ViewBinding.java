/*
 * Attaches debounced listeners to the package and audio share entries of a ShareBottomFragment
 * layout and keeps both views so unbind() can detach them. The fragment has no bound fields, so
 * unbind() only clears listeners and references. A second unbind() throws IllegalStateException.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class ShareBottomFragment_ViewBinding implements Unbinder {
  private ShareBottomFragment target;

  private View viewPackageShare;

  private View viewAudioShare;

  public ShareBottomFragment_ViewBinding(final ShareBottomFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the message names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.share_package_menu, "method 'onPackageShareClick'");
    viewPackageShare = view;
    view.setOnClickListener(new PackageShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.share_audio_menu, "method 'onAudioShareClick'");
    viewAudioShare = view;
    view.setOnClickListener(new AudioShareClickListener(this, target));
  }

  @Override
  public void unbind() {
    ShareBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds this binding and the target, so it is removed before the view reference
    // is dropped.
    viewPackageShare.setOnClickListener(null);
    viewPackageShare = null;
    viewAudioShare.setOnClickListener(null);
    viewAudioShare = null;
  }
}
