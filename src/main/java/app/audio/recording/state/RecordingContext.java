package app.audio.recording.state;

import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;

/**
 * Holds the current state and the data that states hand to the processing tasks.
 */
public class RecordingContext {

    protected BraderixRepository settings;
    protected PreferenceStore folder;
    protected Braderix braderix;

    /**
     * Null until setState is first called. setState only stores the value, and callers act on
     * getState().
     */
    private AbstractRecordingState state;

    public void setState(AbstractRecordingState state) {
        this.state = state;
    }

    public PreferenceStore getFolder() {
        return folder;
    }

    public BraderixRepository getSettings() {
        return settings;
    }

    public AbstractRecordingState getState() {
        return state;
    }

    public void setSettings(BraderixRepository settings) {
        this.settings = settings;
    }

    public void setFolder(PreferenceStore folder) {
        this.folder = folder;
    }

    public Braderix getBraderix() {
        return braderix;
    }

    public void setBraderix(Braderix braderix) {
        this.braderix = braderix;
    }

}
