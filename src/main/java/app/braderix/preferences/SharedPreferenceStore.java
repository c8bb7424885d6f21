/*
 * Keeps the settings in one private SharedPreferences file named after the app's package, behind a
 * lazily created shared instance. initialize must run first, because every getter and setter reads
 * the preferences field it sets. Writes go through an editor and apply, so later reads see them at
 * once while the disk write happens in the background. Two counters, the record count and the
 * import prompt counter, are combined with stored timestamps to decide when the rate and import
 * prompts appear.
 */
package app.braderix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.StorageConstants;
import app.util.AppUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class SharedPreferenceStore implements PreferenceStore {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PreferenceStore instance;

    /**
     * Null until initialize runs, so any other method called before that fails on it.
     */
    private SharedPreferences preferences;

    private final String progressKey = "BRADERIX.PROGRESS";
    private final String braderixIdKey = "BRADERIX.ID";
    private final String rateLastAskedKey = "RATE_LAST_TIME_ASKED";
    private final String rateNeverShowKey = "RATE_NEVER_SHOW";
    private final String recordCountKey = "NUMBER.OF.RECORDS";
    private final String lastBraderixNumberKey = "BRADERIX.LASTNUMBER";

    private SharedPreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceStore();
        }
        return instance;
    }


    @Override
    public void initialize(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void setRecordQuality(int quality) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("record_quality", quality);
        editor.apply();
    }

    @Override
    public void incrementRecordCount() {
        SharedPreferences.Editor editor = preferences.edit();
        // An unset count reads as 1, so the first call stores 2; shouldShowRateDialog reads the
        // same default.
        editor.putInt(recordCountKey, preferences.getInt(recordCountKey, 1) + 1);
        editor.apply();

    }

    @Override
    public void setKeepAwake(boolean keepAwake) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("keep_awake", keepAwake);
        editor.apply();
    }

    @Override
    public boolean isKeepAwake() {
        return preferences.getBoolean("keep_awake", false);
    }

    @Override
    public String getDefaultFolder() {
        // Falls back to StorageConstants.STORAGE_DIR until setDefaultFolder stores a path.
        return preferences.getString("def_folder", StorageConstants.STORAGE_DIR);
    }

    @Override
    public boolean shouldShowRateDialog() {

        int recordCount = preferences.getInt(recordCountKey, 1);
        boolean rateNeverShown = preferences.getBoolean(rateNeverShowKey, false);
        long rateLastTimeAsked = preferences.getLong(rateLastAskedKey, 0);

        if (preferences.getLong(rateLastAskedKey, 0) == 0) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -4);
        }

        // True only if more than three days have passed since the last ask, the record count is a
        // multiple of 5 and never-show is off. Example: never asked (time 0) with count 10 gives
        // true, and with count 11 gives false.
        return !(!isRateIntervalElapsed(rateLastTimeAsked) || recordCount % 5 != 0 || rateNeverShown);
    }

    @Override
    public void incrementLastBraderixNumber() {
        SharedPreferences.Editor editor = preferences.edit();
        // As with the record count, an unset number reads as 1 and the first increment stores 2.
        editor.putInt(lastBraderixNumberKey, preferences.getInt(lastBraderixNumberKey, 1) + 1);
        editor.apply();
    }

    @Override
    public int getSecondsForAdding() {
        return preferences.getInt("seconds_for_adding", 0);
    }

    @Override
    public long getCurrentBraderixId() {
        // -1 means no current braderix is stored.
        return preferences.getLong(braderixIdKey, -1);
    }

    @Override
    public int getRecordQuality() {
        // Quality 1 is returned until setRecordQuality stores another value.
        return preferences.getInt("record_quality", 1);
    }

    @Override
    public int getLastBraderixNumber() {
        return preferences.getInt(lastBraderixNumberKey, 1);
    }

    @Override
    public void setRateAskedNow() {

        SharedPreferences.Editor editor = preferences.edit();
        // Stores wall-clock milliseconds, the same scale that isRateIntervalElapsed compares
        // against.
        editor.putLong(rateLastAskedKey, System.currentTimeMillis());
        editor.apply();

    }

    @Override
    public void setStopRecordDialog(boolean show) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("STOP.RECORD.DIALOG", show);
        editor.apply();
    }

    /**
     * The stop question is asked until StopRecordingDialog's "don't ask again" turns it off.
     */
    @Override
    public boolean shouldShowStopRecordDialog() {
        return preferences.getBoolean("STOP.RECORD.DIALOG", true);
    }

    @Override
    public String getRecordDirectory() {
        // The stored folder is joined with no separator, so it must end with one: "/data/" gives
        // "/data/Canomapp/".
        return getDefaultFolder() + "Canomapp" + File.separator;
    }

    @Override
    public void setDefaultFolder(boolean external, String path) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ext_folder", external);
        editor.putString("def_folder", path);
        editor.apply();
    }

    @Override
    public void setRateNeverShow(boolean show) {
        SharedPreferences.Editor editor = preferences.edit();
        // Storing true suppresses the rate dialog whatever the count or interval.
        editor.putBoolean(rateNeverShowKey, show);
        editor.apply();
    }

    private boolean isRateIntervalElapsed(long time) {
        long interval = AppUtils.daysToMillis(3);
        Date now = new Date();
        // The comparison is strict: exactly three days after the last ask still counts as not
        // elapsed.
        return now.getTime() - time > interval;
    }

    @Override
    public void recordImportFunctionShown(long time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_time_import_function_showed", time);
        // Each call adds one to the show counter that shouldShowImportFunction caps.
        editor.putInt("import_function_show_counter", preferences.getInt("import_function_show_counter", 0) + 1);
        editor.apply();
    }

    @Override
    public boolean shouldShowImportFunction() {

        int showCount = preferences.getInt("import_function_show_counter", 0);
        long lastTimeShown = preferences.getLong("last_time_import_function_showed", 0);

        long interval = AppUtils.daysToMillis(1);
        // Shows only when more than one day has passed since the last recorded showing and the
        // counter is at most 6. With the defaults (count 0, time 0) it shows, and after seven
        // recorded showings it stops for good.
        return !(System.currentTimeMillis() - lastTimeShown <= interval || showCount > 6);
    }

    @Override
    public void setCurrentBraderix(long id, int progress) {
        SharedPreferences.Editor editor = preferences.edit();
        // Progress and id go through one editor, so they are applied together.
        editor.putInt(progressKey, progress);
        editor.putLong(braderixIdKey, id);
        editor.apply();
    }

    @Override
    public void setSecondsForAdding(int seconds) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("seconds_for_adding", seconds);
        editor.apply();
    }

    @Override
    public void setAutomaticTitle(boolean automatic) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("automatic_title", automatic);
        editor.apply();
    }
}
