/*
 * Settings screen built from the preferences XML. onCreate loads it and fills each list's summary.
 * Between onStart and onStop the fragment listens for SharedPreferences changes. Each handled key
 * refreshes its summary, copies the value into the PreferenceStore singleton and reports it to
 * analytics; a def_folder change also saves the chosen directory. List values are stored as
 * strings and parsed to int on every read.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import app.StorageConstants;
import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.analytics.AnalyticsListener;
import app.analytics.AnalyticsLogger;
import app.audio.recording.AudioRecorder;
import app.util.FileUtils;

import com.elrivel.braderix.R;

import java.io.File;

public class SettingsFragment  extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * Set in onCreate, before the listener is registered in onStart, so every change handler can use
   * it.
   */
  private AnalyticsListener analytics;

  /**
   * With no secondary storage the folder list is disabled and shows the primary external path.
   * Otherwise the stored def_folder decides: 0 shows primary storage and any other number shows
   * the secondary directory.
   */
  private void updateFolderSummary() {
    ListPreference defPref = (ListPreference) findPreference("def_folder");
    // The list is disabled first and re-enabled only on the secondary-storage branch.
    defPref.setEnabled(false);
    String dataDir = FileUtils.getSecondaryStorageDir(getActivity());
    if(dataDir == null){
      defPref.setSummary(Environment.getExternalStorageDirectory().getPath() + File.separator + "Canomapp/");

    }else{
      defPref.setEnabled(true);

      if (Integer.parseInt(getPreferenceScreen().getSharedPreferences().getString("def_folder", "0")) == 0) {
        defPref.setSummary(Environment.getExternalStorageDirectory().getPath() + File.separator + "Canomapp/");
      } else {

        // dataDir is joined without File.separator, unlike the primary branch, so the summary
        // relies on dataDir ending in a separator.
        defPref.setSummary(dataDir + "Canomapp/");
      }
    }
  }
  
  /**
   * Maps the stored seconds to an index into seconds_add_key. For example 5 gives 1 and 10 gives
   * 2, while any other value, such as 0 or 15, gives 0.
   */
  private void updateTimeshiftSummary() {
    ListPreference adding = (ListPreference) findPreference("seconds_for_adding");
    int time = 0;
    int secondsToSet = Integer.parseInt(getPreferenceScreen().getSharedPreferences().getString("seconds_for_adding", "0"));
    if (secondsToSet == 5)
      time = 1;
    else if (secondsToSet == 10)
      time = 2;
    String selectedValue = getResources().getStringArray(R.array.seconds_add_key)[time];
    // String.replace swaps every '#' in the summary template for the chosen label.
    adding.setSummary(getString(R.string.timeshift_summary).replace("#", selectedValue));
  }
  
  private void updateQualitySummary() {
    ListPreference quality = (ListPreference) findPreference("record_quality");
    // The list value is parsed as an int code. AudioRecorder.Quality.fromCode supplies the bit
    // rate and sample rate for the two-line summary.
    AudioRecorder.Quality selected = AudioRecorder.Quality.fromCode(Integer.parseInt(quality.getValue()));
    quality.setSummary(String.format("%s: %d kbps\n%s: %d KHz", getString(R.string.bitrate), selected.bitRate, getString(R.string.sampling), selected.sampleRate));
  }
  
  private void refreshSummaries() {
    ListPreference format = (ListPreference) findPreference("record_extension");
    // The format entry is fixed: its summary always reads .m4a and the user cannot change it.
    format.setSummary(".m4a");
    format.setEnabled(false);
    updateQualitySummary();
    updateFolderSummary();
    updateTimeshiftSummary();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    analytics = AnalyticsLogger.getInstance();
    // Preferences must be loaded before refreshSummaries, which looks each one up by key.
    addPreferencesFromResource(R.xml.preferences);
    refreshSummaries();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so changes made while the fragment is stopped are not
    // handled here.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }
  
  

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Each handled key writes through this store. Keys not named below are ignored.
    PreferenceStore prefs = SharedPreferenceStore.getInstance();
    if (key.equals("record_quality")) {
      onRecordQualityChanged(sharedPreferences, prefs);
    } else if (key.equals("keep_awake")) {
      onKeepAwakeChanged(sharedPreferences, prefs);
    } else if (key.equals("automatic_title")) {
      onAutomaticTitleChanged(sharedPreferences, prefs);
    } else if (key.equals("seconds_for_adding")) {
      onSecondsForAddingChanged(sharedPreferences, prefs);
    } else if (key.equals("def_folder")) {
      // The summary is refreshed first. Then index 0 selects StorageConstants.STORAGE_DIR and any
      // other index the secondary directory; the path is saved as a non-custom folder and logged.
      updateFolderSummary();
      String folderDir;
      if (Integer.parseInt(getPreferenceScreen().getSharedPreferences().getString("def_folder", "0")) == 0) {
        folderDir = StorageConstants.STORAGE_DIR;
      }else{
        folderDir = FileUtils.getSecondaryStorageDir(getActivity());
      }
      saveFolder(false , folderDir);
      analytics.logStorage(folderDir);
    }
    
  }

  @Override
  public void onStop() {
    super.onStop();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }
  
  
  /**
   * The label from record_quality_key is set and then overwritten by the bitrate and sampling
   * text. The store and analytics get the raw code, which must be a valid index into that array.
   */
  private void onRecordQualityChanged(SharedPreferences sharedPreferences, PreferenceStore prefs) {
    ListPreference quality = (ListPreference) findPreference("record_quality");
    int value = Integer.parseInt(sharedPreferences.getString("record_quality", "0"));
    String qualityName = getResources().getStringArray(R.array.record_quality_key)[value];
    quality.setSummary(qualityName);
    prefs.setRecordQuality(value);
    AudioRecorder.Quality selected = AudioRecorder.Quality.fromCode(value);
    quality.setSummary(String.format("%s: %d kbps\n%s: %d KHz", getString(R.string.bitrate), selected.bitRate, getString(R.string.sampling), selected.sampleRate));
    analytics.logQuality(value);
  }
  
  private void onKeepAwakeChanged(SharedPreferences sharedPreferences, PreferenceStore prefs) {
    // The boolean becomes 1 or 0 for analytics and is turned back into a boolean for the store.
    int value = sharedPreferences.getBoolean("keep_awake", false) ? 1 : 0;
    prefs.setKeepAwake(value == 1);
    analytics.logKeepAwake(value);
  }
  
  private void onAutomaticTitleChanged(SharedPreferences sharedPreferences, PreferenceStore prefs) {
    // Defaults to true when unset, unlike keep_awake, which defaults to false.
    boolean value = sharedPreferences.getBoolean("automatic_title", true);
    prefs.setAutomaticTitle(value);
    analytics.logSaveAs(value ? 1 : 0);
  }
  
  private void saveFolder(boolean isCustom, String folder) {
    PreferenceStore prefs = SharedPreferenceStore.getInstance();
    // The one caller shown passes false for isCustom.
    prefs.setDefaultFolder(isCustom , folder);
  }

  /**
   * Uses the same index mapping as updateTimeshiftSummary. The store and analytics get the raw
   * seconds, for example 10, not index 2.
   */
  private void onSecondsForAddingChanged(SharedPreferences sharedPreferences, PreferenceStore prefs) {
    ListPreference defPref = (ListPreference) findPreference("seconds_for_adding");
    int time = 0;
    int secondsToSet = Integer.parseInt(sharedPreferences.getString("seconds_for_adding", "0"));
    if (secondsToSet == 5)
      time = 1;
    else if (secondsToSet == 10)
      time = 2;
    String selectedValue = getResources().getStringArray(R.array.seconds_add_key)[time];
    defPref.setSummary(getString(R.string.timeshift_summary).replace("#", selectedValue));
    // The preference is only written after the summary has been updated.
    prefs.setSecondsForAdding(secondsToSet);
    analytics.logTimeshift(secondsToSet);
  }
  
}
