/*
 * Declares one method per reportable action. Most take no argument; some carry a count, a length,
 * a size, a setting value, a title or an error text. The interface sets no order between init and
 * the log methods.
 */
package app.analytics;

import android.content.Context;

/**
 * The user actions the app reports; AnalyticsLogger sends them to Firebase Analytics.
 */
public interface AnalyticsListener {

    void init(Context context);

    void logAbout();

    void logLicenses();

    void logImportError(String errorMsg);

    void logTwitter();

    void logFacebook();

    void logPrivacyPolicy();

    void logFeedback();

    void logHomepage();

    void logRate();

    void logRateDialog();

    void logRateLater();

    void logAudioImport();

    void logPackageImport();

    void logCreateFolder(int count);

    void logSearch();

    void logSearchResultClick();

    void logMove();

    void logSelectAll();

    void logListDelete();

    void logRename();

    void logSharePackage();

    void logShareAudio();

    /**
     * The settings reports pass the chosen value as an int, except storage, which passes a String.
     */
    void logQuality(int value);

    void logTimeshift(int value);

    void logSaveAs(int value);

    void logStorage(String value);

    void logKeepAwake(int value);

    void logRecord();

    void logRecordPause();

    void logRecordNotification();

    void logPauseNotification();

    void logStopNotification();

    /**
     * The only method taking a long, so a size beyond the int range reaches the implementation
     * unchanged.
     */
    void logStopRecord(long size);

    void logRecordNotEnoughSpace();

    void logStopDialogYes();

    void logStopDialogNo();

    void logDontShowTicked(boolean ticked);

    void logExportToGallery();

    void logShare();

    void logJumpForward();

    void logJumpBackward();

    void logPause();

    void logPlay();

    void logNotificationStop();

    void logNotificationPause();

    void logNotificationPlay();

    void logGridItemSelection();

    /**
     * Each playback speed has its own method rather than a parameter, so adding a speed means a
     * new method here and in every implementation.
     */
    void logSpeedHalf();

    void logSpeedNormal();

    void logSpeedOneHalf();

    void logSpeedDouble();

    void logSpeedTwoHalf();

    void logSettings();

    void logAddPlayerNote(int noteLength);

    void logAddPlayerPicture();

    void logAddPlayerMarker();

    void logAddPlayerGallery();

    void logRecordRename();

    /**
     * Several record and player reports carry the affected title as their argument.
     */
    void logRecordDelete(String title);

    void logPlayerDelete(String title);

    void logPlayerShare(String title);

    void logAddRecordGallery();

    void logAddRecordMarker();

    void logAddRecordNote(int length);

    void logAddRecordPicture();

    void logRecordShare(String title);

    void logRecordExportGallery();

    void logPlayerExportGallery();

    void logRecordModify(String title);

    void logPlayerModify(String title);

    void logTimeModify(String title);
}
