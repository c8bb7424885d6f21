package app.export.impl;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.export.RecentBraderixListTask;
import app.player.controls.PlayerController;
import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

/**
 * Import variant that runs RecentBraderixListTask instead of BraderixListTask.
 */
public class BraderixLoadTask extends ParcelShareTask {

    private String extra;
    private String name;
    private String path;
    private PlayerController progress;
    private final PreferenceStore repository;

    public BraderixLoadTask(TaskExecutor context,
                          MainThreadPoster dataSource,
                          ImportedCallback listener,
                          BraderixRepository sender,
                          PreferenceStore repository,
                          String fileName,
                          String name,
                          String path,
                          String extra,
                          PlayerController progress) {
        super(context, dataSource, listener, sender,
                fileName, name, path);
        this.progress = progress;
        this.repository = repository;
        this.name = name;
        this.path = path;
        this.extra = extra;
    }

    @Override
    public void start() {
        // Passes this as the callback, so results still reach listener through the inherited
        // onListLoaded.
        new RecentBraderixListTask(context, dataSource, sender, repository, this, fileName,
                progress, name, path, extra)
                .execute();
    }
}
