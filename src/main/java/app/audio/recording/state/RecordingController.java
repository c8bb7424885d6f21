/*
 * Operations every recording state implements. toggle may throw IOException when starting a
 * segment fails.
 */
package app.audio.recording.state;

import java.io.IOException;

public interface RecordingController {
	
	void toggle() throws IOException;
	
	void refresh();

	void stopRecording();
}
