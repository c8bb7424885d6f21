/*
 * Imports a package in a fixed order: check the extension, check free space when the size is
 * known, unzip into a timestamped temp folder, find and parse the info file, then give the
 * braderix a unique title, a new directory and the current date. Before anything is written under
 * the record directory, every path is checked to stay inside its base folder. Only then are the
 * folder and the no-media marker created, the record and pictures moved, and the braderix saved.
 * Each failure posts an error to the listener and returns. The braderix, totalSize and
 * requiredSpace fields carry state between runInBackground and its helpers.
 */
package app.export;

import android.provider.MediaStore;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ImportView;
import app.library.task.AbstractBackgroundTask;
import app.analytics.AnalyticsLogger;
import app.braderix.repository.BraderixRepository;
import app.braderix.preferences.PreferenceStore;
import app.util.AppUtils;
import app.util.BraderixXmlWriter;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Imports a ".canomapp" package by unzipping it into a temporary folder and reading its
 * ".canomappinfo" file. The braderix gets a title no other braderix or non-empty folder uses, then its
 * record and pictures are moved under the record directory and it is saved.
 */
public class PackageImportTask extends AbstractBackgroundTask implements ImportView {

    /**
     * Set by runInBackground once the info file is parsed. The path helpers read it, so none of
     * them may be called before that point.
     */
    protected Braderix braderix;

    protected final IntentFile source;

    protected PreferenceStore rootFolder;

    private final String baseDirectory;

    /**
     * Equal to totalSize when the size is known, and left at zero when the size is unknown.
     */
    long requiredSpace;

    /**
     * Holds the package size in bytes; progress is the share of it unzipped so far.
     */
    long totalSize;

    protected ImportListener callback;

    protected BraderixRepository repository;

    public PackageImportTask(TaskExecutor executor, MainThreadPoster mainThread, BraderixRepository repository,
                             PreferenceStore rootFolder, ImportListener callback, String baseDirectory, IntentFile file) {
        super(executor, mainThread);
        this.callback = callback;
        this.repository = repository;
        this.baseDirectory = baseDirectory;
        this.source = file;
        this.rootFolder = rootFolder;
    }

    /**
     * The result of mkdirs is ignored, so a directory that already exists is fine.
     */
    private void ensureDirectory() {
        new File(braderix.getDirectory()).mkdirs();
    }

    /**
     * The plain concatenation works because the directory is set with a trailing separator before
     * this runs. An IOException here ends runInBackground.
     */
    private void createNoMediaFile() throws IOException {
        new File(braderix.getDirectory() + MediaStore.MEDIA_IGNORE_FILENAME).createNewFile();
    }

    /**
     * Takes everything from the last dot, so "talk.v2.m4a" gives ".m4a"; a name with no dot
     * throws StringIndexOutOfBoundsException.
     */
    private String getFileExtension() {
        String recFileName = braderix.getRecordFileName();
        return recFileName.substring(recFileName.lastIndexOf("."));
    }

    // Requires 30% more free space than needed
    private boolean hasInsufficientSpace() { return AppUtils.getAvailableSpace() < requiredSpace * 1.3; }

    // Appends or bumps a " (n)" suffix until neither a non-empty folder nor a braderix uses the name
    String uniqueName(String directory, String name, int i) {
        // Example with i = 1: if "Talk" is taken it becomes "Talk (1)". If that is also taken, the
        // name ends in "(1)", which matches i, so it becomes "Talk (2)" and i becomes 2. A
        // packaged title of "Talk (5)" does not match "(1)", so it becomes "Talk (5) (1)".
        File folder = new File(directory + File.separator + name);
        // && binds tighter than ||, so an existing but empty folder does not block the name; only
        // a folder with content or a braderix with that title does.
        if (folder.exists() && folder.listFiles().length > 0 || pathExists(name)) {
            // The suffix is bumped only when it equals the current counter. Otherwise a new " (i)"
            // is appended.
            if (name.matches(".*[(]" + i + "[)]$")) {
                return uniqueName(directory, name.replaceFirst("[(]\\d+[)]$",
                        "(" + (i + 1) + ")"), i + 1);
            } else {
                return uniqueName(directory, name.concat(" (" + i + ")"), i);
            }
        }
        return name;
    }

    @Override
    public void runInBackground() throws IOException {

        AnalyticsLogger.getInstance().logPackageImport();

        final String fileName = source.getName();

        // Only the file name suffix is checked here; the archive contents are checked later.
        if (!fileName.endsWith(".canomapp")) {
            AnalyticsLogger.getInstance().logImportError("Not a package");
            mainThread.post(() -> callback.showError("Cannot import, not a package."));
            return;
        }

        totalSize = source.getSize();
        // A size of zero means the size is unknown. In that case the space check is skipped and
        // the bar stays indeterminate while unzipping.
        if (totalSize != 0) {
            requiredSpace = totalSize;
            resetProgress();
            if (hasInsufficientSpace()) {
                AnalyticsLogger.getInstance().logImportError("Package - not enough space");
                mainThread.post(() -> callback.onInsufficientSpace());
                return;
            }
        } else {
            showIndeterminateProgress();
        }

        notifyStarted(fileName);

        // The temp folder name is baseDirectory with "_temp" and the current millisecond time
        // appended, plus a trailing separator, so every helper can join file names to it directly.
        final String tempDir = baseDirectory + "_temp" + new Date().getTime() + File.separator;

        try {
            new File(tempDir).mkdirs();
            unzip(source.getStream(), tempDir);
        } catch (IOException e) {
            // Any unzip failure, including an entry rejected for its path, is logged with the file
            // name and temp path, and the user sees a generic message.
            AnalyticsLogger.getInstance().logImportError("Package - " + e.getClass().getName());
            Crashlytics.setString("name", fileName);
            Crashlytics.setString("unzip path", tempDir);
            Crashlytics.logException(e);
            showError("Error during import");
            e.printStackTrace();
            return;
        }

        // From here on no byte count is available, so the remaining steps show indeterminate
        // progress.
        showIndeterminateProgress();

        final String xml = findInfoFile(tempDir);

        // "false" can never be a real match, because a match always ends with ".canomappinfo".
        if (xml.equals("false")) {
            AnalyticsLogger.getInstance().logImportError("Package - xml file missing");
            showError("Error during import");
            return;
        }

        // Any exception from parsing, not only IOException, counts as a failed import.
        try {
            braderix = BraderixXmlWriter.read(tempDir + xml);
        } catch (Exception e) {
            AnalyticsLogger.getInstance().logImportError("Package - " + e.getClass().getName());
            Crashlytics.logException(e);
            e.printStackTrace();
            showError("Error during import");
            return;
        }

        final String rootDir = rootFolder.getRecordDirectory();
        // The title is made unique first, so the new directory name below is the same as the final
        // title.
        braderix.setTitle(uniqueName(rootDir, braderix.getTitle(), 1));
        braderix.setDirectory(rootDir + braderix.getTitle() + File.separator);
        braderix.setDate(new Date());

        // This runs before any file is created or moved under the record directory. It rejects
        // record or picture names such as "../x.jpg" that would resolve outside the temp or target
        // folder.
        if (!hasValidPaths(rootDir, tempDir)) {
            AnalyticsLogger.getInstance().logImportError("Package - invalid file path");
            showError("Error during import");
            return;
        }

        // The directory must exist before createNewFile can make the marker file inside it.
        ensureDirectory();
        createNoMediaFile();

        // Moving the record is the only file step whose failure stops the import.
        if (!renameRecordFile(tempDir)) {
            showError("Error during import");
            return;
        }

        // moveFile ignores the result of renameTo, so a picture that is missing from the package
        // does not stop the import.
        for (Item i : braderix.getItems()) {
            if (i instanceof Picture) moveFile(tempDir, i.getContent());
        }

        // The field is replaced with what the repository returns, and that instance is what the
        // listener receives.
        braderix = repository.saveBraderixWithItems(braderix);

        // Only the info file is deleted by name. File.delete fails on a folder that is not empty,
        // so the temp folder stays if any other files are left in it.
        new File(tempDir + xml).delete();
        new File(tempDir).delete();

        mainThread.post(() -> {
            callback.hideProgress();
            callback.onBraderixImported(braderix);
        });

    }

    void resetProgress() {
        mainThread.post(() -> {
            callback.setIndeterminate(false);
            callback.setProgress(0);
        });
    }

    void showIndeterminateProgress() {
        mainThread.post(() -> callback.setIndeterminate(true));
    }

    /**
     * Returns the first match in listFiles order, which the platform does not define. A package
     * with two info files can therefore yield either one.
     */
    private String findInfoFile(String dirPath) {
        final File dir = new File(dirPath);
        File[] content = dir.listFiles();
        for (File f : content) {
            if (f.toString().endsWith(".canomappinfo")) {
                return f.getName();
            }
        }
        return "false";
    }

    private boolean pathExists(String name) { return repository.findBraderixByTitle(name) != null; }

    /**
     * There are three checks for the record (directory under the root, source under the temp
     * folder, destination under the directory) and two for each picture (source and destination).
     */
    private boolean hasValidPaths(String rootDir, String tempDir) {
        final String directory = braderix.getDirectory();
        if (!isInside(rootDir, new File(directory))
                || !isInside(tempDir, new File(tempDir + File.separator + braderix.getRecordFileName()))
                || !isInside(directory, new File(directory + braderix.getTitle() + getFileExtension()))) {
            return false;
        }
        for (Item i : braderix.getItems()) {
            if (i instanceof Picture && (!isInside(tempDir, new File(tempDir + i.getContent()))
                    || !isInside(directory, new File(directory + i.getContent())))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Canonical paths resolve ".." and symlinks. The appended separator stops "/a/b" from counting
     * as a prefix of "/a/bc". An IOException counts as outside.
     */
    private boolean isInside(String directory, File file) {
        try {
            final String base = new File(directory).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    protected void showError(String msg) {
        mainThread.post(() -> callback.showError(msg));
    }

    private boolean renameRecordFile(String tempDir) {
        File file = new File(tempDir + File.separator + braderix.getRecordFileName());
        // The record keeps its original extension but takes the new title as its base name. A
        // record that cannot be moved, missing from the package for one, fails the import.
        File destination = new File(braderix.getDirectory() + braderix.getTitle() + getFileExtension());
        if (!file.renameTo(destination)) return false;
        braderix.setRecordFileName(braderix.getTitle() + getFileExtension());
        return true;
    }

    void notifyStarted(final String fileName) {
        // With a null name, nothing is posted and the import goes on.
        if (fileName == null) return;
        mainThread.post(() -> callback.showStatus(fileName));
    }

    private void unzip(InputStream source, String toDirectory) throws IOException {
        // Closing the zip stream closes the source too, also when an entry fails.
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(source))) {
            ZipEntry entry;
            int count;
            byte data[] = new byte[4096];
            // Counts bytes across all entries, so progress is measured against the size of the
            // whole package.
            double progress = 0;
            final String targetPath = new File(toDirectory).getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                // Directory entries are skipped and no subfolders are created. An entry such as
                // "pics/a.jpg" makes FileOutputStream throw, which fails the whole unzip.
                if (entry.isDirectory()) continue;
                File target = new File(toDirectory + entry.getName());
                // Reject entries that would be written outside the target directory
                if (!target.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                // The try-with-resources on dest also closes fos when the entry has been written.
                FileOutputStream fos = new FileOutputStream(target);
                try (BufferedOutputStream dest = new BufferedOutputStream(fos)) {
                    while ((count = in.read(data)) != -1) {
                        dest.write(data, 0, count);
                        progress += count;
                        // Posts once for every chunk of up to 4096 bytes read.
                        publishProgress(progress);
                    }
                    in.closeEntry();
                }
            }
        }
    }

    private void moveFile(String tempDir, String fileName) {
        File file = new File(tempDir + fileName);
        // The return value of renameTo is ignored on purpose, so a failed move goes unreported.
        file.renameTo(new File(braderix.getDirectory() + fileName));
    }

    void publishProgress(double progress) {
        // The arithmetic is done in double, so large sizes do not overflow. Example: 2048 bytes
        // read of 8192 gives 25.
        mainThread.post(() -> callback.setProgress((int) (progress * 100 / totalSize)));
    }

}
