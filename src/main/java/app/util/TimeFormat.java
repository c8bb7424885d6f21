/*
 * Formats durations as minutes:seconds and dates in the default locale's short style, and computes
 * elapsed time after a stored offset in seconds.
 */
package app.util;

import app.braderix.preferences.PreferenceStore;

import java.text.DateFormat;
import java.util.Date;

public class TimeFormat {
  public static String formatTime(long milliseconds) {
    long secs = (milliseconds / 1000) % 60;
    // Minutes are not wrapped at 60, so 3,725,000 ms gives 62:05.
    return String.format("%02d:%02d", (milliseconds)/60000, secs);
  }

  public static String formatDateTime(Date dateTime) {
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(dateTime);
  }

  public static long elapsedSince(PreferenceStore prefsStore, long positionMillis) {
    long added = prefsStore.getSecondsForAdding();
    long addedMillis = added * 1000;
    long elapsedSince = positionMillis - addedMillis;

    // Clamps to zero instead of returning a negative value.
    if (positionMillis < addedMillis) {
      return 0;
    }

    return elapsedSince;
  }
}
