/*
 * Base for every recording state. It holds the shared recorder, listener and context, and each
 * state passes these same three unchanged to the next state it creates.
 */
package app.audio.recording.state;

import app.audio.recording.AudioRecorder;

public abstract class AbstractRecordingState implements RecordingController {


    protected AudioRecorder recorder;
    protected RecordingListener listener;
    protected RecordingContext context;

    public AbstractRecordingState(AudioRecorder recorder, RecordingListener listener, RecordingContext context) {
        this.recorder = recorder;
        this.listener = listener;
        this.context = context;
    }

}
