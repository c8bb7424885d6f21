/*
 * Holds the external storage root path with a trailing separator, so file paths can be built by
 * appending to it.
 */
package app;

import android.os.Environment;

import java.io.File;

public interface StorageConstants {

    String STORAGE_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator;
}
