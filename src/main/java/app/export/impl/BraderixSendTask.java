package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixDetailView;
import app.export.BraderixDetailTask;
import app.export.contract.ShareStarter;
import app.export.base.BaseTask;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Folder2;

/**
 * Loads the detail for fileName and maps each outcome, success or failure, onto ShareCallback.
 */
public class BraderixSendTask extends BaseTask implements ShareStarter, BraderixDetailView.BraderixDetailListener {

    private ShareCallback callback;
    private BraderixRepository sender;
    private String fileName;

    public BraderixSendTask(TaskExecutor context,
                          MainThreadPoster dataSource,
                          ShareCallback callback,
                          BraderixRepository sender,
                          String fileName) {
        super(context, dataSource);
        this.callback = callback;
        this.sender = sender;
        this.fileName = fileName;
    }

    @Override
    public void onFolderSelected(Folder2 input) {
        callback.onShared(input);
    }

    @Override
    public void onDismiss() {
        callback.onShareFailed();
    }

    @Override
    public void requestShare() {
        // Creates a new task per call; repeated requests run independently.
        new BraderixDetailTask(context, dataSource, this, sender, fileName)
                .execute();
    }

}
