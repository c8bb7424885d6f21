/*
 * start() begins an import whose loaded parcel list arrives through ImportedCallback.
 */
package app.export.contract;

import android.os.Parcelable;

import java.util.List;

public interface ImportStarter {

    interface ImportedCallback {
        void onImported(List<Parcelable> input);
    }

    void start();
}
