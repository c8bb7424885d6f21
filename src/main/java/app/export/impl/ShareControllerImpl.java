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
 * Runs MoveCanomasTask for files and braderix, then signals ShareDoneListener when the move
 * finishes.
 */
public class ShareControllerImpl extends BaseTask implements ShareController, MessageView.MessageListener {

    private BraderixRepository sender;
    private ShareDoneListener callback;
    private List<Braderix> files;
    private Folder2 braderix;

    public ShareControllerImpl(TaskExecutor context, MainThreadPoster dataSource, BraderixRepository sender,
                               ShareDoneListener callback,
                               List<Braderix> files, Folder2 braderix) {
        super(context, dataSource);
        this.callback = callback;
        this.braderix = braderix;
        this.sender = sender;
        this.files = files;
    }

    @Override
    public void onDismissed() {
        callback.onShareDone();
    }

    @Override
    public void share() {
        // Creates a new task per call.
        new MoveCanomasTask(context, dataSource, sender, this, files, braderix)
                .execute();
    }
}
