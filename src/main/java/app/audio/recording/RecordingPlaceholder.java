/*
 * Empty package-private class that declares no fields or methods.
 */
package app.audio.recording;

class RecordingPlaceholder {
}
