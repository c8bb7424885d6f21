/*
 * Orders strings ignoring letter case, so "Apple" and "apple" compare equal and both come before
 * "banana"; a null string throws.
 */
package app.braderix.repository;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator<String> {
   final BraderixRepositoryImpl braderixRepository;

   CaseInsensitiveComparator(BraderixRepositoryImpl braderixRepository) {
      this.braderixRepository = braderixRepository;
   }

   @Override
   public int compare(String s1, String s2) {
      return s1.compareToIgnoreCase(s2);
   }
}
