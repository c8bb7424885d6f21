package com.elrivel.braderix.presentation.ui.activities;

import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.launch;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.listTexts;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.waitFor;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.welcomeSeen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.export.TaskTest;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.item.Note;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screen's jobs and the screens it opens, as a user reaches them. */
public class ScreensTest extends TaskTest {

    @Before
    public void seen() {
        welcomeSeen();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Toolbar bar(Activity activity) {
        return activity.findViewById(R.id.bottomAppBar);
    }

    private static void tapInBottomMenu(AppCompatActivity activity, int item) {
        Toolbar bar = bar(activity);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) click(bar.getChildAt(i)); // its navigation (menu) button
        }
        click(activity.getSupportFragmentManager().findFragmentByTag("menu_fragment").getView().findViewById(item));
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void aFolderOpensItsListAndBackReturns() throws Exception {
        recording("Inside", folder("Work"));
        recording("Talk", null);
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Work"));

        RecyclerView list = activity.findViewById(R.id.recycleview_filelist);
        int row = 0;
        while (list.getChildAt(row).findViewById(R.id.folder_name) == null) row++;
        click(list.getChildAt(row));
        waitFor(() -> listTexts(activity).contains("Inside"));
        assertFalse(listTexts(activity).contains("Talk"));

        activity.onBackPressed();
        waitFor(() -> listTexts(activity).contains("Talk"));
        assertFalse(listTexts(activity).contains("Inside"));
    }

    @Test
    public void addFolderCreatesTheFolderThroughTheDialogAndRefusesABlankName() throws Exception {
        AppCompatActivity activity = launch();
        waitFor(() -> !listTexts(activity).isEmpty());
        bar(activity).getMenu().performIdentifierAction(R.id.menu_add_folder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("create_folder_dialog");
        View message = dialog.getDialog().findViewById(R.id.purchase_message);
        EditText name = dialog.getDialog().findViewById(R.id.content);

        name.setText("  ");
        click(dialog.getDialog().findViewById(R.id.btn_ok));
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(0, repo.getNamedFolders().size());

        name.setText("Work");
        click(dialog.getDialog().findViewById(R.id.btn_ok));
        waitFor(() -> listTexts(activity).contains("Work"));
        assertTrue(repo.folderExists("Work"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void searchListsTheMatchingRecordingsAndItems() throws Exception {
        recording("Budget", null);
        recording("Talk", null, new Note("Plan", "the budget for May", 2000));
        recording("Other", null, new Note("Idea", "nothing", 1000));
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));

        ((SearchView) bar(activity).getMenu().findItem(R.id.menu_search).getActionView()).setQuery("budget", true);
        waitFor(() -> listTexts(activity).contains("the budget for May"));
        assertTrue(listTexts(activity).contains("Budget"));
        assertTrue(listTexts(activity).contains("Talk"));
        assertFalse(listTexts(activity).contains("Other"));
    }

    @Test
    public void theBottomMenuOpensAboutWhoseLicencesButtonListsTheLicencesAndSettings() throws Exception {
        AppCompatActivity activity = launch();
        tapInBottomMenu(activity, R.id.about_menu);
        Activity about = next(activity, AboutActivity.class);
        click(about.findViewById(R.id.licenses));
        Activity licences = next(about, LicenseActivity.class);
        assertTrue(((ViewGroup) licences.findViewById(R.id.recyclerView)).getChildCount() > 0);

        tapInBottomMenu(activity, R.id.settings_menu);
        next(activity, SettingsActivity.class);
    }

    @Test
    public void theWelcomeScreenShowsOnFirstOpenUntilSkippedOrFinished() throws Exception {
        for (boolean skip : new boolean[]{true, false}) {
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
            Activity welcome = next(launch(), WelcomeActivity.class);
            if (skip) {
                click(welcome.findViewById(R.id.intro_btn_skip));
            } else {
                click(welcome.findViewById(R.id.intro_btn_next));
                click(welcome.findViewById(R.id.intro_btn_next));
                assertEquals(View.VISIBLE, welcome.findViewById(R.id.intro_btn_finish).getVisibility());
                click(welcome.findViewById(R.id.intro_btn_finish));
            }
            assertTrue(welcome.isFinishing());
            assertNull(shadowOf(launch()).getNextStartedActivity());
        }
    }
}
