/*
 * Loads the braderixes of one folder for a list screen. loadItems fetches them by folder name and
 * frames a non-empty result with the title header and a "list_footer" entry. markExisting then
 * flags each braderix by whether its files exist, and an empty result becomes a single
 * emptyMessage entry. The list reaches resultListener through ListResultPoster, and subclasses can
 * override loadItems while reusing the rest.
 */
package app.export;

import android.os.Parcelable;

import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.library.view.ListLoadCallback;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * list braderix in the chosen folder
 */
public class BraderixListTask extends AbstractBackgroundTask implements ListLoadCallback {
    /**
     * Protected so subclasses that override loadItems can query the repository and use the header
     * title.
     */
    protected BraderixRepository fileStore;
    protected String title;
    private String fileName, emptyMessage;

    /**
     * Package-private so ListResultPoster can deliver to it.
     */
    ListCallbackListener resultListener;

    public BraderixListTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixRepository fileStore, ListCallbackListener resultListener, String fileNamePath, String title, String emptyMessage) {
        super(taskExecutor, mainThread);
        this.fileName = fileNamePath;
        this.fileStore = fileStore;
        this.resultListener = resultListener;
        this.title = title;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public void runInBackground() {
        // If any input is null, the run ends without calling the listener.
        if (fileStore == null || resultListener == null || title == null || emptyMessage == null || fileName == null)
            return;

        List<Parcelable> itemList = loadItems();

        markExisting(itemList);

        // With the base loadItems, which frames only non-empty results, an empty list here means
        // no braderix was found for the folder name.
        if (itemList.isEmpty()) itemList.add(new AbstractListFragment.ParcelableString(emptyMessage));
        mainThread.post(new ListResultPoster(this, itemList));
    }

    protected List<Parcelable> loadItems() {
        // Copied into a new ArrayList so the header and footer can be inserted.
        List<Parcelable> passedItems = new ArrayList<>(this.fileStore.getCanomasByFolderName(fileName));
        if (!AppUtils.isEmpty(passedItems)) {
            passedItems.add(0, new AbstractListFragment.ParcelableString(title));
            passedItems.add(new AbstractListFragment.ParcelableString("list_footer"));
        }
        return passedItems;
    }

    private void markExisting(List<Parcelable> itemList) {
        for (Parcelable item : itemList) {
            if (item instanceof Braderix) {
                Braderix braderix = (Braderix) item;
                // A braderix counts as existing only when both its directory and its record file
                // exist.
                braderix.setExists(AppUtils.fileExists(braderix.getDirectory()) && AppUtils.fileExists(braderix.getRecordFilePath()));
            }
        }
    }

}
