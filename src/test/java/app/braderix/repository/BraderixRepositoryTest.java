/*
 * Robolectric tests of the repository round trip. Folders and recordings are saved through the
 * singleton, read back, edited, searched and deleted. The helpers build a recording with four
 * items of different kinds, added out of position order. The assertions then check the stored
 * fields, the item order, the folder link and what each change does to later reads.
 */
package app.braderix.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BraderixRepositoryTest {

    /**
     * The repository singleton is the same one the app uses. The counts below assume that each
     * test starts without stored rows.
     */
    private final BraderixRepository repository = BraderixRepositoryImpl.getInstance();

    private Folder2 folder(String name) {
        Folder2 folder = new Folder2();
        folder.setName(name);
        return repository.saveFolder(folder);
    }

    private Braderix saveRecording(String title, Folder2 folder) {
        Braderix braderix = new Braderix();
        braderix.setTitle(title);
        braderix.setDirectory("/rec/" + title);
        braderix.setRecordFileName(title + ".m4a");
        braderix.setDate(new Date());
        braderix.setDurationInMilis(90000);
        braderix.setFolder(folder);
        // Items are added at positions 30000, 10000, 20000 and 40000. The read-back order is
        // therefore Marker (10000), Picture (20000), Note (30000), PauseItem (40000), which proves
        // that items are sorted by position.
        braderix.addItem(new Note("Idea", "bring the tuner", 30000));
        braderix.addItem(new Marker("Chorus", 10000));
        Picture picture = new Picture();
        picture.setTitle("Board");
        picture.setContent("board.jpg");
        picture.setPosition(20000);
        braderix.addItem(picture);
        braderix.addItem(new PauseItem(40000));
        return repository.saveBraderixWithItems(braderix);
    }

    @Test
    public void keepsARecordingWithItsItemsInItsFolder() {
        Folder2 work = folder("Work");
        Braderix saved = saveRecording("Rehearsal", work);

        // Recordings are looked up by the folder's name, so "Work" must match the saved name
        // exactly.
        List<Braderix> inFolder = repository.getCanomasByFolderName("Work");
        assertEquals(1, inFolder.size());
        Braderix read = repository.getBraderix(saved.getId());
        assertEquals("Rehearsal", read.getTitle());
        // The record path joins directory and file name with a separator: "/rec/Rehearsal" plus
        // "Rehearsal.m4a".
        assertEquals("/rec/Rehearsal/Rehearsal.m4a", read.getRecordFilePath());
        assertEquals(work.getId(), read.getFolder().getId());
        assertEquals(4, read.getItems().size());
        assertTrue(read.getItems().get(0) instanceof Marker);
        assertTrue(read.getItems().get(1) instanceof Picture);
        assertEquals("board.jpg", read.getItems().get(1).getContent());
        assertTrue(read.getItems().get(2) instanceof Note);
        assertEquals("bring the tuner", read.getItems().get(2).getContent());
        assertTrue(read.getItems().get(3) instanceof PauseItem);
        // folder() ran once, so exactly one named folder exists.
        assertEquals(1, repository.getNamedFolders().size());
    }

    @Test
    public void renameMoveSearchAndDeleteChangeWhatIsRead() {
        Folder2 work = folder("Work");
        Folder2 home = folder("Home");
        Braderix saved = saveRecording("Rehearsal", work);
        saveRecording("Gig", work);

        saved.setTitle("Final rehearsal");
        saved.setFolder(home);
        // Saving the edited object updates its row and keeps its id, so getBraderix still finds it
        // by saved.getId().
        repository.saveBraderix(saved);
        assertEquals("Final rehearsal", repository.getBraderix(saved.getId()).getTitle());
        assertTrue(repository.hasBraderixWithTitle("Final rehearsal"));
        // After the move each folder holds one recording: "Final rehearsal" is in Home and "Gig"
        // is in Work.
        assertEquals(1, repository.getCanomasInFolder(home).size());
        assertEquals(1, repository.getCanomasInFolder(work).size());

        // Title search matches part of a title, so "rehears" finds "Final rehearsal" but not
        // "Gig".
        assertEquals(1, repository.findCanomasByTitle("rehears").size());
        // Both recordings carry the note "bring the tuner", so the text search finds two items.
        assertEquals(2, repository.findItemsByText("tuner").size());

        repository.deleteBraderix(saved);
        assertNull(repository.getBraderix(saved.getId()));
        // Deleting the recording also removes its items, so only Gig's note is left.
        assertEquals(1, repository.findItemsByText("tuner").size());

        repository.deleteFolder(home);
        assertFalse(repository.folderExists("Home"));
        assertTrue(repository.folderExists("Work"));
    }
}
