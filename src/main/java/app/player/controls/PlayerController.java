package app.player.controls;

import android.os.Parcelable;
import android.widget.ImageView;

import app.export.contract.ShareFilesView;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.util.List;

/**
 * Operations the player screen calls on its controller, covering playback, recording and moving,
 * renaming or deleting canomas and folders.
 */
public interface PlayerController {

    /**
     * Positions here and in getPosition are long, while PlayerCallback.setPosition reports an int.
     */
    void seekTo(long position);

    void loadImage(ImageView imageView, String imagePath);

    void openBraderix(Braderix braderix);

    void openBraderixAt(Braderix braderix, int position);

    void setFolder(Folder2 selectedFolder);

    void moveCanomas(Folder2 toFolder, List<Braderix> canomas);

    void renameBraderix(String text);

    void loadItems(
        List<Parcelable> data,
        ShareFilesView.ItemsLoadedCallback callback
    );

    void setMuted(boolean muted);

    /**
     * Returns an ActionMode built around the given listener; setRecorder accepts the same type.
     */
    androidx.appcompat.view.ActionMode createRecorder(androidx.appcompat.view.ActionMode.Callback refreshViewsListener);

    void deleteBraderix(Braderix braderix);

    void stopRecording();

    void setRecorder(androidx.appcompat.view.ActionMode actionModeHolder);

    boolean isPlaying();

    boolean isPaused();

    boolean isRecording();

    void pause();

    void resume();

    void stop();

    long getPosition();

    void rewind();
}
