package app.player.controls;

import java.io.File;
import java.util.List;

/**
 * Receives the progress of an import or export: percentages, messages, errors and the files made,
 * plus its end.
 */
public interface PlayerCallback {

    void onFileProgress(int percent);

    void onError(String message);

    void setProgressIndeterminate(boolean indeterminate);

    void onProgress(int percent);

    void onMessage(String message);

    void onFilesReady(List<File> files);

    void onFinished();

    void onNotEnoughSpace();
}
