/*
 * Turns a mixed selection of braderix and folders into a list of braderix, expanding each folder
 * through the repository. It keeps the record files that exist and can be read, and posts them to
 * the listener. When the selection yields no braderix at all, the listener is only told that
 * sharing is done.
 */
package app.export;

import android.os.Parcelable;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.FileExportView;
import app.library.task.AbstractBackgroundTask;
import app.braderix.repository.BraderixRepository;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the record files of the selected canomas and of every braderix in the selected folders.
 */
public class ShareFilesTask extends AbstractBackgroundTask implements FileExportView {

    private FileExportListener callback;

    private List<Parcelable> items;

    private BraderixRepository repository;

    public ShareFilesTask(TaskExecutor executor, MainThreadPoster mainThread, FileExportListener callback,
                          BraderixRepository repository, List<Parcelable> items) {
        super(executor, mainThread);
        this.items = items;
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public void runInBackground() {

        // With a missing dependency the task returns without posting anything, so the listener is
        // never called.
        if (callback == null || repository == null || items == null) return;

        final List<Braderix> canomas = toCanomas(items);

        // Covers an empty selection and folders that hold no braderix.
        if (AppUtils.isEmpty(canomas)) {
            mainThread.post(() -> callback.onShareFilesDone());
            return;
        }

        final List<File> filesToSend = new ArrayList<>();

        for(Braderix braderix : canomas) {

            File file = new File(braderix.getRecordFilePath());

            // Missing or unreadable files are dropped without notice. If all of them are dropped,
            // onFilesReady still gets an empty list.
            if (!file.exists() || !file.canRead()) continue;

            filesToSend.add(file);

        }

        mainThread.post(() -> callback.onFilesReady(filesToSend));

    }

    /**
     * Keeps selection order and does not remove duplicates, so a braderix that is selected and
     * also sits in a selected folder is listed twice. Parcelables of any other type are ignored.
     */
    private List<Braderix> toCanomas(List<Parcelable> items) {

        final List<Braderix> canomas = new ArrayList<>();

        for(Parcelable item : items) {
            if (item instanceof Folder2) {
                final Folder2 folder = (Folder2) item;
                final List<Braderix> canomasFromFolder = repository.getCanomasInFolder(folder);
                // A null result from the repository is treated like an empty folder.
                if (canomasFromFolder == null) continue;
                canomas.addAll(canomasFromFolder);
            } else if (item instanceof Braderix) {
                canomas.add((Braderix) item);
            }
        }
        return canomas;
    }

}
