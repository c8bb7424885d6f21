/*
 * Converts recordings, their items and their folders between the ActiveAndroid storage classes and
 * the domain classes. Methods that build storage objects treat a domain id of 0 as a new record;
 * for any other id they load the existing row with Model.load and then overwrite its fields.
 * Methods that build domain objects copy a storage id only when it is non-null. Item kinds are
 * stored as ItemType ordinals and are turned back into Marker, Note, Picture or PauseItem by
 * comparing against those ordinals.
 */
package app.mobile.core.braderix.mapper;

import com.activeandroid.Model;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.storage.model.Braderix;
import com.elrivel.braderix.storage.model.Folder;
import com.elrivel.braderix.storage.model.Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Converts between the storage models and the domain models.
 */
public class BraderixMapper {
    public static Braderix toStorageBraderix(com.elrivel.braderix.domain.model.Braderix braderix) {
        Braderix storedBraderix;
        // An id of 0 marks a domain recording that has never been stored, so a fresh row is built;
        // any other id must match a stored row.
        if (braderix.getId() == 0L) {
            storedBraderix = new Braderix();
        } else {
            storedBraderix = Model.load(Braderix.class, braderix.getId());
            // A stored row that no longer exists gives null rather than a new row, so callers must
            // check the result.
            if (storedBraderix == null) {
                return null;
            }
            // The existing item list is cleared and rebuilt below from the domain items, so items
            // dropped from the domain object are dropped from this list too.
            if (storedBraderix.getmItems() != null) {
                storedBraderix.getmItems().clear();
            }
        }
        storedBraderix.setDirectory(braderix.getDirectory());
        storedBraderix.setTitle(braderix.getTitle());
        storedBraderix.setRecordFileName(braderix.getRecordFileName());
        // creationTime takes the domain date's millis and date is rebuilt from it, so the two
        // agree: a domain date of t ms gives creationTime t and a new Date of t.
        storedBraderix.setCreationTime(braderix.getDate().getTime());
        storedBraderix.setDate(new Date(storedBraderix.getCreationTime()));
        storedBraderix.setDurationInMilis(braderix.getDurationInMilis());
        if (storedBraderix.getmItems() != null) {
            // Items are copied only when getmItems() is non-null. A record not yet saved passes
            // its current id, and toStorageItem leaves the braderix link unset when that id is null.
            storedBraderix.getmItems().addAll(toStorageItems(braderix.getItems(), storedBraderix.getId()));
        }
        // A null domain folder leaves a loaded row's folder link as it was.
        if (braderix.getFolder() != null) {
            storedBraderix.setFolder(toStorageFolder(braderix.getFolder()));
        }
        return storedBraderix;
    }

    public static List<Folder2> toDomainFolders(List<Folder> list) {
        List<Folder2> folders = new ArrayList<>(list.size());
        for (Folder folder : list) {
            folders.add(toDomainFolder(folder));
        }
        return folders;
    }

    /**
     * Items are not touched. The domain folder must be non-null, and the folder is loaded by id,
     * so its name is not written. Unlike toStorageBraderix, a missing row is not checked for null.
     */
    public static Braderix toStorageBraderixWithoutItems(com.elrivel.braderix.domain.model.Braderix braderix) {
        Braderix storedBraderix;
        if (braderix.getId() == 0L) {
            storedBraderix = new Braderix();
        } else {
            storedBraderix = Model.load(Braderix.class, braderix.getId());
        }
        storedBraderix.setDirectory(braderix.getDirectory());
        storedBraderix.setTitle(braderix.getTitle());
        storedBraderix.setRecordFileName(braderix.getRecordFileName());
        storedBraderix.setFolder(Model.load(Folder.class, braderix.getFolder().getId()));
        storedBraderix.setDate(braderix.getDate());
        storedBraderix.setDurationInMilis(braderix.getDurationInMilis());
        return storedBraderix;
    }

    public static com.elrivel.braderix.domain.model.Braderix toDomainBraderix(Braderix braderix) {
        com.elrivel.braderix.domain.model.Braderix domainBraderix = new com.elrivel.braderix.domain.model.Braderix();
        // Unsaved storage rows have a null id, and in that case the domain id keeps its default.
        if (braderix.getId() != null) {
            domainBraderix.setId(braderix.getId());
        }
        domainBraderix.setFolder(toDomainFolder(braderix.getFolder()));
        domainBraderix.setDurationInMilis(braderix.getDurationInMilis());
        domainBraderix.setDate(braderix.getDate());
        domainBraderix.setRecordFileName(braderix.getRecordFileName());
        domainBraderix.setDirectory(braderix.getDirectory());
        domainBraderix.setTitle(braderix.getTitle());
        for (Item item : braderix.getItems()) {
            // The stored type is compared with ItemType ordinals, the same values toStorageItem
            // writes. Reordering the ItemType constants therefore changes how stored items are
            // read, and a type that matches none of the four is skipped.
            if (item.getType() == ItemType.MARKER.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Marker.class));
                continue;
            }
            if (item.getType() == ItemType.NOTE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Note.class));
                continue;
            }
            if (item.getType() == ItemType.PICTURE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Picture.class));
                continue;
            }
            if (item.getType() == ItemType.PAUSE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, PauseItem.class));
            }
        }
        return domainBraderix;
    }

    public static Folder toStorageFolder(Folder2 folderInfo) {
        Folder folder;
        // An id of 0 gives a new folder; otherwise the stored folder is loaded and only its name
        // is overwritten.
        if (folderInfo.getId() == 0L) {
            folder = new Folder();
        } else {
            folder = Model.load(Folder.class, folderInfo.getId());
        }
        folder.setName(folderInfo.getName());
        return folder;
    }

    public static Folder2 toDomainFolder(Folder folder) {
        Folder2 folderInfo = new Folder2();
        // The id is copied only when the row has one; otherwise Folder2 keeps its own default.
        if (folder.getId() != null) {
            folderInfo.setId(folder.getId().longValue());
        }
        folderInfo.setName(folder.getName());
        return folderInfo;
    }

    /**
     * Uses an empty Folder2, takes the date from the creation millis and reads getmItems(). The
     * directory is not copied.
     */
    public static com.elrivel.braderix.domain.model.Braderix toDomainBraderixWithoutFolder(Braderix braderix) {
        com.elrivel.braderix.domain.model.Braderix domainBraderix = new com.elrivel.braderix.domain.model.Braderix();
        domainBraderix.setDurationInMilis(braderix.getDurationInMilis());
        if (braderix.getId() != null) {
            domainBraderix.setId(braderix.getId());
        }
        // A new empty Folder2 is set instead of mapping the stored folder, so no folder is read.
        domainBraderix.setFolder(new Folder2());
        domainBraderix.setDate(new Date(braderix.getCreationTime()));
        domainBraderix.setRecordFileName(braderix.getRecordFileName());
        domainBraderix.setTitle(braderix.getTitle());
        for (Item item : braderix.getmItems()) {
            if (item.getType() == ItemType.MARKER.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Marker.class));
                continue;
            }
            if (item.getType() == ItemType.NOTE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Note.class));
                continue;
            }
            if (item.getType() == ItemType.PICTURE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, Picture.class));
                continue;
            }
            if (item.getType() == ItemType.PAUSE.ordinal()) {
                domainBraderix.getItems().add(toDomainItem(item, PauseItem.class));
            }
        }
        return domainBraderix;
    }

    public static List<com.elrivel.braderix.domain.model.Braderix> toDomainCanomas(List<Braderix> list) {
        List<com.elrivel.braderix.domain.model.Braderix> canomas = new ArrayList<>(list.size());
        for (Braderix braderix : list) {
            canomas.add(toDomainBraderix(braderix));
        }
        return canomas;
    }

    public static <T extends com.elrivel.braderix.domain.model.item.Item, U extends Item> T toDomainItem(U item, Class<T> itemClass) {
        com.elrivel.braderix.domain.model.item.Item domainItem = null;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the trace is
            // printed and null is returned, and the two callers above add that null to the item
            // list.
            domainItem = itemClass.newInstance();
            if (item.getId() != null) {
                domainItem.setId(item.getId());
            }
            domainItem.setTitle(item.getTitle());
            domainItem.setPosition(item.getPosition());
            domainItem.setContent(item.getContent());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) domainItem;
    }

    public static Item toStorageItem(com.elrivel.braderix.domain.model.item.Item item, Long braderixId) {
        Item storedItem;
        // As with recordings, an id of 0 means a new item.
        if (item.getId() == 0L) {
            storedItem = new Item();
        } else {
            storedItem = Model.load(Item.class, item.getId());
            // Unlike toStorageBraderix, a stored item that no longer exists is replaced by a new
            // one instead of giving null.
            if (storedItem == null) {
                storedItem = new Item();
            }
        }
        storedItem.setPosition(item.getPosition());
        storedItem.setContent(item.getContent());
        storedItem.setTitle(item.getTitle());
        storedItem.setType(item.getType().ordinal());
        // Each call loads the recording row again by id. With a null id, a new item gets no link
        // and a loaded item keeps its previous one.
        if (braderixId != null) {
            storedItem.setBraderix(Model.load(Braderix.class, braderixId));
        }
        return storedItem;
    }

    /**
     * Builds one storage item per domain item, in the same order, all linked through the same
     * braderixId.
     */
    public static List<Item> toStorageItems(List<com.elrivel.braderix.domain.model.item.Item> list, Long braderixId) {
        List<Item> items = new ArrayList<>(list.size());
        for (com.elrivel.braderix.domain.model.item.Item item : list) {
            items.add(toStorageItem(item, braderixId));
        }
        return items;
    }
}
