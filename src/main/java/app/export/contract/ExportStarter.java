/*
 * start() begins the work; ExportListener gets the resulting object list or an error.
 */
package app.export.contract;

import java.util.List;

public interface ExportStarter {

    interface ExportListener {
        void onExported(List<Object> input);

        void onExportError();
    }

    void start();
}
