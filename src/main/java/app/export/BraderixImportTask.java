/*
 * Removes the given braderixes and folders from disk and from the repository. runInBackground
 * walks sourceItems in order: each braderix has its files deleted and its record removed, and each
 * folder has every braderix in it removed the same way before the folder itself is deleted.
 * Removed items collect in resultItems, which ImportDonePoster hands to the listener's
 * onImportComplete once the loop ends.
 */
package app.export;

import android.os.Parcelable;

import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.library.view.BraderixListView;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BraderixImportTask extends AbstractBackgroundTask implements BraderixListView {
    private BraderixRepository store;
    private long folderId;
    BraderixListListener listener;
    private List<Parcelable> sourceItems;
    /**
     * Package-private so ImportDonePoster can read it; runInBackground replaces it at the start of
     * each run.
     */
    List<Parcelable> resultItems;

    public BraderixImportTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixListListener
            listener, BraderixRepository store, List<Parcelable> items, long folderId) {

        super(taskExecutor, mainThread);
        this.sourceItems = items;
        this.store = store;
        this.listener = listener;
        this.folderId = folderId;
    }


    /**
     * Only plain files are deleted. The first file's parent is treated as the braderix directory:
     * its .nomedia marker is removed and the directory is deleted once empty.
     */
    private static void deleteFiles(List<File> files) {
        if (files == null) return;
        for (File file : files) {
            // Directories in the list are skipped, so a non-empty subdirectory keeps the parent
            // from being removed below.
            if (!file.isDirectory()) file.delete();
        }
        if (files.size() > 0) {
            File parent = new File(files.get(0).getParent());
            File noMedia = new File(parent + File.separator + ".nomedia");
            noMedia.delete();
            // The parent is deleted only when nothing is left in it after the file and marker
            // deletions.
            if (parent.exists() && parent.listFiles().length == 0) parent.delete();
        }
    }

    @Override
    public void runInBackground() {

        this.resultItems = new ArrayList<>();

        for (Parcelable item : sourceItems) {
            if (item instanceof Braderix) {
                Braderix braderix = (Braderix) item;
                // The repository record is removed even when deleteOldFiles found no record file
                // and deleted nothing.
                deleteOldFiles(braderix);
                store.deleteBraderix(braderix);
                resultItems.add(braderix);
                // Compared with the braderix id; a match is reported at once, before the whole run
                // completes.
                if (braderix.getId() == this.folderId) {
                    mainThread.post(() -> listener.onBraderixImported(braderix));
                }
            } else if (item instanceof Folder2) {
                Folder2 folder = (Folder2) item;
                // Braderixes in the folder are removed before the folder and are added to
                // resultItems ahead of it.
                List<Braderix> canomas = store.getCanomasInFolder(folder);
                for (Braderix braderix : canomas) {
                    deleteOldFiles(braderix);
                    store.deleteBraderix(braderix);
                    resultItems.add(braderix);
                }
                resultItems.add(folder);
                store.deleteFolder(folder);
            }
        }

        // Posted after every item is handled, so onImportComplete sees the full list.
        mainThread.post(new ImportDonePoster(this));
    }

    private boolean deleteOldFiles(Braderix braderix) {
        // If the record file is already gone, none of the braderix's other files are deleted
        // either.
        if (!AppUtils.fileExists(braderix.getRecordFilePath())) {
            return false;
        }
        List<File> existingFiles = store.getBraderixFiles(braderix);
        deleteFiles(existingFiles);
        return true;
    }

}
