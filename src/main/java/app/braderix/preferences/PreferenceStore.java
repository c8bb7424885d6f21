/*
 * Declares the app's persisted settings and counters: record quality, default folder, keep-awake,
 * the current braderix, and the timing checks behind the rate, import and stop-recording prompts.
 * The shown implementation needs initialize(Context) before any other call.
 */
package app.braderix.preferences;

import android.content.Context;

public interface PreferenceStore {

   int getSecondsForAdding();

   void setSecondsForAdding(int seconds);

   void incrementRecordCount();

   void incrementLastBraderixNumber();

   int getLastBraderixNumber();

   void initialize(Context context);

   void setDefaultFolder(boolean external, String path);

   String getDefaultFolder();

   void setAutomaticTitle(boolean automatic);

   void setRecordQuality(int quality);

   int getRecordQuality();


   void recordImportFunctionShown(long time);

   boolean shouldShowImportFunction();

   boolean isKeepAwake();

   void setKeepAwake(boolean checked);

   void setRateAskedNow();

   void setRateNeverShow(boolean checked);

   boolean shouldShowRateDialog();

   /**
    * Stores a braderix id and its progress together.
    */
   void setCurrentBraderix(long id, int progress);

   /**
    * Returns the id last passed to setCurrentBraderix.
    */
   long getCurrentBraderixId();

   String getRecordDirectory();

   void setStopRecordDialog(boolean show);

   boolean shouldShowStopRecordDialog();

}
