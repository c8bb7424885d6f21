package app.export;

import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixMenuView;
import app.library.task.AbstractBackgroundTask;
import app.braderix.repository.BraderixRepository;
import app.braderix.preferences.PreferenceStore;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.io.File;

/**
 * Renames either a Braderix, which covers its title, record file and directory, or a Folder2, which
 * covers only its name.
 */
public class RenameBraderixTask extends AbstractBackgroundTask implements BraderixMenuView {

    private BraderixMenuListener callback;

    private BraderixRepository repository;

    private Parcelable item;

    private PreferenceStore preferences;

    private String newName;

    private long id;

    public RenameBraderixTask(TaskExecutor executor, MainThreadPoster mainThread, BraderixMenuListener callback, PreferenceStore preferences,
                            BraderixRepository repository, Parcelable item, String newName, long id) {
        super(executor, mainThread);
        this.callback = callback;
        this.repository = repository;
        this.item = item;
        this.preferences = preferences;
        this.newName = newName;
        this.id = id;
    }

    /**
     * Cuts at the last dot, so "talk.v2.m4a" gives "talk.v2"; a name with no dot throws.
     */
    private String getBaseName(Braderix braderix) { return braderix.getRecordFileName().substring(0, braderix.getRecordFileName().lastIndexOf(".")); }

    @Override
    public void runInBackground() {

        if (callback == null || repository == null || item == null) throw new IllegalStateException("Parameters cannot be null!");

        // Trimming comes first, so an all-blank name counts as empty, and " Talk " matches the
        // title "Talk".
        newName = newName.trim();

        if (AppUtils.isEmpty(newName)) {
            mainThread.post(() -> callback.onLoaded());
            return;
        }

        if (item instanceof Braderix) {

            final Braderix braderix = (Braderix) item;

            // An unchanged title is reported as renamed without touching disk or the repository.
            if (braderix.getTitle().equals(newName)) {
                mainThread.post(() -> callback.onBraderixShared(braderix));
                return;
            }

            if (!AppUtils.fileExists(braderix.getRecordFilePath())) {
                mainThread.post(() -> callback.onTimeout());
                return;
            }

            final String rootFolderPath = preferences.getRecordDirectory();

            // A name is taken if another braderix has it or if a file or folder with it already
            // exists under the root folder.
            if (repository.hasBraderixWithTitle(newName) || AppUtils.fileExists(rootFolderPath + newName)) {
                mainThread.post(() -> callback.onSaved());
                return;
            }

            final String oldTitle = braderix.getTitle();
            braderix.setTitle(newName);

            // Files and paths change only when the record's base name differs from the new title.
            if (!getBaseName(braderix).equals(braderix.getTitle())) {
                // renameFiles reads the old record and directory paths, so it must run before
                // updatePaths overwrites them. A rename that fails keeps the old title and paths.
                if (!renameFiles(rootFolderPath, braderix)) {
                    braderix.setTitle(oldTitle);
                    mainThread.post(() -> callback.onTimeout());
                    return;
                }
                updatePaths(rootFolderPath, braderix);
            }
            repository.saveBraderix(braderix);

            if (isCurrentBraderix()) {
                mainThread.post(() -> callback.onBraderixReady(braderix));
            } else {
                mainThread.post(() -> callback.onBraderixShared(braderix));
            }
        } else if (item instanceof Folder2) {
            final Folder2 folder = (Folder2) item;

            if (folder.getName().equals(newName)) {
                mainThread.post(() -> callback.onBraderixLoaded(folder));
                return;
            }

            // The existence check uses the new name, and the folder is renamed and saved only when
            // no folder has that name yet.
            if (!repository.folderExists(newName)) {
                folder.setName(newName);
                repository.saveFolder(folder);
                mainThread.post(() -> callback.onBraderixLoaded(folder));
            } else {
                mainThread.post(() -> callback.onCancelled());
            }
        }
    }

    private File recordFile(Braderix braderix) { return new File(braderix.getRecordFilePath()); }

    private File directoryFile(Braderix braderix) { return new File(braderix.getDirectory()); }

    /**
     * Takes everything from the last dot, so "talk.v2.m4a" gives ".m4a".
     */
    private String getExtension(Braderix braderix) {
        String recFileName = braderix.getRecordFileName();
        return recFileName.substring(recFileName.lastIndexOf("."));
    }


    private boolean isCurrentBraderix() { return ((Braderix) item).getId() == id; }

    private boolean renameFiles(String rootFolderPath, Braderix braderix) {
        // The record is renamed inside its current directory first, and then that whole directory
        // is moved to the new name. If the directory cannot be moved, the record gets its old name
        // back.
        File renamedRecord = new File(directoryFile(braderix) + File.separator + braderix.getTitle() + getExtension(braderix));
        if (!recordFile(braderix).renameTo(renamedRecord)) return false;
        if (directoryFile(braderix).renameTo(new File(rootFolderPath + braderix.getTitle()))) return true;
        renamedRecord.renameTo(recordFile(braderix));
        return false;
    }

    private void updatePaths(String rootFolderPath, Braderix braderix) {
        braderix.setRecordFileName(braderix.getTitle() + getExtension(braderix));
        braderix.setDirectory(rootFolderPath + braderix.getTitle() + File.separator);
    }
}
