package com.elrivel.braderix.presentation.ui.services.callbacks;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.PauseItem;

/**
 * What RecordService reports to its screen. showPausedState is sent while the recorder runs and
 * showRecordingState while it is paused, as the screen's bodies show.
 */
public interface RecordingUiListener {

    void addMarkerItem(Marker marker);

    void addPauseItem(PauseItem pauseItem);

    void showErrorToast(String text);

    void showRecordingState();

    void showPausedState();

    void unbindRecordService();

    void showSavedSnackbar(Braderix braderix);

    void showSaveProgress();

    void hideSaveProgress();

    void enableButtons();

    void disableButtons();
}
