/*
 * Tests creating, renaming, deleting and moving folders and recordings. Each test runs a task
 * against the app's repository and awaits the callback that the task posts. Every task gets a
 * Calls proxy for its callback interface. The result comes from the arguments of the awaited
 * method, and the repository and files on disk are then checked.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcelable;

import app.export.contract.BraderixSender;
import app.export.contract.ShareController;
import app.export.contract.ShareStarter;
import app.export.contract.ShareView;
import app.export.impl.BraderixSendTask;
import app.export.impl.BraderixShareTask;
import app.export.impl.BraderixUploadTask;
import app.export.impl.ShareControllerImpl;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FolderTasksTest extends TaskTest {

    /**
     * The name is passed exactly as given. The task trims it, so " Work " is stored as "Work".
     */
    private Calls createFolder(String name) {
        Calls calls = new Calls();
        new BraderixSendTask(executor, poster, calls.as(ShareStarter.ShareCallback.class), repo, name).requestShare();
        return calls;
    }

    @Test
    public void createsAFolderAndRefusesABlankOrTakenName() throws Exception {
        Folder2 created = (Folder2) createFolder(" Work ").await("onShared")[0];
        assertEquals("Work", created.getName());
        assertTrue(repo.folderExists("Work"));

        // A blank name and a name already in use both end in onShareFailed instead of creating a
        // folder.
        createFolder("   ").await("onShareFailed");
        createFolder("Work").await("onShareFailed");
    }

    private Calls rename(Parcelable item, String name) {
        Calls calls = new Calls();
        new BraderixShareTask(executor, poster, calls.as(ShareView.ShareViewListener.class), prefs, repo,
                item, name, -1).startShare();
        return calls;
    }

    @Test
    public void renamesARecordingWithItsFilesAndAFolderAndRefusesATakenTitle() throws Exception {
        Braderix talk = recording("Talk", null);
        recording("Taken", null);
        // The directory is kept before the rename, because the rename changes the directory path
        // along with the title.
        File oldDirectory = new File(talk.getDirectory());

        Braderix renamed = (Braderix) rename(talk, "Speech").await("onBraderixShared")[0];
        assertEquals("Speech", renamed.getTitle());
        // Both the directory and the file name take the new title, so the file becomes
        // Speech/Speech.m4a under the record directory.
        assertTrue(new File(prefs.getRecordDirectory() + "Speech/Speech.m4a").exists());
        assertFalse(oldDirectory.exists());
        // The stored row changes too, not only the object passed back in the callback.
        assertEquals("Speech.m4a", repo.getBraderix(talk.getId()).getRecordFileName());

        // Renaming to a title another recording already holds reports onSaved instead of
        // onBraderixShared.
        rename(renamed, "Taken").await("onSaved");

        // The same task renames a Folder2, and the renamed folder arrives as the first argument of
        // onBraderixLoaded.
        Folder2 folder = (Folder2) rename(folder("Work"), "Job").await("onBraderixLoaded")[0];
        assertEquals("Job", folder.getName());
        assertTrue(repo.folderExists("Job"));
    }

    @Test
    public void aRenameThatCannotMoveTheFilesKeepsTheRecordingAsItWas() throws Exception {
        Braderix talk = recording("Talk", null);
        // The recordings folder setting now names a storage folder that does not exist yet.
        prefs.setDefaultFolder(false, new File(context.getFilesDir(), "card").getPath() + File.separator);

        // The move fails and is reported as onTimeout. The title stays "Talk" and the original
        // audio file is still at the stored path.
        rename(talk, "Speech").await("onTimeout");
        assertEquals("Talk", talk.getTitle());
        assertTrue(new File(repo.getBraderix(talk.getId()).getRecordFilePath()).exists());
    }

    @Test
    public void deletesRecordingsAndAFolderWithTheirFiles() throws Exception {
        Folder2 work = folder("Work");
        Braderix inside = recording("Inside", work);
        Braderix loose = recording("Loose", null);

        Calls calls = new Calls();
        new BraderixUploadTask(executor, poster, repo, calls.as(BraderixSender.SendCallback.class),
                Arrays.<Parcelable>asList(loose, work), -1).upload();
        List<?> removed = (List<?>) calls.await("onFilesSent")[0];

        assertEquals(3, removed.size());
        assertFalse(new File(loose.getDirectory()).exists());
        // Inside's audio file is gone as well as its row, so a folder delete also removes the
        // files inside it.
        assertFalse(new File(inside.getRecordFilePath()).exists());
        assertNull(repo.getBraderix(inside.getId()));
        assertFalse(repo.folderExists("Work"));
    }

    @Test
    public void movesRecordingsToAnotherFolder() throws Exception {
        Braderix loose = recording("Loose", null);
        Folder2 work = folder("Work");

        Calls calls = new Calls();
        new ShareControllerImpl(executor, poster, repo, calls.as(ShareController.ShareDoneListener.class),
                Collections.singletonList(loose), work).share();
        calls.await("onShareDone");

        assertEquals("Loose", repo.getCanomasInFolder(work).get(0).getTitle());
    }
}
