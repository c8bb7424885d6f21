/*
 * Each run reads the player service position once. It copies that position into PlayerFragment's
 * time label and seek bar and refreshes the item view. It then reposts itself on fragment.handler,
 * so it keeps running until removed from that handler.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import app.util.TimeFormat;

/**
 * Logic to run during the playback.
 */
class PlaybackProgressUpdater implements Runnable {

  final PlayerFragment fragment;

  PlaybackProgressUpdater(PlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    int currentPosition = fragment.playerService.getPosition();
    fragment.playTime.setText(TimeFormat.formatTime(currentPosition));
    fragment.seekBar.setProgress(currentPosition);

    fragment.updateItemView();

    // Reschedules itself every 50 ms.
    fragment.handler.postDelayed(this, 50);
  }
}
