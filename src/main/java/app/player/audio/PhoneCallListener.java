/*
 * Pauses playback when a phone call rings, is answered or is placed, by sending the pause action
 * to PlayerService.
 */
package app.player.audio;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elrivel.braderix.presentation.ui.services.PlayerService;
import com.elrivel.braderix.presentation.ui.services.callbacks.PlaybackController;

public class PhoneCallListener extends PhoneStateListener {


    private Context context;
    private PlaybackController playbackControl;

    public PhoneCallListener(Context context, PlaybackController playbackController) {
        this.context = context;
        this.playbackControl = playbackController;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Both ringing and off-hook trigger a pause, so outgoing calls pause playback too. The
        // idle state does nothing, so playback does not resume after the call. A null context or
        // controller skips the check entirely.
        if(playbackControl!=null && context !=null && (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK)  && playbackControl.isPlaying()) {
            Intent intent = new Intent(context, PlayerService.class);
            intent.setAction("com.elrivel.braderix.services.action.playforeground_pause");
            context.startService(intent);
        }
    }


}
