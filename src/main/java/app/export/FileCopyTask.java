/*
 * Copies one file into a target directory under a name not yet taken there. runInBackground
 * creates the directory when it is missing and posts onWriteDenied if it cannot be written. It
 * then splits the source name into base and extension, picks a free name with uniqueFileName,
 * copies the file and posts onCopyDone.
 */
package app.export;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.library.view.FileCopyView;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileCopyTask extends AbstractBackgroundTask implements FileCopyView {
    private String targetDirectory, sourcePath;
    private FileCopyListener listener;

    public FileCopyTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, FileCopyListener listener, String targetDirectory, String sourcePath) {
        super(taskExecutor, mainThread);
        this.listener = listener;
        this.targetDirectory = targetDirectory;
        this.sourcePath = sourcePath;
    }

    private String withTrailingSeparator(String path) {
        return path.endsWith("/") ? path : path + File.separator;
    }

    @Override
    public void runInBackground() throws IOException {
        if (listener == null || targetDirectory == null || sourcePath == null) return;

        File parent = new File(withTrailingSeparator(targetDirectory));
        if (!parent.exists()) parent.mkdirs();

        // Also covers a directory that mkdirs failed to create, since canWrite is false for a
        // missing path.
        if (!parent.canWrite()) {
            mainThread.post(() -> listener.onWriteDenied());
            return;
        }

        File source = new File(sourcePath);
        String name = source.getName();
        // A name with no dot has no extension.
        int dot = name.lastIndexOf(".") < 0 ? name.length() : name.lastIndexOf(".");
        String nameWithoutExt = name.substring(0, dot);
        // "a.b.txt" splits into "a.b" and ".txt", ".env" into "" and ".env", and "README" into
        // "README" and "".
        String ext = name.substring(dot);

        String fileName = uniqueFileName(parent.getPath(), nameWithoutExt, ext, 1);

        // An IOException from the copy leaves runInBackground, so onCopyDone is not posted and
        // TaskRunnable logs the error.
        FileUtils.copyFile(source, new File(parent.getPath() + "/" + fileName));
        mainThread.post(() -> listener.onCopyDone());
    }

    /**
     * Recurses until a free name is found. With "song.mp3" and "song (1).mp3" taken, "song" does
     * not end in "(1)" and becomes "song (1)"; that name ends in "(1)", so counter becomes 2 and
     * "song (2)" is returned if free. A base that already ends in another number, such as "song
     * (3)", becomes "song (3) (1)".
     */
    public static String uniqueFileName(String parentPath, String nameWithoutExt, String ext, int counter) {

        if (new File(parentPath + File.separator + nameWithoutExt + ext).exists()) {
            if (nameWithoutExt.matches(".*[(]" + counter + "[)]$")) {
                counter += 1;
                nameWithoutExt = nameWithoutExt.replaceFirst("[(]\\d+[)]$", "(" + counter + ")");
                return uniqueFileName(parentPath, nameWithoutExt, ext, counter);
            } else {
                nameWithoutExt += " (" + counter + ")";
                return uniqueFileName(parentPath, nameWithoutExt, ext, counter);
            }
        } else {
            return nameWithoutExt + ext;
        }
    }
}
