/*
 * Wraps an ExoPlayer to play local audio files, with transport, speed, volume and position calls.
 * init() builds the player, so it must come before every call except getSpeed and setSpeed, the
 * only two that check for null. prepare() loads a file, and play() and pause() toggle
 * playWhenReady. Speed is limited to the five PlaybackSpeed steps.
 */
package app.media.player;

import android.content.Context;

import app.util.AppUtils;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class AudioPlayer {

    private Context context;
    /**
     * Package-visible so PlaybackListener can call it when playback ends; while null, no one is
     * told.
     */
    CompletionListener completionListener;
    SimpleExoPlayer player;


    public AudioPlayer(Context context){
      this.context = context;
    }

    public void init(){


        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create the player
        player =
                new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        // One listener for the player's life, so each end of playback reaches the completion
        // listener once, however often prepare() runs.
        player.addListener(new PlaybackListener(this));



    }

    public void pause(){
        player.setPlayWhenReady(false);
    }

    public void play(){
        player.setPlayWhenReady(true);
    }

    public void release(){
        player.release();
    }

    public void stop(){
        player.stop();
    }

    public void setCompletionListener(CompletionListener listener){
        completionListener = listener;
    }

    /**
     * Returns DEFAULT before init(); otherwise maps the player's current speed back to its enum
     * step.
     */
    public PlaybackSpeed getSpeed() {
        if(player==null){
            return PlaybackSpeed.DEFAULT;
        }
        return PlaybackSpeed.fromValue(player.getPlaybackParameters().speed);
    }

    public void prepare(String filename){


        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getPackageName()));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(AppUtils.toUri(context,new File(filename)));

        player.prepare(mediaSource);
    }


    public void setSpeed(PlaybackSpeed speed) {
        if(player == null){
            return;
        }
        // Pitch stays at 1.0, so only tempo changes. Before init() the request is dropped, not
        // kept for later.
        player.setPlaybackParameters(new PlaybackParameters(speed.getValue(), 1.0f));
    }

    public void setVolume(float gain){
        player.setVolume(gain);
    }

    /**
     * Reports 0 once the position reaches the duration, e.g. 60000 of 60000 ms gives 0, so a state
     * that reloads after the end starts over. ExoPlayer reports an unknown duration as
     * C.TIME_UNSET, a negative value, which also yields 0.
     */
    public long getPosition(){
        if(player.getCurrentPosition()>= player.getDuration()){
            return 0L;
        }
        else{
            return player.getCurrentPosition();
        }
    }

    public void seekTo(long position){
        player.seekTo(position);
    }

    /**
     * Call back to trigger when the player completes playback.
     */
    public interface CompletionListener{

        void onCompletion();
    }

    public enum PlaybackSpeed{

        HALF(0.5f),
        DEFAULT(1.0f),
        ONEHALF(1.5f),
        TWO(2.0f),
        TWOHALF(2.5f);

        PlaybackSpeed(float value){

            this.value = value;
        }


        private float value;

        /**
         * Floats are compared exactly. All five values are exact in binary, so a speed set through
         * setSpeed maps back to its step, while any other value, such as 1.25, falls back to
         * DEFAULT.
         */
        public static PlaybackSpeed fromValue(float value){
            for(PlaybackSpeed v : values()){
                if(v.getValue()==value){
                    return v;
                }
            }
            return DEFAULT;
        }

        public float getValue() {
            return value;
        }
    }
}
