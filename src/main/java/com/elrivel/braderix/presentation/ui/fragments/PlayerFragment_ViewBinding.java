/*
 * Connects a PlayerFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields and attaches debounced click listeners
 * that call the fragment's handlers. unbind reverses this: it clears the fragment's view fields,
 * detaches every listener and drops the stored views. Construction has to complete before unbind
 * is called, and unbind works only once; a second call throws.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the check that rejects a second unbind.
   */
  private PlayerFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them; for the jump and add buttons
   * these fields are the only references held.
   */
  private View playButtonView;

  private View speed05xView;

  private View speed1xView;

  private View speed15xView;

  private View speed2xView;

  private View speed25xView;

  private View speedButtonView;

  private View jumpBackwardView;

  private View jumpForwardView;

  private View addButtonView;

  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it once, castView types it into the
    // fragment field, and that same instance is saved and gets the listener.
    View view;
    // Throws if the id is missing from source or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.horizontalGridView = Utils.findRequiredViewAsType(source, R.id.horizontal_item_list, "field 'horizontalGridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.player_playbutton, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = Utils.castView(view, R.id.player_playbutton, "field 'playButton'", ImageButton.class);
    playButtonView = view;
    // The listener captures the fragment directly, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayButtonClick();
      }
    });
    target.playTime = Utils.findRequiredViewAsType(source, R.id.player_time, "field 'playTime'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    // The five speed buttons follow the same pattern, each forwarding to its own handler on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.speed_05x, "field 'playbackSpeed05x' and method 'onSpeed05xClick'");
    target.playbackSpeed05x = Utils.castView(view, R.id.speed_05x, "field 'playbackSpeed05x'", Button.class);
    speed05xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeed05xClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_1x, "field 'playbackSpeed1x' and method 'onSpeed1xClick'");
    target.playbackSpeed1x = Utils.castView(view, R.id.speed_1x, "field 'playbackSpeed1x'", Button.class);
    speed1xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeed1xClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_15x, "field 'playbackSpeed15x' and method 'onSpeed15xClick'");
    target.playbackSpeed15x = Utils.castView(view, R.id.speed_15x, "field 'playbackSpeed15x'", Button.class);
    speed15xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeed15xClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_2x, "field 'playbackSpeed2x' and method 'onSpeed2xClick'");
    target.playbackSpeed2x = Utils.castView(view, R.id.speed_2x, "field 'playbackSpeed2x'", Button.class);
    speed2xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeed2xClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_25x, "field 'playbackSpeed25x' and method 'onSpeed25xClick'");
    target.playbackSpeed25x = Utils.castView(view, R.id.speed_25x, "field 'playbackSpeed25x'", Button.class);
    speed25xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeed25xClick();
      }
    });
    // No listener is attached here, so no private view reference is kept for unbind.
    target.constraint = Utils.findRequiredViewAsType(source, R.id.playback_speed_constraint, "field 'constraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.speed, "field 'speedButton' and method 'onSpeedClick'");
    target.speedButton = Utils.castView(view, R.id.speed, "field 'speedButton'", Button.class);
    speedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedClick();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
    // Only the click handler is bound; the fragment gets no field for this view, so
    // jumpBackwardView is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.jump_backward, "method 'onJumpBackwardClick'");
    jumpBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpBackwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_forward, "method 'onJumpForwardClick'");
    jumpForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_add_button, "method 'onAddButtonClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing anything, so a repeated
    // call finds null and throws instead of clearing twice.
    PlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds none of the bound views; its fields are null
    // until a new binding is created.
    target.toolbar = null;
    target.horizontalGridView = null;
    target.playButton = null;
    target.playTime = null;
    target.itemContainer = null;
    target.playbackSpeed05x = null;
    target.playbackSpeed1x = null;
    target.playbackSpeed15x = null;
    target.playbackSpeed2x = null;
    target.playbackSpeed25x = null;
    target.constraint = null;
    target.speedButton = null;
    target.seekBar = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // the fragment and would otherwise keep it reachable through the views.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    speed05xView.setOnClickListener(null);
    speed05xView = null;
    speed1xView.setOnClickListener(null);
    speed1xView = null;
    speed15xView.setOnClickListener(null);
    speed15xView = null;
    speed2xView.setOnClickListener(null);
    speed2xView = null;
    speed25xView.setOnClickListener(null);
    speed25xView = null;
    speedButtonView.setOnClickListener(null);
    speedButtonView = null;
    jumpBackwardView.setOnClickListener(null);
    jumpBackwardView = null;
    jumpForwardView.setOnClickListener(null);
    jumpForwardView = null;
    // The add button is the last listener view to be cleared; once it is set to null, this binding
    // holds no views and no fragment.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
