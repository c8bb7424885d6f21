package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.braderix.core.util.PermissionUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.services.PlayerService;
import com.elrivel.braderix.presentation.ui.services.RecordService;

import java.io.File;
import java.util.Collection;

/**
 * Small static helpers shared by the app's tasks and screens.
 */
public class AppUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static long daysToMillis(int days) {
        return days * 24L * 60 * 60 * 1000;
    }

    public static boolean isPlayerServiceRunning(Context context) {
        return isServiceRunning(context, PlayerService.class);
    }

    public static boolean isRecordServiceRunning(Context context) {
        return isServiceRunning(context, RecordService.class);
    }

    /**
     * Whether the app's own service of that class is running (the system still lists a caller's
     * own services).
     */
    private static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A content Uri for the file, served by the app's FileProvider.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Bytes free for the app on the external storage, where recordings are kept by default.
     */
    public static long getAvailableSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * Length of the braderix's record file in milliseconds, as its metadata gives it; 0 if unknown.
     */
    public static Long getDurationMillis(Braderix braderix) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(braderix.getRecordFilePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * What is at a path, for crash reports: "missing", "directory" or "file" with its size and
     * whether it can be read.
     */
    public static String getPathInfo(String path) {
        File file = new File(path);
        if (!file.exists()) return "missing";
        if (file.isDirectory()) return "directory";
        return "file " + file.length() + " bytes, readable " + file.canRead();
    }

    public static boolean directoryExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /**
     * A Uri the app's own player reads the file through.
     */
    public static Uri toUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * Free space a recording needs in its folder before it starts.
     */
    private static final long MIN_RECORDING_SPACE = 10L * 1024 * 1024;

    /**
     * The permissions PermissionHelper.requestAudioPermission asks for: microphone and storage.
     */
    public static boolean hasRecordPermissions(Activity activity) {
        return PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
                && PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasEnoughSpace(String directoryPath) {
        return new File(directoryPath).getUsableSpace() >= MIN_RECORDING_SPACE;
    }
}
