/*
 * Persists braderixes, items and folders through ActiveAndroid, converting between domain and
 * storage models with BraderixMapper. Folders are matched by name, and the folder with an empty
 * name serves as the default. ensureDefaultFolder or getDefaultFolder caches that folder in a
 * static field that saveBraderixWithItems reads, so one of them must run before saving. Most
 * lookups return empty lists or null when nothing matches, but getFolderByName and
 * getDefaultFolder throw. Folder lists are sorted by name, ignoring case.
 */
package app.braderix.repository;

import app.mobile.core.braderix.mapper.BraderixMapper;
import app.util.AppUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.ItemType;
import com.elrivel.braderix.storage.model.Folder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BraderixRepositoryImpl implements BraderixRepository
{
   /**
    * Created on the first getInstance call and returned afterwards.
    */
   private static BraderixRepositoryImpl instance;
   /**
    * Static cache of the empty-named storage folder; it stays null until ensureDefaultFolder or
    * getDefaultFolder fills it.
    */
   private static Folder defaultFolder;

   private Comparator<String> caseInsensitiveComparator = new CaseInsensitiveComparator(this);
   /**
    * Sorts storage folders by name, ignoring case, for getAllFolders and getNamedFolders.
    */
   private Comparator<Folder> folderComparator = new FolderNameComparator(this);


   private BraderixRepositoryImpl() {
   }

   public static BraderixRepository getInstance()
   {
      if (instance == null)
      {
         instance = new BraderixRepositoryImpl();
      }
      return instance;
   }


   @Override
   public long saveItem(Item item, Braderix braderix) {
      // The item is linked by the braderix's id, so the braderix must already be saved.
      return BraderixMapper.toStorageItem(item, braderix.getId()).save();
   }

   @Override
   public void ensureDefaultFolder() {

      // The default folder is the row with an empty name. It is created only when missing, and the
      // result is cached for saveBraderixWithItems.
      Folder folder = new Select().from(Folder.class).where("name = ?", "").executeSingle();
      if (folder == null) {
         folder = new Folder();
         folder.save();
      }

      BraderixRepositoryImpl.defaultFolder = folder;
   }

   @Override
   public long saveBraderix(Braderix braderix) {
      // Writes only the braderix row; its items are not saved here.
      return BraderixMapper.toStorageBraderixWithoutItems(braderix).save();
   }

   @Override
   public Braderix saveBraderixWithItems(Braderix braderix) {

      com.elrivel.braderix.storage.model.Braderix storageBraderix =
            BraderixMapper.toStorageBraderix(braderix);
      // A braderix with no folder, or with a folder name that has no row, goes to the cached
      // default folder; if that cache is still null, the next line fails.
      if (storageBraderix.getFolder() == null || !folderExists(storageBraderix.getFolder().getName())) {
         storageBraderix.setFolder(defaultFolder);
      }
      // A folder mapped from the domain model may lack a database id, so the stored row with the
      // same name is loaded to link by id. Because folderExists has already passed,
      // getFolderByName finds it.
      if (storageBraderix.getFolder().getId() == null) {
         storageBraderix.setFolder(BraderixMapper.toStorageFolder(getFolderByName(storageBraderix.getFolder().getName())));
      }

      // The braderix is saved first because its new id becomes the foreign key of every item.
      long braderixId = storageBraderix.save();
      List<com.elrivel.braderix.storage.model.Item> items = BraderixMapper.
            toStorageItems(braderix.getItems(), braderixId);

      // Items are written in one transaction so they commit together. The braderix row is saved
      // outside it.
      ActiveAndroid.beginTransaction();
      for (com.elrivel.braderix.storage.model.Item item : items) {
         item.save();
      }
      ActiveAndroid.setTransactionSuccessful();
      ActiveAndroid.endTransaction();
      return BraderixMapper.toDomainBraderix( storageBraderix);
   }

   @Override
   public boolean folderExists(String folderName) {
      // True when at least one folder row has exactly this name; the empty name matches the
      // default folder.
      return !AppUtils.isEmpty(new Select().from(Folder.class).where("name = ?", folderName).execute());
   }

   @Override
   public Folder2 getFolderByName(String name) {

      Folder folder = new Select().from(Folder.class).where("name = ?", name).executeSingle();
      if (folder == null) {
         // A missing folder is an error here rather than an empty result, unlike the list lookups.
         throw new RuntimeException("Folder not found with title : " + name + " !");
      }
      return BraderixMapper.toDomainFolder(folder);
   }

   @Override
   public Folder2 saveFolder(Folder2 folder) {
      Folder storageFolder = BraderixMapper.toStorageFolder(folder);
      // Saving assigns the id that the returned domain folder carries.
      storageFolder.save();
      return BraderixMapper.toDomainFolder(storageFolder);
   }

   @Override
   public Folder2 getDefaultFolder() {

      if (defaultFolder == null) {
         // Falls back to a query when ensureDefaultFolder has not run, and caches the row it finds
         // for later calls.
         defaultFolder = new Select().from(Folder.class).where("name = ?", "").executeSingle();
      }
      if (defaultFolder == null) {
         // Thrown when no empty-named folder exists yet, which ensureDefaultFolder would create.
         throw new IllegalStateException("Default folder not found!");
      }
      return BraderixMapper.toDomainFolder(defaultFolder);
   }

   @Override
   public List<Braderix> getCanomasByFolderName(String name) {
      Folder folder = new Select().from(com.elrivel.braderix.storage.model.Folder.class).where("name = ?", name).executeSingle();

      if (folder == null) {
         return new ArrayList<>();
      }
      // Results come newest first by date; an unknown folder name gives an empty list rather than
      // an error.
      List<com.elrivel.braderix.storage.model.Braderix> canomas = new Select().from(com.elrivel.braderix.storage.model.Braderix.class).where("folder = ? ", folder.getId()).orderBy("date desc").execute();

      if (AppUtils.isEmpty(canomas)) {
         return new ArrayList<>();
      }
      return BraderixMapper.toDomainCanomas(canomas);
   }


   @Override
   public List<Braderix> getCanomasInFolder(Folder2 folder) {

      // Same query as getCanomasByFolderName, but by the domain folder's id, so no name lookup is
      // needed.
      List<com.elrivel.braderix.storage.model.Braderix> canomas = new Select().from(com.elrivel.braderix.storage.model.Braderix.class).where("folder = ? ", folder.getId()).orderBy("date desc").execute();

      if (AppUtils.isEmpty(canomas)) {
         return new ArrayList<>();
      }
      return BraderixMapper.toDomainCanomas(canomas);
   }


   @Override
   public void deleteBraderix(Braderix braderix) {
      com.elrivel.braderix.storage.model.Braderix storageBraderix =
            BraderixMapper.toStorageBraderix(braderix);
      // Returns quietly when the mapper gives no storage object.
      if (storageBraderix == null) {
         return;
      }
      storageBraderix.delete();
   }

   @Override
   public void deleteItem(Item item) {
      com.elrivel.braderix.storage.model.Item storageItem =
            BraderixMapper.toStorageItem(item, null);
      // An item that was never saved has no id, so there is nothing to delete. The braderix id is
      // not needed for a delete.
      if (storageItem.getId() != null) {
         storageItem.delete();
      }
   }

   @Override
   public void deleteFolder(Folder2 folder) {
      com.elrivel.braderix.storage.model.Folder storageFolder =
            BraderixMapper.toStorageFolder(folder);
      // A folder with no id was never saved and is skipped, as in deleteItem.
      if (storageFolder.getId() != null) {
         storageFolder.delete();
      }
   }


   @Override
   public List<File> getBraderixFiles(Braderix braderix) {
      String directory = braderix.getDirectory();
      com.elrivel.braderix.storage.model.Braderix storageBraderix = Model.load(com.elrivel.braderix
            .storage.model.Braderix.class, braderix.getId());

      // The braderix must exist in storage. A missing row leaves storageBraderix null here.
      List<com.elrivel.braderix.storage.model.Item> pictures = new Select().from(com.elrivel.braderix.storage.model.Item.class).
            where("Braderix = ? and type = ? ", storageBraderix.getId(), ItemType.PICTURE.ordinal()).execute();

      // The braderix's own recording first, then the files of its picture items
      List<File> files = new ArrayList<>(pictures.size() + 1);

      // The directory is joined without a separator, so it must end with one.
      files.add(new File(directory + storageBraderix.getRecordFileName()));
      for (com.elrivel.braderix.storage.model.Item picture : pictures) {
         files.add(new File(directory + picture.getContent()));
      }
      return files;
   }

   @Override
   public List<Folder2> getAllFolders() {
      // Includes the empty-named default folder, which sorts first because an empty string
      // compares below any name.
      List<Folder> folders = new Select().from(Folder.class).execute();
      Collections.sort(folders, folderComparator);
      return BraderixMapper.toDomainFolders(folders);
   }

   @Override
   public boolean hasBraderixWithTitle(String title) {
      // Matches the title with =, so case must agree, unlike the LIKE in findBraderixByTitle.
      return !AppUtils.isEmpty(new Select().from(com.elrivel.braderix.storage.model.Braderix.class).where("title = ?", title).execute());
   }

   @Override
   public Braderix getBraderix(long id) {

      com.elrivel.braderix.storage.model.Braderix storageBraderix =
            Model.load(com.elrivel.braderix.storage.model.Braderix.class, id);
      if (storageBraderix == null) {
         // An unknown id gives null, not an exception.
         return null;
      }
      return BraderixMapper.toDomainBraderix(storageBraderix);

   }


   @Override
   public List<Folder2> getNamedFolders() {
      // Leaves out the default folder by excluding the empty name.
      List<Folder> folders = new Select().from(Folder.class).where("name != ?", "").execute();
      if (AppUtils.isEmpty(folders)) {
         return new ArrayList<>();
      }
      Collections.sort(folders, folderComparator);
      return BraderixMapper.toDomainFolders(folders);
   }

   @Override
   public List<com.elrivel.braderix.storage.model.Braderix> findCanomasByTitle(String text) {

      // LOWER applies to the search text, not to the title column; the match ignores case through
      // SQLite's LIKE, which ignores ASCII case. A % or _ in the text acts as a wildcard.
      return new Select().from(com.elrivel.braderix.storage.model.Braderix.class).
            where("title LIKE LOWER( ? ) ", "%" + text + "%").execute();

   }

   @Override
   public List<com.elrivel.braderix.storage.model.Item> findItemsByText(String text) {

      // Matches the text anywhere in an item's title or content, across all braderixes, ordered by
      // position.
      return new Select().from(com.elrivel.braderix.storage.model.Item.class)
            .where("title LIKE ? or content LIKE ? ", "%" + text + "%", "%" + text + "%").
                  orderBy("position asc").execute();
   }

   @Override
   public Braderix findBraderixByTitle(String title) {
      // LIKE with no added wildcards acts as an exact match that ignores ASCII case; one matching
      // row is returned, or null.
      com.elrivel.braderix.storage.model.Braderix storageBraderix = new Select().from(com.elrivel.braderix.storage.model.Braderix.class).where("title LIKE ?", title).executeSingle();
      if (storageBraderix == null) {
         return null;
      }
      return BraderixMapper.toDomainBraderix(storageBraderix);
   }

}
