/*
 * Receives the outcomes that PermissionHelper routes, whether the permissions were already held or
 * were granted through the system request.
 */
package app.export.contract;

public interface PermissionRequester {

    void requestCameraPermission();

    void onStorageGranted();

    void onStorageDenied();

    void onAudioGranted();

    void onCameraAudioGranted();

    void onStorageSecondGranted();

    void onCameraGranted();

    void onExportGranted();

    void onSaveGranted();
}
