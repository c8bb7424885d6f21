package app.export.contract;

/**
 * Grant callbacks that PermissionHelper calls, one for each request purpose.
 */
public interface PermissionRequester {

    void onSaveGranted();

    void onStorageGranted();

    void onPermission1002Granted();

    void onAudioGranted();

    void onExportGranted();

    void onImportGranted();

    void onCameraGranted();

    void onShareGranted();

    void onPermission1010Granted();
}
