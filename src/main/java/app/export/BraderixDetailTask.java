/*
 * Creates a folder from a typed name. runInBackground trims the name. When the result is empty or
 * already exists in the repository, it posts BraderixEmptyPoster so the listener gets onDismiss;
 * otherwise it saves a new Folder2 and posts BraderixDetailPoster with the saved folder.
 */
package app.export;

import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.library.view.BraderixDetailView;

import com.elrivel.braderix.domain.model.Folder2;

public class BraderixDetailTask extends AbstractBackgroundTask implements BraderixDetailView {
    /**
     * Package-private so the poster runnables can reach it when they run.
     */
    BraderixDetailListener listener;

    private BraderixRepository fileStore;
    private String folderName;

    public BraderixDetailTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixDetailListener listener, BraderixRepository
            fileStore, String folderName) {

        super(taskExecutor, mainThread);
        this.listener = listener;
        this.folderName = folderName;
        this.fileStore = fileStore;
    }

    @Override
    public void runInBackground() {
        // Trimming turns " Work " into "Work" and a blank name into "", which the check below
        // rejects; folderExists is still queried for "".
        folderName = folderName.trim();
        boolean folderExists = fileStore.folderExists(folderName);
        if (folderName.length() < 1 || folderExists) {
            mainThread.post(new BraderixEmptyPoster(this));
        } else {
            Folder2 newFolder = new Folder2();
            newFolder.setName(folderName);
            Folder2 savedFolder = fileStore.saveFolder(newFolder);
            mainThread.post(new BraderixDetailPoster(this, savedFolder));
        }
    }

}
