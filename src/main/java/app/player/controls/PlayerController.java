/*
 * Declares the actions that MainListAdapter hands to its delegates and that the hosting screen
 * carries out: opening braderixes, folders, about and settings, moving canomas into a folder,
 * deleting, selection mode with its action mode, recording and playback queries, and closing the
 * share dialog and the player service binding.
 */
package app.player.controls;

import android.os.Parcelable;
import android.widget.ImageView;

import app.export.contract.ShareFilesView;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.util.List;

public interface PlayerController {

    /**
     * Ids here and in getCurrentBraderixId are long.
     */
    void setCurrentBraderixId(long braderixId);

    void loadImage(ImageView imageView, String imagePath);

    void openBraderix(Braderix braderix);

    void openBraderixAt(Braderix braderix, int position);

    void setFolder(Folder2 selectedFolder);

    void moveCanomas(Folder2 toFolder, List<Braderix> canomas);

    void openFolder(String folderName);

    /**
     * Results come back through the callback rather than a return value, so they may arrive after
     * this call returns.
     */
    void loadItems(
        List<Parcelable> data,
        ShareFilesView.ItemsLoadedCallback callback
    );

    void setSelectionMode(boolean selectionMode);

    /**
     * Returns an ActionMode built around the given listener; finishSelectionActionMode accepts the same type.
     */
    androidx.appcompat.view.ActionMode startSelectionActionMode(androidx.appcompat.view.ActionMode.Callback callback);

    void deleteBraderix(Braderix braderix);

    void stopRecording();

    void finishSelectionActionMode(androidx.appcompat.view.ActionMode actionMode);

    boolean isPlaying();

    boolean isSelectionMode();

    boolean isRecording();

    void openAbout();

    void openSettings();

    void unbindPlayerService();

    long getCurrentBraderixId();

    void dismissShareDialog();
}
