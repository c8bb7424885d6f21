/*
 * Contract whose SendCallback receives the list of sent parcels and the resulting Braderix;
 * BraderixUploadTask implements it and drives both callbacks.
 */
package app.export.contract;

import android.os.Parcelable;

import com.elrivel.braderix.domain.model.Braderix;

import java.util.List;

public interface BraderixSender {

    interface SendCallback {
        void onFilesSent(List<Parcelable> input);

        void onBraderixSent(Braderix input);
    }
}
