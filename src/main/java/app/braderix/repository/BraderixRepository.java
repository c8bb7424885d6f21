/*
 * Declares storage for braderixes, their items and folders: saving, deleting, lookups by id, title
 * or folder, and text search. Folders include a default folder that ensureDefaultFolder creates.
 * The two search methods return storage-model objects, while the other methods use domain models.
 */
package app.braderix.repository;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Item;

import java.io.File;
import java.util.List;

public interface BraderixRepository {

   void ensureDefaultFolder();

   boolean hasBraderixWithTitle(String title);

   Folder2 getDefaultFolder();

   Folder2 getFolderByName(String name);

   boolean folderExists(String folderName);

   Braderix getBraderix(long braderixId);

   /**
    * Returns the domain form of what was stored, including the folder it ended up in.
    */
   Braderix saveBraderixWithItems(Braderix braderix);

   Braderix findBraderixByTitle(String title);

   long saveBraderix(Braderix braderix);

   long saveItem(Item item, Braderix braderix);

   Folder2 saveFolder(Folder2 folder);

   void deleteBraderix(Braderix braderix);

   void deleteItem(Item item);

   void deleteFolder(Folder2 folder);

   List<File> getBraderixFiles(Braderix braderix);

   List<Folder2> getAllFolders();

   List<Folder2> getNamedFolders();

   List<Braderix> getCanomasInFolder(Folder2 folder);

   List<Braderix> getCanomasByFolderName(String folderName);

   List<com.elrivel.braderix.storage.model.Braderix> findCanomasByTitle(String text);

   List<com.elrivel.braderix.storage.model.Item> findItemsByText(String text);

}
