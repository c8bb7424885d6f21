/*
 * Sets the target folder on each domain braderix in the list and saves each one in list order
 * through the repository. After the loop it posts an OwnerRunnable, which tells the listener that
 * the move is done.
 */
package app.export;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.MessageView;
import app.library.task.AbstractBackgroundTask;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.util.List;

/**
 * Assigns each braderix to the target folder and saves them one by one.
 */
public class MoveCanomasTask extends AbstractBackgroundTask implements MessageView {

    private List<Braderix> canomas;

    private Folder2 folder;

    /**
     * Package-private so that OwnerRunnable, in the same package, can reach the listener.
     */
    MessageListener callback;

    private BraderixRepository repository;

    public MoveCanomasTask(TaskExecutor executor, MainThreadPoster mainThread, BraderixRepository repository, MessageListener callback, List<Braderix> canomas,
                           Folder2 folder) {
        super(executor, mainThread);
        this.callback = callback;
        this.folder = folder;
        this.repository = repository;
        this.canomas = canomas;
    }

    @Override
    public void runInBackground() {
        // An exception from a save ends the loop. The braderix saved before it stay saved, and the
        // dismissal is never posted.
        for (Braderix braderix : canomas) {
            braderix.setFolder(folder);
            repository.saveBraderix(braderix);
        }
        // This is posted only after every braderix has been saved.
        mainThread.post(new OwnerRunnable(this));
    }

}
