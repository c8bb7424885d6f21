/*
 * ShareBottomFragment_ViewBinding attaches this debounced listener to share_audio_menu. Each
 * accepted click calls ShareBottomFragment.onAudioShareClick(), which returns early while no
 * action listener is set.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AudioShareClickListener extends DebouncingOnClickListener {
  final ShareBottomFragment fragment;

  AudioShareClickListener(ShareBottomFragment_ViewBinding binding, ShareBottomFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final ShareBottomFragment_ViewBinding binding;

  @Override
  public void doClick(View p0) {
    fragment.onAudioShareClick();
  }
}
