/*
 * export() starts an export whose success or failure reaches ExportCallback.
 */
package app.export.contract;

public interface ExportController {

    interface ExportCallback {
        void onExportDone();

        void onExportFailed();
    }

    void export();
}
