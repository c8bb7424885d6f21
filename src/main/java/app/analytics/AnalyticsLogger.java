/*
 * Turns each user action into a Firebase Analytics SELECT_CONTENT event, where ITEM_ID names the
 * action and CONTENT_TYPE names the area it came from, such as "About", "Settings" or "Player
 * action". Callers share one object obtained from getInstance, and init must run on it before any
 * log method, because each of those methods dereferences the FirebaseAnalytics handle that init
 * stores. Each log method builds its parameters through the createBundle overloads and sends them
 * straight away. The two numeric overloads also attach a length, and the key depends on whether
 * the argument is an int or a long.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger implements AnalyticsListener {

    /**
     * Created lazily on the first getInstance call. It is typed as the interface, so callers see
     * only the AnalyticsListener methods.
     */
    private static AnalyticsListener instance = null;
    /**
     * Stays null until init runs. A log method called before then throws a NullPointerException
     * rather than dropping the event.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The private constructor means getInstance is the only way to get an object, so every caller
     * reaches the same firebaseAnalytics field.
     */
    private AnalyticsLogger() {
    }

    /**
     * The first call creates the object and later calls return it unchanged. The object is not
     * usable for logging until init has been called on it.
     */
    public static AnalyticsListener getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }

        return instance;
    }

    @Override
    public void init(Context context) {
        // Calling init again replaces the handle. Later events go through whichever handle was
        // stored last.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void logAbout() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("About", "Menu selection"));
    }

    @Override
    public void logLicenses() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Licenses", "About"));
    }

    @Override
    public void logImportError(String errorMsg) {
        // The message is concatenated into ITEM_ID, so each distinct message is a separate item. A
        // null errorMsg is logged as "Error - null".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Error - " + errorMsg, "Import"));
    }

    @Override
    public void logTwitter() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Twitter", "About"));
    }

    @Override
    public void logFacebook() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Facebook", "About"));
    }

    @Override
    public void logPrivacyPolicy() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Privacy policy", "About"));
    }

    @Override
    public void logFeedback() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Feedback", "About"));
    }

    @Override
    public void logHomepage() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Homepage", "About"));
    }

    @Override
    public void logRate() {
        // This shares ITEM_ID "Rate" with logRateDialog. Only CONTENT_TYPE ("About" here, "Rate
        // dialog" there) tells the two apart in reports.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Rate", "About"));
    }

    @Override
    public void logRateDialog() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Rate", "Rate dialog"));
    }

    @Override
    public void logRateLater() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Later", "Rate dialog"));
    }

    @Override
    public void logAudioImport() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Audio - import", "Import"));
    }

    @Override
    public void logPackageImport() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Package - import", "Import"));
    }

    @Override
    public void logCreateFolder(int count) {
        // The count argument is not added to the event, so every call sends the same two
        // parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Create folder", "Braderix actions"));
    }

    @Override
    public void logSearch() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Search", "Braderix actions"));
    }

    @Override
    public void logSearchResultClick() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Search Result Click", "Braderix actions"));
    }

    @Override
    public void logMove() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Move", "Braderix actions"));
    }

    @Override
    public void logSelectAll() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Select all", "Braderix actions"));
    }

    @Override
    public void logListDelete() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Delete", "Braderix actions"));
    }

    @Override
    public void logRename() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Rename", "Braderix actions"));
    }

    @Override
    public void logSharePackage() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Share Package", "Braderix actions"));
    }

    @Override
    public void logShareAudio() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("List - Share Audio", "Braderix actions"));
    }

    @Override
    public void logQuality(int value) {
        // The setting value becomes part of ITEM_ID. For example, logQuality(3) sends "Quality 3"
        // under "Settings", so each value is counted as its own item. logTimeshift, logSaveAs,
        // logStorage and logKeepAwake follow the same pattern.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Quality " + value, "Settings"));
    }

    @Override
    public void logTimeshift(int value) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Timeshift " + value, "Settings"));
    }

    @Override
    public void logSaveAs(int value) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Save as " + value, "Settings"));
    }

    @Override
    public void logStorage(String value) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Storage " + value, "Settings"));
    }

    @Override
    public void logKeepAwake(int value) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Keep awake " + value, "Settings"));
    }

    @Override
    public void logRecord() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Record", "Record actions"));
    }

    @Override
    public void logRecordPause() {
        // "Pause" is also the ITEM_ID of logPause. This event is kept apart from that one only by
        // its "Record actions" content type.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Pause", "Record actions"));
    }

    @Override
    public void logRecordNotification() {
         firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Record notification", "Record actions"));
    }

    @Override
    public void logPauseNotification() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Pause notification", "Record actions"));
    }

    @Override
    public void logStopNotification() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Stop notification", "Record actions"));
    }

    @Override
    public void logStopRecord(long size) {
        // size is a long, so Java picks the long overload of createBundle and the value is stored
        // under "record_length". If the parameter became an int, the call would resolve to the int
        // overload and store the value under "note_length_record" instead.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Stop", "Record actions", size));
    }

    @Override
    public void logRecordNotEnoughSpace() {
        // This reuses ITEM_ID "Record" from logRecord. The "Not enough space" content type is what
        // marks it as a failure.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Record", "Not enough space"));
    }

    @Override
    public void logStopDialogYes() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Yes","Stop recording dialog"));
    }

    @Override
    public void logStopDialogNo() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("No","Stop recording dialog"));
    }

    @Override
    public void logDontShowTicked(boolean ticked) {
        // The boolean is written out as text, so the event carries ITEM_ID "Dont show ticked:
        // true" or "Dont show ticked: false".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Dont show ticked: "+ticked,"Stop recording dialog"));
    }

    @Override
    public void logExportToGallery() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Export to gallery","Picture activity"));
    }

    @Override
    public void logShare() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Share","Picture activity"));
    }

    @Override
    public void logJumpForward() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Jump forward","Player action"));
    }

    @Override
    public void logJumpBackward() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Jump backward","Player action"));
    }

    @Override
    public void logPause() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Pause","Player action"));
    }

    @Override
    public void logPlay() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Play","Player action"));
    }

    @Override
    public void logNotificationStop() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Notification Stop","Player action"));
    }

    @Override
    public void logNotificationPause() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Notification Pause","Player action"));
    }

    @Override
    public void logNotificationPlay() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Notification Play","Player action"));
    }

    @Override
    public void logGridItemSelection() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Grid item selection","Player action"));
    }

    @Override
    public void logSpeedHalf() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Speed .5x","Player action"));
    }

    @Override
    public void logSpeedNormal() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Speed 1x","Player action"));
    }

    @Override
    public void logSpeedOneHalf() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Speed 1.5x","Player action"));
    }

    @Override
    public void logSpeedDouble() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Speed 2x","Player action"));
    }

    @Override
    public void logSpeedTwoHalf() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Speed 2.5x","Player action"));
    }

    @Override
    public void logSettings() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Settings","Menu selection"));
    }

    @Override
    public void logAddPlayerNote(int noteLength) {
        // This is built with the two-argument overload and gets its length added separately. The
        // length goes under its own key instead of the record keys.
        Bundle bundle = createBundle("Add player Note","Item actions");
        // It is stored as an int under "note_length_player". The record-side note length is stored
        // as a long under "note_length_record", so the two lengths use different keys and types.
        bundle.putInt("note_length_player", noteLength);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void logAddPlayerPicture() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add player Picture","Item actions"));
    }

    @Override
    public void logAddPlayerMarker() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add player Marker","Item actions"));
    }

    @Override
    public void logAddPlayerGallery() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add player Gallery","Item actions"));
    }

    @Override
    public void logRecordRename() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Record - Rename","Record actions"));
    }

    @Override
    public void logRecordDelete(String title) {
        // String.format puts the title inside the ITEM_ID. For example, a title of "Lecture" gives
        // "Record Lecture delete", and a null title gives "Record null delete".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Record %s delete", title),"Item actions"));
    }

    @Override
    public void logPlayerDelete(String title) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Player %s delete", title),"Item actions"));
    }

    @Override
    public void logPlayerShare(String title) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Player %s share", title),"Item actions"));
    }

    @Override
    public void logAddRecordGallery() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add record Gallery","Item actions"));
    }

    @Override
    public void logAddRecordMarker() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add record Marker","Item actions"));
    }

    @Override
    public void logAddRecordNote(int length) {
        // length is an int, so this resolves to the int overload of createBundle and is stored
        // under "note_length_record".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add record Note","Item actions", length));
    }

    @Override
    public void logAddRecordPicture() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Add record Picture","Item actions"));
    }

    @Override
    public void logRecordShare(String title) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Record %s share", title), "Item actions"));
    }

    @Override
    public void logRecordExportGallery() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Record - export to gallery","Item actions"));
    }

    @Override
    public void logPlayerExportGallery() {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Player - export to gallery","Item actions"));
    }

    @Override
    public void logRecordModify(String title) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Record %s modification", title),"Item actions"));
    }

    @Override
    public void logPlayerModify(String title) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle(String.format("Player %s modify", title),"Item actions"));
    }

    @Override
    public void logTimeModify(String title) {
        // This uses plain concatenation instead of String.format. A title of "Intro" gives "Time
        // modify: Intro".
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, createBundle("Time modify: "+title,"Item actions"));
    }

    /**
     * Each call returns a new empty Bundle. Because of that, no event carries parameters left over
     * from an earlier one, and every createBundle overload starts from this.
     */
    private Bundle getDefaultBundle() {

        Bundle bundle = new Bundle();

        return bundle;
    }

    /**
     * ITEM_ID and CONTENT_TYPE are the two parameters every event carries. The numeric overloads
     * call this one first and then add one extra key.
     */
    private Bundle createBundle(String value, String contentType) {
        Bundle bundle = getDefaultBundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        return bundle;
    }

    /**
     * Chosen whenever the third argument is a long. It adds the value under "record_length", which
     * only logStopRecord uses.
     */
    private Bundle createBundle(String value, String contentType, long length) {
        Bundle bundle = createBundle(value, contentType);
        bundle.putLong("record_length", length);
        return bundle;
    }

    /**
     * Chosen whenever the third argument is an int. The int is widened by putLong, so
     * "note_length_record" holds a long even though the caller passed an int.
     */
    private Bundle createBundle(String value, String contentType, int length) {
        Bundle bundle = createBundle(value, contentType);
        bundle.putLong("note_length_record", length);
        return bundle;
    }
}
