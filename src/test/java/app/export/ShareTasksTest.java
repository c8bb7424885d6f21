/*
 * Tests sharing audio files, copying a picture to the gallery, and exporting a recording as a
 * package that imports back as a new recording. Tasks run on the app's executor and post their
 * results to the main thread, where Calls proxies record them. The test reads each outcome from
 * the awaited arguments, from files on disk, or from the repository.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;

import app.export.contract.ExportController;
import app.export.contract.ShareFilesView;
import app.export.impl.ExportTask;
import app.export.impl.ImportProgressPresenter;
import app.export.impl.ShareFilesPresenter;
import app.player.controls.PlayerCallback;
import app.util.AppUtils;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareTasksTest extends TaskTest {

    @Test
    public void sharesTheReadableAudioFilesOfTheSelection() throws Exception {
        Folder2 work = folder("Work");
        Braderix inside = recording("Inside", work);
        Braderix gone = recording("Gone", null);
        // Gone's audio file is deleted, so only Inside's file can be read and shared.
        new File(gone.getRecordFilePath()).delete();

        Calls calls = new Calls();
        // The selection holds the Work folder and Gone. The folder contributes the recordings
        // inside it.
        new ShareFilesPresenter(executor, poster, context, calls.as(ShareFilesView.ItemsLoadedCallback.class),
                null, repo, Arrays.<Parcelable>asList(work, gone), null).shareFiles();
        List<?> uris = (List<?>) calls.await("onUrisReady")[0];

        // Exactly one URI: Inside's file, given as a content URI from the FileProvider rather than
        // a path.
        assertEquals(Collections.singletonList(AppUtils.getUriForFile(context, new File(inside.getRecordFilePath()))), uris);
        assertEquals("content", ((Uri) uris.get(0)).getScheme());
    }

    @Test
    public void exportsAPictureToTheGalleryUnderAUniqueName() throws Exception {
        File picture = write(new File(context.getFilesDir(), "photo.jpg"), "jpeg");
        File gallery = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Canomapp");

        // The same picture is exported twice. The first copy keeps its name, and the second gets "
        // (1)" before the extension.
        for (int i = 0; i < 2; i++) {
            Calls calls = new Calls();
            new ExportTask(executor, poster, calls.as(ExportController.ExportCallback.class), picture.getPath()).export();
            calls.await("onExportDone");
            // onExportDone alone does not prove success, so the failure callback is checked as
            // well.
            assertFalse(calls.has("onExportFailed"));
        }
        assertTrue(new File(gallery, "photo.jpg").exists());
        assertTrue(new File(gallery, "photo (1).jpg").exists());

        // A name with no extension is copied as it is.
        File noExtension = write(new File(context.getFilesDir(), "scan"), "jpeg");
        Calls calls = new Calls();
        new ExportTask(executor, poster, calls.as(ExportController.ExportCallback.class), noExtension.getPath()).export();
        calls.await("onExportDone");
        assertTrue(new File(gallery, "scan").exists());
    }

    @Test
    public void exportsARecordingAsAPackageThatImportsBackAsANewRecording() throws Exception {
        // This bare Braderix only computes the directory that recording() will use, so the picture
        // file can be written there first.
        Braderix talk = new Braderix();
        talk.setDirectory(prefs.getRecordDirectory() + "Talk");
        write(new File(talk.getDirectory(), "shot.jpg"), "jpeg");
        // The Picture's content "shot.jpg" names the file written above in the same directory. The
        // export then includes it.
        talk = recording("Talk", null, new Marker("start", 1000), new Picture("shot", "shot.jpg", 2000));

        Calls export = new Calls();
        ShareFilesPresenter presenter = new ShareFilesPresenter(executor, poster, context, null,
                export.as(PlayerCallback.class), repo, Collections.<Parcelable>singletonList(talk),
                new String[]{"failed", "no space"});
        presenter.startShareTask();
        export.await("onFinished");
        // getFiles is read only after onFinished, and its first entry is the package just written.
        File zip = presenter.getFiles().get(0);

        Calls progress = new Calls();
        IntentFile file = IntentFile.fromIntent(context, new Intent().setData(AppUtils.getUriForFile(context, zip)));
        ImportProgressPresenter importer = new ImportProgressPresenter(executor, poster, progress.as(PlayerCallback.class),
                repo, prefs, context.getFilesDir().getPath() + File.separator, file);
        importer.startImport();
        progress.await("onFinished");

        Braderix copy = repo.getBraderix(importer.getBraderix().getId());
        // The title "Talk" is taken by the original, so the copy gets "Talk (1)".
        assertEquals("Talk (1)", copy.getTitle());
        assertEquals(2, copy.getItems().size());
        // The copy's audio holds the same bytes that recording() wrote: "audio of Talk" in UTF-8.
        assertEquals("audio of Talk", new String(Files.readAllBytes(new File(copy.getRecordFilePath()).toPath()), "UTF-8"));
        // The picture comes back inside the new recording's directory, not the original's.
        assertTrue(new File(copy.getDirectory(), "shot.jpg").exists());
    }
}
