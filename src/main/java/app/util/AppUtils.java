package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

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

    /**
     * A content Uri for the file, served by the app's FileProvider.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
