/*
 * Contract for an import that can be started, can swap its listener, and exposes its ImportState,
 * error name, status message and imported Braderix; ImportProgressPresenter implements it.
 */
package app.export.contract;

import app.player.controls.PlayerCallback;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.presentation.ui.dialogs.ImportProgressDialog;

public interface ImportView {

    void setState(ImportProgressDialog.ImportState state);

    String getName();

    void setImportListener(PlayerCallback importCallback);

    ImportProgressDialog.ImportState getState();

    void startImport();

    Braderix getBraderix();

    String getMessage();
}
