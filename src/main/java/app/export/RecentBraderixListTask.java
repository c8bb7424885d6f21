package app.export;

import android.os.Parcelable;

import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.ListLoadCallback;
import app.player.controls.PlayerController;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.BraderixRef;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the recent list in this order: the current or last braderix, then named folders, then
 * canomas fetched by the empty folder name. Each group has its own header.
 */
public class RecentBraderixListTask extends BraderixListTask {
    private PlayerController playerController;
    private PreferenceStore preferences;
    private String currentTitle;


    public RecentBraderixListTask(TaskExecutor taskExecutor, MainThreadPoster mainThread,
                                BraderixRepository fileStore, PreferenceStore preferences,
                                ListLoadCallback.ListCallbackListener resultListener, String fileNamePath, PlayerController playerController,
                                String title, String emptyMessage, String currentTitle) {
        super(taskExecutor, mainThread, fileStore, resultListener, fileNamePath, title, emptyMessage);
        this.playerController = playerController;
        this.preferences = preferences;
        this.currentTitle = currentTitle;
    }

    /**
     * Example: a current braderix, two folders and no loose canomas give the ref, the currentTitle
     * header, the two folders and the footer. Any non-empty list gets the footer, even one holding
     * only the current entry.
     */
    private List<Parcelable> buildList(List<Folder2> folders, List<Braderix> canomas) {

        List<Parcelable> itemList = new ArrayList<>();

        //add currently playing braderix if any or last braderix played
        addCurrentBraderix(itemList);

        if (!AppUtils.isEmpty(folders)) {
            itemList.add(new AbstractListFragment.ParcelableString(currentTitle));
            itemList.addAll(folders);
        }

        if (!AppUtils.isEmpty(canomas)) {
            itemList.add(new AbstractListFragment.ParcelableString(title));
            itemList.addAll(canomas);
        }
        if (!AppUtils.isEmpty(itemList)) {
            itemList.add(new AbstractListFragment.ParcelableString("list_footer"));
        }
        return itemList;
    }

    private void addCurrentBraderix(List<Parcelable> itemList) {
        // While playing, getCurrentBraderixId gives the id of the braderix open in the player (MainActivity
        // keeps it). If that lookup throws, the id saved in preferences is tried instead, still
        // marked current.
        if (playerController.isPlaying()) {
            long lastPlayedId = playerController.getCurrentBraderixId();
            try {
                Braderix lastCano = fileStore.getBraderix(lastPlayedId);
                // A lookup that returns null adds nothing and does not fall back.
                if (lastCano == null) return;
                itemList.add(new BraderixRef(lastCano, "current"));
            } catch (Exception ex) {
                Braderix braderix = findLastBraderix();
                if (braderix == null) return;
                itemList.add(new BraderixRef(braderix, "current"));
            }
        } else {
            Braderix last = findLastBraderix();
            if (last == null) return;
            itemList.add(new BraderixRef(last, "last"));
        }
    }

    private Braderix findLastBraderix() {
        long id = preferences.getCurrentBraderixId();
        // Any id below 0 is treated as no saved braderix.
        if (id > -1) {
            return fileStore.getBraderix(id);
        }
        return null;
    }

    /**
     * Replaces the parent's folder query, so fileName goes unused here, yet runInBackground still
     * requires it to be non-null.
     */
    @Override
    protected List<Parcelable> loadItems() {
        List<Braderix> canomas = this.fileStore.getCanomasByFolderName("");
        List<Folder2> folders = this.fileStore.getNamedFolders();
        return buildList(folders, canomas);
    }

}
