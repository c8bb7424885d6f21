/*
 * requestShare() starts a share; ShareCallback receives the chosen Folder2 or a failure.
 */
package app.export.contract;

import com.elrivel.braderix.domain.model.Folder2;

public interface ShareStarter {

    interface ShareCallback {
        void onShared(Folder2 input);

        void onShareFailed();
    }

    void requestShare();
}
