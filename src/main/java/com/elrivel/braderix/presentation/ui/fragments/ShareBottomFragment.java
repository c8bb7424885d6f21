/*
 * Bottom sheet with two share entries. Its generated binding routes clicks on share_audio_menu and
 * share_package_menu to the two click methods. If an action listener has been set, each of them
 * dismisses the sheet and calls onAudioShare or onPackageShare inside BackgroundRunner.run. The
 * layout must be bound in onViewCreated for those clicks to reach this class.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.BackgroundRunner;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.dialogs.BaseBottomSheetDialog;

public class ShareBottomFragment extends BaseBottomSheetDialog {
  
  public interface ShareActionListener {
    void onPackageShare();
    void onAudioShare();
  }
  
  /**
   * Null until setActionListener is called. Clicks before then do nothing.
   */
  private ShareActionListener actionListener;
  
  public void setActionListener(ShareActionListener actionListener) {
    this.actionListener = actionListener;
  }

  @OnClick(R.id.share_audio_menu)
  void onAudioShareClick() {
    if (actionListener == null) {
      return;
    }

    // dismiss() runs before the callback, both inside BackgroundRunner.run. The lambda reads the field
    // when it runs, not when it is created.
    BackgroundRunner.run(() -> {
      dismiss();
      actionListener.onAudioShare();
    });

  }

  @OnClick(R.id.share_package_menu)
  void onPackageShareClick() {
    if (actionListener == null) {
      return;
    }

    // The package path follows the same dismiss-then-callback order as the audio path.
    BackgroundRunner.run(() -> {
      dismiss();
      actionListener.onPackageShare();
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.bottom_menu_share, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This creates the ShareBottomFragment_ViewBinding that attaches both click listeners.
    ButterKnife.bind(this, view);
  }
}
