/*
 * Plays a bundled audio file through the full-screen player activity, with storage rooted in a
 * temporary folder and a shadowed audio track installed through the Config annotation. Before each
 * test, the file is stored under the videos bucket folder, and open() starts the activity through
 * createIntent with a start position of 1000 ms and then calls the shared run helper. The first
 * test checks that playback moves past that position and that the fullscreen button finishes the
 * screen and stops playing. The second checks that an absent file leaves the view without a player
 * and keeps the screen open.
 */
package com.elrivel.braderix.presentation.ui.activities;

import static com.elrivel.braderix.presentation.ui.services.PlayerServiceTest.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.services.TestDevices;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The video screen, started by its createIntent for a name in the videos bucket (a folder here). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestDevices.TimedAudioTrack.class})
public class FullScreenPlayerActivityTest {
    @Rule
    public TemporaryFolder buckets = new TemporaryFolder();

    @Before
    public void storeVideo() throws Exception {
        // The decoder is installed before any activity builds a player, because every test opens
        // the activity only after this setup.
        TestDevices.installAacDecoder();
        // Pointing the storage root at the temporary folder makes the bucket named below an
        // ordinary subfolder of it.
        System.setProperty("firebase.storage.root", buckets.getRoot().getPath());
        try (InputStream in = getClass().getResourceAsStream("/play.m4a")) {
            // The file is stored as braderix-videos/intro.m4a, and the name passed to open() must
            // match it for the video to be found.
            Files.copy(in, new File(buckets.newFolder("braderix-videos"), "intro.m4a").toPath());
        }
    }

    private static Activity open(String video) throws Exception {
        Activity activity = Robolectric.buildActivity(FullScreenPlayerActivity.class,
                FullScreenPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), video, 1000)).setup().get();
        run(300);
        return activity;
    }

    @Test
    public void playsTheVideoFromThePositionAndItsFullscreenButtonClosesIt() throws Exception {
        Activity activity = open("intro.m4a");
        PlayerView view = activity.findViewById(R.id.playerView);
        // The loop polls up to 300 times in steps of 10 until a player is attached and its
        // position exceeds 1000, because the player is attached and advances asynchronously.
        for (int i = 0; i < 300 && (view.getPlayer() == null || view.getPlayer().getCurrentPosition() <= 1000); i++) run(10);
        Player player = view.getPlayer();
        assertTrue(player.isPlaying());
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() > 1000);

        activity.findViewById(R.id.exo_fullscreen).performClick();
        assertTrue(activity.isFinishing());
        // Closing the screen must also clear playWhenReady, so that the released screen does not
        // keep playing.
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void aMissingVideoShowsNoSourceAndTheScreenStaysOpen() throws Exception {
        Activity activity = open("missing.m4a");
        assertNull(((PlayerView) activity.findViewById(R.id.playerView)).getPlayer());
        assertFalse(activity.isFinishing());
    }
}
