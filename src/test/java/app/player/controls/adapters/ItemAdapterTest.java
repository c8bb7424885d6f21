/*
 * Builds an ItemAdapter over one marker, one note, one picture and one pause item inside a real
 * RecyclerView on a Robolectric activity, then checks the bound rows and the two callbacks the
 * adapter receives. The first lambda records the item whose row menu entry was chosen, and the
 * second records the path that a picture tap asks to load, so the assertions read those two lists
 * rather than view state. No view holder exists until the main looper has been idled after
 * setContentView.
 */
package app.player.controls.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.domain.model.item.PauseItem;
import com.elrivel.braderix.domain.model.item.Picture;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.ItemViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.NoteViewHolder;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.itemviewholders.PictureViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric supplies the Android framework, so the adapter inflates its real row layouts on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void rowsShowEachItemKindAndHandOnTheirMenuAndPictureTaps() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Braderix braderix = new Braderix();
        // The picture path is this directory joined with the picture's file name: "/rec" and
        // "a.jpg" give "/rec/a.jpg", as asserted below.
        braderix.setDirectory("/rec");
        // The list holds one item of each kind at times 1000 to 4000, and this order fixes the
        // adapter positions 0 to 3 that are read below.
        List<Item> items = new ArrayList<>(Arrays.asList(new Marker("m", 1000), new Note("n", "text", 2000),
                new Picture("p", "a.jpg", 3000), new PauseItem(4000)));
        List<Item> acted = new ArrayList<>();
        List<String> loaded = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ItemAdapter(activity, items, braderix,
                (menuItem, item) -> acted.add(item), (view, path) -> loaded.add(path)));
        activity.setContentView(list);
        // Layout runs on the main looper, so without this idle the list would have no children and
        // every holder lookup would return null.
        shadowOf(Looper.getMainLooper()).idle();

        // All four rows are laid out, so each position below has a bound holder.
        assertEquals(4, list.getChildCount());
        ItemViewHolder marker = (ItemViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("m", marker.title.getText().toString());
        assertEquals("text", ((NoteViewHolder) list.findViewHolderForAdapterPosition(1)).content.getText().toString());
        ((PictureViewHolder) list.findViewHolderForAdapterPosition(2)).content.performClick();
        assertEquals(Arrays.asList("/rec/a.jpg"), loaded);
        ItemViewHolder pause = (ItemViewHolder) list.findViewHolderForAdapterPosition(3);
        // The pause row's toolbar delete action must reach the menu callback with the very item
        // object, which is why assertSame is used rather than assertEquals.
        pause.toolbar.getMenu().performIdentifierAction(R.id.menu_item_delete, 0);
        assertSame(items.get(3), acted.get(0));
    }
}
