/*
 * Copies a named file into a fixed folder on external storage through FileCopyTask and reports the
 * result to ExportCallback: a finished copy becomes onExportDone and a denied write becomes
 * onExportFailed.
 */
package app.export.impl;

import android.os.Environment;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.FileCopyView;
import app.export.FileCopyTask;
import app.export.contract.ExportController;
import app.export.base.BaseTask;

import java.io.File;

public class ExportTask extends BaseTask implements ExportController, FileCopyView.FileCopyListener {

    private ExportCallback callback;
    private String directory;
    private String fileName;

    public ExportTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, ExportCallback callback, String fileName) {
        super(taskExecutor, mainThread);
        this.callback = callback;
        // Built once here from the external storage root, a separator, DCIM, then a fixed
        // subfolder ending in a slash, so FileCopyTask receives a directory path that already ends
        // with a slash.
        directory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + "/Canomapp/";
        this.fileName = fileName;
    }

    @Override
    public void export() {
        // A new copy task is created on each call, always with the same directory and fileName.
        new FileCopyTask(taskExecutor, mainThread, this, directory, fileName)
                .execute();
    }

    @Override
    public void onCopyDone() {
        callback.onExportDone();
    }

    @Override
    public void onWriteDenied() {
        callback.onExportFailed();
    }

}
