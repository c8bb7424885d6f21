/*
 * Searches by the trimmed query twice, once for braderix by title and once for items by text, and
 * posts the outcome to the listener on the main thread. If both searches come back empty, the
 * listener is told to close the search. Otherwise the storage records are mapped to domain objects
 * and grouped in a map keyed by domain braderix, and the map is flattened into one list. Groups
 * appear in HashMap iteration order, not in search order.
 */
package app.export;

import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.view.BraderixSearchView;
import app.library.task.AbstractBackgroundTask;
import app.mobile.core.braderix.mapper.BraderixMapper;
import app.braderix.repository.BraderixRepository;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.storage.model.Braderix;
import com.elrivel.braderix.storage.model.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches braderix titles and item text, then groups the matching items under their braderix in one
 * flat list for display.
 */
public class ListItemsTask extends AbstractBackgroundTask implements BraderixSearchView {

    private BraderixSearchListener callback;

    private String name;

    private BraderixRepository repository;

    public ListItemsTask(TaskExecutor executor, MainThreadPoster mainThread, BraderixRepository repository,
                         BraderixSearchListener callback, String name) {
        super(executor, mainThread);
        this.callback = callback;
        // Trimmed once, at construction, so both searches use the same query; a null name throws
        // NullPointerException here, before the task is ever run.
        this.name = name.trim();
        this.repository = repository;
    }

    @Override
    public void runInBackground() {

        List<Braderix> canomasFound = repository.findCanomasByTitle(name);
        List<Item> itemsFound = repository.findItemsByText(name);

        // The task stops here only when both results are empty. If either search found something,
        // grouping goes ahead.
        if (isEmpty(canomasFound, itemsFound)) {
            mainThread.post(() -> callback.onSearchClosed());
            return;
        }

        // Keys are domain summaries, so a braderix found both by title and through an item shares a
        // group only if the two summaries are equal.
        Map<com.elrivel.braderix.domain.model.Braderix, List<com.elrivel.braderix.domain.model.item.Item>> groupMap = new HashMap<>();

        // A braderix matched by title gets a group even when none of its items match.
        for(Braderix c : canomasFound) {
            com.elrivel.braderix.domain.model.Braderix domainBraderix = BraderixMapper.toDomainBraderix(c);
            if (!groupMap.containsKey(domainBraderix)) groupMap.put(domainBraderix, new ArrayList<>());
        }

        for(Item i : itemsFound) {

            com.elrivel.braderix.domain.model.Braderix domainBraderix = BraderixMapper.toDomainBraderix(i.getBraderix());

            if (!groupMap.containsKey(domainBraderix)) groupMap.put(domainBraderix, new ArrayList<>());

            // If the stored type matches none of the four ordinals, domainItem stays null, and
            // that null is what the check below adds to the group.
            com.elrivel.braderix.domain.model.item.Item domainItem = null;

            // The stored type is an int compared against enum ordinals, so the stored numbers
            // depend on the declaration order of ItemType.
            if (i.getType() == ItemType.MARKER.ordinal()) {
                domainItem = BraderixMapper.toDomainItem(i, Marker.class);
            } else if (i.getType() == ItemType.NOTE.ordinal()) {
                domainItem = BraderixMapper.toDomainItem(i, Note.class);
            } else if (i.getType() == ItemType.PICTURE.ordinal()) {
                domainItem = BraderixMapper.toDomainItem(i, Picture.class);
            } else if (i.getType() == ItemType.PAUSE.ordinal()) {
                domainItem = BraderixMapper.toDomainItem(i, PauseItem.class);
            }

            // contains relies on the domain item's equals, so an item that the text search returns
            // twice is listed once in its group.
            if (!groupMap.get(domainBraderix).contains(domainItem)) groupMap.get(domainBraderix).add(domainItem);
        }

        List<Object> combinedList = new ArrayList<>();

        // Canomas with their matching items, groups separated by a divider marker
        for(Map.Entry<com.elrivel.braderix.domain.model.Braderix, List<com.elrivel.braderix.domain.model.item.Item>> entry : groupMap.entrySet()) {
            // The divider goes before every group except the first. With three groups the list
            // reads B1, its items, "DIVIDER", B2, its items, "DIVIDER", B3, its items.
            if (combinedList.size() > 0) combinedList.add("DIVIDER");
            combinedList.add(entry.getKey());
            combinedList.addAll(entry.getValue());
        }

        // The listener gets a mixed List<Object> of domain braderix, domain items and "DIVIDER"
        // strings, and must tell them apart by type.
        mainThread.post(() -> callback.onResults(combinedList));

    }

    private boolean isEmpty(List<Braderix> canomas, List<Item> items) {
        return AppUtils.isEmpty(canomas) && AppUtils.isEmpty(items);
    }

}
