/*
 * Moves a list of Braderix items into a folder through MoveCanomasTask and reports completion. The
 * task receives this instance as its MessageListener, and the task's onDismissed call is what
 * ShareDoneListener receives as onShareDone.
 */
package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.MessageView;
import app.export.MoveCanomasTask;
import app.export.contract.ShareController;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.util.List;

/**
 * Runs MoveCanomasTask for canomas and folder, then signals ShareDoneListener when the move
 * finishes.
 */
public class ShareControllerImpl extends BaseTask implements ShareController, MessageView.MessageListener {

    private BraderixRepository repository;
    private ShareDoneListener callback;
    /**
     * This class keeps the caller's list reference and hands it, with folder, to every task it
     * starts.
     */
    private List<Braderix> canomas;
    private Folder2 folder;

    public ShareControllerImpl(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixRepository repository,
                               ShareDoneListener callback,
                               List<Braderix> canomas, Folder2 folder) {
        super(taskExecutor, mainThread);
        this.callback = callback;
        this.folder = folder;
        this.repository = repository;
        this.canomas = canomas;
    }

    @Override
    public void onDismissed() {
        // Dismissal is the only event relayed, and ShareDoneListener has no failure method.
        callback.onShareDone();
    }

    @Override
    public void share() {
        new MoveCanomasTask(taskExecutor, mainThread, repository, this, canomas, folder)
                .execute();
    }
}
