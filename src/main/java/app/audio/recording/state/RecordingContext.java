/*
 * Holds the current recording state and the data the states read when they act. Each state
 * replaces itself through setState. The states read the braderix, repository and preferences to
 * hand them to the save tasks, and RecordingState.toggle adds PauseItems to getBraderix(), so
 * these must be set before the states act.
 */
package app.audio.recording.state;

import app.braderix.preferences.PreferenceStore;
import app.braderix.repository.BraderixRepository;

import com.elrivel.braderix.domain.model.Braderix;

public class RecordingContext {

    protected BraderixRepository repository;
    protected PreferenceStore preferences;
    protected Braderix braderix;

    /**
     * Only the latest state passed to setState is kept, and no transition rules are checked here.
     */
    private AbstractRecordingState state;

    public void setState(AbstractRecordingState state) {
        this.state = state;
    }

    public PreferenceStore getPreferences() {
        return preferences;
    }

    public BraderixRepository getRepository() {
        return repository;
    }

    public AbstractRecordingState getState() {
        return state;
    }

    public void setRepository(BraderixRepository repository) {
        this.repository = repository;
    }

    public void setPreferences(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    public Braderix getBraderix() {
        return braderix;
    }

    public void setBraderix(Braderix braderix) {
        this.braderix = braderix;
    }

}
