/*
 * Shows the recording's elapsed time in the fragment's duration label.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import app.util.TimeFormat;

class RecordDurationUpdater implements Runnable {
  final RecordFragment fragment;

  RecordDurationUpdater(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.recordDuration.setText(TimeFormat.formatTime(fragment.recordService.getElapsedTime()));
    // Reposts itself, refreshing about 20 times a second until it is removed from the handler.
    fragment.handler.postDelayed(this, 50L); // 50 ms
  }
}
