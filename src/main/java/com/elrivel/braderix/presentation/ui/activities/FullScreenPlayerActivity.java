/*
 * Plays one video from a cloud storage bucket full screen, starting at a position passed in the
 * launching intent. onCreate asks for a download URL for the file named in the intent, then builds
 * a progressive media source and seeks to the start position. The player field is shared by the
 * lifecycle callbacks: onPause stops playback, onSaveInstanceState stores the current position for
 * recreation, and onDestroy releases the player. createIntent writes the same extra keys that
 * onCreate reads.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivel.braderix.R;
import com.elrivel.braderix.databinding.ActivityFullScreenPlayerBinding;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/**
 * Exo player in fullscreen mode.
 */
public class FullScreenPlayerActivity extends AppCompatActivity {

    private FirebaseStorage storage;

    private long playbackPosition;

    private SimpleExoPlayer player;

    private ActivityFullScreenPlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFullScreenPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hides the status and navigation bars; with the sticky immersive flag, bars revealed by a
        // swipe hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        storage = FirebaseStorage.getInstance(String.format("gs://%s-videos", getString(R.string.project_id)));

        final String videoFileName = getIntent().getStringExtra("VIDEO_URL");

        playbackPosition = getIntent().getLongExtra("PLAYBACK_POSITION", 0);
        // A saved position replaces the intent's position, so after recreation playback resumes
        // where it was saved rather than at the original start point.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getLong("STATE_PLAYBACK_POSITION", 0);
        }
        // The player is created before the URL arrives, so onPause, onSaveInstanceState and
        // onDestroy always have a player even if the lookup fails or is still pending.
        player = new SimpleExoPlayer.Builder(this).build();

        StorageReference videoRef = storage.getReference(videoFileName);

        ImageButton fullscreenBtn = binding.playerView.findViewById(R.id.exo_fullscreen);
        fullscreenBtn.setOnClickListener(this::onFullscreenButtonClick);

        // The lookup is asynchronous; the player is prepared and attached to the view only inside
        // the success listener.
        videoRef.getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        String userAgent = Util.getUserAgent(FullScreenPlayerActivity.this, getString(R.string.app_name));

                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(FullScreenPlayerActivity.this, userAgent);
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

                        player.prepare(mediaSource);
                        // Seeking after prepare applies the restored or passed-in position in
                        // milliseconds.
                        player.seekTo(playbackPosition);
                        player.setPlayWhenReady(true);

                        binding.playerView.setPlayer(player);
                    }
                })
                .addOnFailureListener((exception) -> {
                    exception.printStackTrace();
                    // On failure the error is only logged and reported; there is no retry, and the
                    // view never gets a player.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused rather than released, so the player can still report its position
        // when state is saved.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("STATE_PLAYBACK_POSITION", player.getCurrentPosition());
    }

    /**
     * Leaves fullscreen by closing this activity. onDestroy still runs afterwards and calls
     * player.release() too.
     */
    private void onFullscreenButtonClick(View view) {
        player.setPlayWhenReady(false);
        player.release();
        finish();
    }

    /**
     * The extra keys here must match the keys onCreate reads.
     */
    public static Intent createIntent(Context context, String videoFilename, long playbackPosition) {
        Intent playerIntent = new Intent(context, FullScreenPlayerActivity.class);
        playerIntent.putExtra("VIDEO_URL", videoFilename);
        playerIntent.putExtra("PLAYBACK_POSITION", playbackPosition);

        return playerIntent;
    }
}
