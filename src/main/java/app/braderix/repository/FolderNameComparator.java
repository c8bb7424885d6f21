/*
 * Orders storage folders by name ignoring case for the repository's folder lists; the empty-named
 * default folder sorts before every named one, and a null name throws.
 */
package app.braderix.repository;

import com.elrivel.braderix.storage.model.Folder;

import java.util.Comparator;

class FolderNameComparator implements Comparator<Folder> {
   final BraderixRepositoryImpl braderixRepository;

   FolderNameComparator(BraderixRepositoryImpl braderixRepository) {
      this.braderixRepository = braderixRepository;
   }

   @Override
   public int compare(Folder folder1, Folder folder2) {
      return folder1.getName().compareToIgnoreCase(folder2.getName());
   }
}
