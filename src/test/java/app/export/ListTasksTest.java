/*
 * Tests the lists built for the home screen, a folder screen and search. Each task receives the
 * header and empty-message texts as strings and posts one list of mixed rows. Header, message and
 * footer rows are ParcelableStrings, and content rows are domain objects. The tests check the row
 * count, the order and the type of each row.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.export.contract.ExportStarter;
import app.export.contract.ImportStarter;
import app.export.impl.BraderixLoadTask;
import app.export.impl.ExportStarterImpl;
import app.export.impl.ParcelShareTask;
import app.player.controls.PlayerController;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.BraderixRef;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment.ParcelableString;

import org.junit.Test;

import java.util.List;

public class ListTasksTest extends TaskTest {

    /**
     * Header, message and footer rows are ParcelableStrings. Their key is the text passed to the
     * task, or "list_footer" for the footer.
     */
    private static String key(Object row) {
        return ((ParcelableString) row).getKey();
    }

    @Test
    public void homeListShowsLastPlayedFoldersAndLooseRecordings() throws Exception {
        Folder2 work = folder("Work");
        recording("Inside", work);
        Braderix loose = recording("Loose", null);
        // Marks Loose as last played at position 0, so the home list opens with a last-played
        // reference row.
        prefs.setCurrentBraderix(loose.getId(), 0);

        Calls list = new Calls();
        // Every boolean method of this proxy returns false, so the player counts as not playing.
        PlayerController notPlaying = new Calls().as(PlayerController.class);
        new BraderixLoadTask(executor, poster, list.as(ImportStarter.ImportedCallback.class), repo, prefs,
                "", "Recordings", "Empty", "Folders", notPlaying).start();

        List<?> rows = (List<?>) list.await("onImported")[0];
        // Six rows: the last-played row, the Folders header, Work, the Recordings header, Loose
        // and the footer. Inside is not listed, because it belongs to Work.
        assertEquals(6, rows.size());
        assertEquals("last", ((BraderixRef) rows.get(0)).getLabel());
        assertEquals("Folders", key(rows.get(1)));
        assertEquals("Work", ((Folder2) rows.get(2)).getName());
        assertEquals("Recordings", key(rows.get(3)));
        assertEquals("Loose", ((Braderix) rows.get(4)).getTitle());
        assertEquals("list_footer", key(rows.get(5)));
    }

    @Test
    public void folderListHasTitleRecordingsFooterOrTheEmptyMessage() throws Exception {
        recording("Inside", folder("Work"));
        folder("Empty");

        Calls work = new Calls();
        new ParcelShareTask(executor, poster, work.as(ImportStarter.ImportedCallback.class), repo,
                "Work", "Work recordings", "Nothing here").start();
        List<?> rows = (List<?>) work.await("onImported")[0];
        // Work holds one recording, so Inside sits at index 1 and there are three rows in all.
        assertEquals(3, rows.size());
        assertEquals("Inside", ((Braderix) rows.get(1)).getTitle());
        // isExists is true because recording() wrote the audio file to disk.
        assertTrue(((Braderix) rows.get(1)).isExists());

        Calls empty = new Calls();
        new ParcelShareTask(executor, poster, empty.as(ImportStarter.ImportedCallback.class), repo,
                "Empty", "Empty recordings", "Nothing here").start();
        List<?> none = (List<?>) empty.await("onImported")[0];
        // A folder with no recordings gives just one row, the empty message.
        assertEquals(1, none.size());
        assertEquals("Nothing here", key(none.get(0)));
    }

    @Test
    public void searchGroupsTitleAndItemHitsByRecording() throws Exception {
        recording("Talk show", null);
        recording("Meeting", null, new Marker("talk about money", 1000));
        recording("Other", null);

        Calls found = new Calls();
        // "talk" matches Talk show by its title and Meeting through its marker. Other has no
        // match.
        new ExportStarterImpl(executor, poster, repo, found.as(ExportStarter.ExportListener.class), "talk").start();
        List<?> results = (List<?>) found.await("onExported")[0];
        // Four rows in all, including a "DIVIDER" string and the matching Marker itself.
        assertEquals(4, results.size());
        assertTrue(results.contains("DIVIDER"));
        assertTrue(results.stream().anyMatch(r -> r instanceof Marker && ((Marker) r).getTitle().equals("talk about money")));

        Calls missing = new Calls();
        new ExportStarterImpl(executor, poster, repo, missing.as(ExportStarter.ExportListener.class), "nothing").start();
        // A search with no hits calls onExportError instead of posting an empty list.
        missing.await("onExportError");
    }
}
