/*
 * Inflates the full-screen player layout and keeps its root FrameLayout and PlayerView, so callers
 * reach them without lookups. The static inflate is the only way to get an instance.
 */
package com.elrivel.braderix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.elrivel.braderix.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of the layout activity_full_screen_player, in the form Android's view binding
 * generator gives (this build has no generator).
 */
public final class ActivityFullScreenPlayerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private ActivityFullScreenPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must set getRoot() as content. The
    // cast requires the layout's top element to be a FrameLayout.
    View root = inflater.inflate(R.layout.activity_full_screen_player, null, false);
    return new ActivityFullScreenPlayerBinding((FrameLayout) root, root.findViewById(R.id.playerView));
  }
}
