/*
 * startShare() begins the work; ShareViewListener receives its seven outcomes: loaded, ready and
 * shared Braderix events, plus saved, loaded, cancelled and timeout.
 */
package app.export.contract;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

public interface ShareView {

    interface ShareViewListener {
        void onCancelled();

        void onSaved();

        void onBraderixLoaded(Folder2 input);

        void onBraderixShared(Braderix input);

        void onLoaded();

        void onBraderixReady(Braderix input);

        void onTimeout();
    }

    void startShare();
}
