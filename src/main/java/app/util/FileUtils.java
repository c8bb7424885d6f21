package app.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import app.export.FileCopyTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * File and content Uri helpers: copies, and what a content provider tells of a Uri.
 */
public class FileUtils {

    /**
     * File extension, with its dot, for the audio MIME types an imported file may carry.
     */
    public static final Map<String, String> mimeExtensions = new HashMap<>();

    static {
        mimeExtensions.put("audio/mpeg", ".mp3");
        mimeExtensions.put("audio/mp4", ".m4a");
        mimeExtensions.put("audio/aac", ".aac");
        mimeExtensions.put("audio/wav", ".wav");
        mimeExtensions.put("audio/x-wav", ".wav");
        mimeExtensions.put("audio/flac", ".flac");
        mimeExtensions.put("audio/ogg", ".ogg");
        mimeExtensions.put("audio/opus", ".opus");
        mimeExtensions.put("audio/3gpp", ".3gp");
        mimeExtensions.put("audio/x-ms-wma", ".wma");
        mimeExtensions.put("audio/aiff", ".aiff");
    }

    /**
     * Copies the whole stream and closes both ends.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        copyStream(new FileInputStream(source), new FileOutputStream(target));
    }

    /**
     * True for an existing file that can be read, so its length can be trusted.
     */
    public static boolean isAccessible(File file) {
        return file.isFile() && file.canRead();
    }

    /**
     * One column of the row a content Uri stands for (OpenableColumns), or null if there is none.
     */
    public static String getColumn(Context context, Uri uri, String column) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getFileName(Context context, Uri uri) {
        return getColumn(context, uri, OpenableColumns.DISPLAY_NAME);
    }

    public static String getMimeType(Context context, Uri uri) {
        return context.getContentResolver().getType(uri);
    }

    /**
     * Opens the Uri's content; mimeType is the type the caller reads it as, not a filter.
     */
    public static InputStream openInputStream(Context context, Uri uri, String mimeType) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * The name itself when dir holds no file of that name, else the first free "name (n).ext"
     * counting from counter, as FileCopyTask picks it. dir ends with a separator.
     */
    public static String uniqueFileName(String dir, String name, int counter) {
        int dot = name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length();
        return FileCopyTask.uniqueFileName(dir, name.substring(0, dot), name.substring(dot), counter);
    }

    /**
     * Extension, without its dot, of the Uri's MIME type; null if the type is unknown.
     */
    public static String getExtension(Context context, Uri uri) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri));
    }

    /**
     * The file a Uri's path names; used to report what a failed copy read from.
     */
    public static File getFile(Context context, Uri uri) {
        return new File(uri.getPath());
    }

    /**
     * The app's directory on a secondary (removable) storage, ending with a separator, or null when
     * there is none.
     */
    public static String getSecondaryStorageDir(Activity activity) {
        File[] dirs = activity.getExternalFilesDirs(null);
        if (dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        return dirs[1].getPath() + File.separator;
    }
}
