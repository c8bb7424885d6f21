package app.common.core.presentation.ui.media.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrivel.braderix.presentation.ui.services.PlayerService;
import com.elrivel.braderix.presentation.ui.services.callbacks.PlaybackController;

/**
 * Pauses playback through the player service when a headset is unplugged, as PhoneCallListener
 * does when a call comes.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    private Context context;
    private PlaybackController playbackControl;

    public HeadsetReceiver(Context context, PlaybackController playbackController) {
        this.context = context;
        this.playbackControl = playbackController;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // The sticky broadcast delivered on registering tells the current state, not an unplug.
        if (isInitialStickyBroadcast() || !Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        if (intent.getIntExtra("state", -1) == 0 && playbackControl.isPlaying()) {
            Intent pause = new Intent(context, PlayerService.class);
            pause.setAction("com.elrivel.braderix.services.action.playforeground_pause");
            context.startService(pause);
        }
    }
}
