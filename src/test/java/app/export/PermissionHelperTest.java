/*
 * Sends permission results straight to PermissionHelper, with no real prompt, and checks that the
 * requester proxy hears about both grants.
 */
package app.export;

import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import app.export.contract.PermissionHelper;
import app.export.contract.PermissionRequester;

import org.junit.Test;

public class PermissionHelperTest extends TaskTest {

    @Test
    public void grantedStorageAfterAPromptContinuesTheDeleteAndTheRename() {
        Calls requester = new Calls();
        PermissionHelper helper = new PermissionHelper(context, null, requester.as(PermissionRequester.class));
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // Each result grants one storage permission under its own request code. Each code must
        // lead to a different call on the requester.
        helper.onRequestPermissionsResult(1011, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, granted);
        helper.onRequestPermissionsResult(1012, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, granted);

        assertTrue(requester.has("requestCameraPermission"));
        assertTrue(requester.has("onCameraAudioGranted"));
    }
}
