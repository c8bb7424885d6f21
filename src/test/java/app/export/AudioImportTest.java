/*
 * Tests importing a shared file. The test writes the file into the cache and wraps it as an
 * IntentFile from a content URI. ImportTask then either stores the file as a recording in the
 * given folder or reports an error. A Calls proxy stands for the PlayerCallback, and the test
 * awaits onFinished or onError.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.export.impl.ImportTask;
import app.player.controls.PlayerCallback;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

import org.junit.Test;

import java.io.File;

public class AudioImportTest extends TaskTest {

    private Calls importFile(File file, Folder2 folder) throws Exception {
        Calls calls = new Calls();
        // The file reaches the task as a FileProvider content URI in the Intent's data, the same
        // form as a file sent from elsewhere.
        IntentFile source = IntentFile.fromIntent(context, new Intent().setData(AppUtils.getUriForFile(context, file)));
        ImportTask task = new ImportTask(executor, poster, calls.as(PlayerCallback.class), repo, prefs, folder, source);
        task.startImport();
        return calls;
    }

    @Test
    public void importsAnAudioFileIntoAFolderAndRefusesOtherFiles() throws Exception {
        Folder2 work = folder("Work");
        importFile(write(new File(context.getCacheDir(), "song.mp3"), "mp3 bytes"), work).await("onFinished");

        Braderix song = repo.getCanomasInFolder(work).get(0);
        // The title is the file name without its extension: "song.mp3" gives "song". The file is
        // copied into the recording's directory.
        assertEquals("song", song.getTitle());
        assertTrue(new File(song.getDirectory(), "song.mp3").exists());

        // A .txt file is refused, and the first argument of onError carries the message.
        String error = (String) importFile(write(new File(context.getCacheDir(), "notes.txt"), "text"), work).await("onError")[0];
        assertEquals("File is not an audio file.", error);
    }
}
