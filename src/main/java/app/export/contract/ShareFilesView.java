/*
 * shareFiles() starts sharing; ItemsLoadedCallback receives the file Uris, a no-audio-selected
 * signal or a failure.
 */
package app.export.contract;

import android.net.Uri;

import java.util.List;

public interface ShareFilesView {

    interface ItemsLoadedCallback {
        void onUrisReady(List<Uri> input);

        void onNoAudioSelected();

        void onShareFilesFailed();
    }

    void shareFiles();
}
