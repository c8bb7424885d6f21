/*
 * Imports one incoming audio source as a new braderix. runInBackground checks free space and the
 * mime type, derives a title under the root folder's record directory, creates a directory of that
 * name with a .nomedia marker, copies the stream into it, reads the duration and saves the
 * braderix with the repository. Outcomes reach the ImportListener only through runnables posted to
 * mainThread, and a failure after progress starts is logged to Crashlytics with the source details
 * before an error is shown.
 */
package app.export;

import app.analytics.AnalyticsLogger;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ImportView;
import app.util.AppUtils;
import app.util.FileUtils;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/*
    save audio file to braderix
*/
public class AudioImportTask extends PackageImportTask {

    /**
     * Set on every braderix this task builds.
     */
    private Folder2 folder;

    /**
     * existingFolder is kept and set on the braderix in buildBraderix.
     */
    public AudioImportTask(TaskExecutor taskExecutor, MainThreadPoster mainThread,
                           BraderixRepository store, PreferenceStore preferences, ImportView.ImportListener callback,
                           Folder2 existingFolder, IntentFile source) {

        super(taskExecutor, mainThread, store, preferences, callback, "", source);
        this.folder = existingFolder;
    }

    /*
        <path>/<braderix title> structure
    */
    private void makeDirectory(String directory) {
        File braderixDirectory = new File(directory);
        // The boolean result of mkdirs is not checked; a directory that could not be made shows up
        // when the .nomedia file or the copy throws, inside runInBackground's catch.
        braderixDirectory.mkdirs();
    }


    private void createNoMediaFile(String directory) throws IOException {
        // directory is expected to end with a separator, which runInBackground's targetDirectory
        // does; the .nomedia marker keeps Android's media scanner from indexing the folder.
        File noMedia = new File(directory + ".nomedia");
        // createNewFile returns false without throwing if the marker already exists.
        noMedia.createNewFile();
    }


    @Override
    public void runInBackground() {
        // A null source ends the run with no callback at all.
        if (source == null) return;

        requiredSpace = source.getSize();
        // Free space must be at least 1.3 times the source size: a 10 MB source needs 13 MB
        // available, in the units getAvailableSpace uses.
        if (AppUtils.getAvailableSpace() < (requiredSpace * 1.3)) {
            AnalyticsLogger.getInstance().logImportError("Audio - Not enough space");
            mainThread.post(() -> callback.onInsufficientSpace());
            return;
        }

        // The space check comes first, so a non-audio file that is too large is reported as
        // insufficient space. Only mime types starting with "audio", such as audio/mpeg, pass.
        if (!source.getMimeType().startsWith("audio")) {
            mainThread.post(() -> callback.showError("File is not an audio file."));
            return;
        }

        Braderix braderix;
        String name = source.getName();
        String targetDirectory = "";
        String title = "";
        String extension;

        showIndeterminateProgress();
        notifyStarted(name);

        try {
            // getName keeps only the last path segment, so "music/song.mp3" gives the base name
            // "song".
            String baseName = stripExtension(new File(name).getName());

            // resolveExtension throws IllegalStateException for unknown extensions, which the
            // catch below handles like any other failure.
            extension = resolveExtension(name, source.getMimeType());

            // The title returned by uniqueName, called with counter 1, becomes the directory name
            // and, with the extension added, the record file name.
            title = uniqueName(rootFolder.getRecordDirectory(), baseName, 1);
            targetDirectory = rootFolder.getRecordDirectory() + title + File.separator;
            // Canonical paths reject titles that leave the record directory: a title of ".."
            // resolves to its parent and an empty title to the record directory itself, and
            // neither starts with the record directory plus a separator.
            if (!isInsideDirectory(rootFolder.getRecordDirectory(), targetDirectory)) {
                throw new IOException("Invalid file name.");
            }

            // The directory must exist before the marker and the copy are written into it.
            makeDirectory(targetDirectory);
            createNoMediaFile(targetDirectory);

            braderix = buildBraderix(targetDirectory, title, extension);

            // The target path is the directory plus title plus extension, as set in buildBraderix.
            FileUtils.copyStream(source.getStream(), new FileOutputStream(braderix.getDirectory() + braderix.getRecordFileName()));

            // The duration is read from the copied file, so this must follow the copy.
            braderix.setDurationInMilis(AppUtils.getDurationMillis(braderix).intValue());
            final Braderix saveData = repository.saveBraderixWithItems(braderix);
            // Both callbacks share one posted runnable, so the progress is hidden before the
            // import is reported.
            mainThread.post(() -> {
                callback.hideProgress();
                callback.onBraderixImported(saveData);
            });
        } catch (Exception ex) {
            // title and targetDirectory are still empty here if the failure came before they were
            // set.
            reportImportError(ex, source, title, targetDirectory);
            showError("Error while importing audio.");
        }
    }

    private String stripExtension(String name) {
        // Only the last dot counts: "a.b.mp3" gives "a.b", a name with no dot is returned whole,
        // and ".opus" gives an empty string.
        int index = name.lastIndexOf(".");
        return index == -1 ? name : name.substring(0, index);
    }

    private boolean isInsideDirectory(String baseDirectory, String directory) throws IOException {
        String base = new File(baseDirectory).getCanonicalPath();
        // The trailing separator stops a sibling such as "/rec2" from passing as inside "/rec".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return new File(directory).getCanonicalPath().startsWith(prefix);
    }

    /**
     * The lookup is exact, case sensitive and includes the leading dot: ".mp3" passes, while
     * ".MP3" and "mp3" do not.
     */
    private boolean isSupportedExtension(String ext) {
        Set<String> extensions = new HashSet<>();
        extensions.add(".pcm");
        extensions.add(".wav");
        extensions.add(".aiff");
        extensions.add(".flac");
        extensions.add(".mp3");
        extensions.add(".aac");
        extensions.add(".ogg");
        extensions.add(".wma");
        extensions.add(".m4a");
        extensions.add(".3gp");
        extensions.add(".opus");
        return extensions.contains(ext);
    }


    /**
     * Builds an unsaved braderix with no items; runInBackground fills in the duration after the
     * copy.
     */
    private Braderix buildBraderix(String targetDirectory, String name, String extension) {
        Braderix braderix = new Braderix();
        braderix.setTitle(name);
        braderix.setDate(new Date());
        braderix.setDirectory(targetDirectory);
        braderix.setRecordFileName(name + extension);
        braderix.setItems(new ArrayList<>());
        braderix.setFolder(folder);
        return braderix;
    }

    /**
     * The keys are set before logException so the logged report carries them; the target path
     * entry also records whether that path exists.
     */
    private void reportImportError(Exception ex, IntentFile source, String title, String targetDirectory) {
        Crashlytics.setString("source file name", source.getName());
        Crashlytics.setLong("source size", source.getSize());
        Crashlytics.setString("source mime type", source.getMimeType());
        Crashlytics.setString("generated title", title);
        Crashlytics.setString("target path", targetDirectory + " - " + AppUtils.fileExists(targetDirectory));

        Crashlytics.logException(ex);
    }

    private String resolveExtension(String name, String type) {

        // A name with no dot falls back to the mime type map; a name with a dot must end in a
        // supported extension, so "voice" of a mapped type gets the mapped value while "song.xyz"
        // throws.
        int index = name.lastIndexOf(".");
        if (index == -1) {
            if (FileUtils.mimeExtensions.get(type) != null) {
                return FileUtils.mimeExtensions.get(type);
            } else {
                throw new IllegalStateException("Extension could not be identified.");
            }
        }

        String ext = name.substring(index);
        if (!isSupportedExtension(ext)) {
            throw new IllegalStateException("Extension could not be identified.");
        }

        return ext;
    }

}
