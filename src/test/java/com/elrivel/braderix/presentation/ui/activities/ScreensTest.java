/*
 * Drives the home screen, and the activities, fragments and dialogs it opens, through their views
 * as a user reaches them, then checks the repository and preferences that TaskTest provides. Small
 * helpers click and then idle the main looper, find list rows by text, start selection mode with a
 * long press, type into a tagged dialog and press OK, and build the activity a screen has just
 * started. Lists fill in the background, so every check on them follows a HomeScreenTest.waitFor
 * poll. seen() marks the welcome screen as seen before each test, and only the welcome test clears
 * that flag again.
 */
package com.elrivel.braderix.presentation.ui.activities;

import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.launch;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.listTexts;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.waitFor;
import static com.elrivel.braderix.presentation.ui.activities.HomeScreenTest.welcomeSeen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.export.TaskTest;
import app.export.impl.ShareFilesPresenter;
import app.player.controls.PlayerCallback;
import app.player.controls.adapters.SearchResultAdapter;
import app.ui.selection.SelectionAdapter;
import app.util.AppUtils;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.domain.model.item.Marker;
import com.elrivel.braderix.domain.model.item.Note;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.ClickableItemViewHolder;
import com.elrivel.braderix.presentation.ui.dialogs.ImportProgressDialog;
import com.elrivel.braderix.presentation.ui.dialogs.NoteDialog;
import com.elrivel.braderix.presentation.ui.fragments.FolderListFragment;
import com.elrivel.braderix.presentation.ui.fragments.PlayerFragment;
import com.elrivel.braderix.presentation.ui.services.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home screen's jobs and the screens it opens, as a user reaches them. */
public class ScreensTest extends TaskTest {

    @Before
    public void seen() {
        // Without this, launch would open the welcome activity instead of the home list.
        welcomeSeen();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the handlers, fragment transactions and dialog shows that the click posted,
        // so the next view lookup can find them.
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
        // The menu fragment is looked up by tag only after the navigation click, so if no
        // ImageButton was clicked the lookup returns null and this line throws.
        click(activity.getSupportFragmentManager().findFragmentByTag("menu_fragment").getView().findViewById(item));
    }

    /** The list row (a direct child of the list) that shows the text. */
    private static View row(View list, String text) {
        // Each direct child is searched by collecting the shown texts of its whole subtree, and
        // the first row containing the exact text wins; only rows that are currently laid out can
        // match.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            HomeScreenTest.collect(((ViewGroup) list).getChildAt(i), texts);
            if (texts.contains(text)) return ((ViewGroup) list).getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** Long-presses the row to start the selection mode, then taps the mode's menu item. */
    private static void selectAndTap(AppCompatActivity activity, String text, int item) {
        RecyclerView list = activity.findViewById(R.id.recycleview_filelist);
        // The long press starts selection mode; the list's adapter must be a SelectionAdapter, or
        // the cast on the next line fails.
        row(list, text).performLongClick();
        SelectionAdapter selection = (SelectionAdapter) list.getAdapter();
        // The menu item is passed straight to the mode's callback instead of being clicked in an
        // action bar, so no action-mode view has to exist.
        selection.getActionCallback().onActionItemClicked(selection.getActionMode(), selection.getActionMode().getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Braderix playerOpened(AppCompatActivity activity) {
        Fragment player = activity.getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());
        // The player fragment is found by its class name as tag, and the recording it was opened
        // with is read from its arguments under BRADERIX_KEY.
        return player.getArguments().getParcelable("BRADERIX_KEY");
    }

    private static DialogFragment dialog(AppCompatActivity activity, String tag, String name) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((EditText) dialog.getDialog().findViewById(R.id.content)).setText(name);
        click(dialog.getDialog().findViewById(R.id.btn_ok));
        return dialog;
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity returns the intent the screen started; the new activity is then
        // built with that same intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lists the player service among the running services, or none (what AppUtils.isPlayerServiceRunning reads). */
    private void playerServiceRunning(boolean running) {
        ActivityManager.RunningServiceInfo playing = new ActivityManager.RunningServiceInfo();
        // The one listed service is named by PlayerService's component, which is what the
        // running-services list is matched against.
        playing.service = new ComponentName(context, PlayerService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(playing) : Collections.emptyList());
    }

    @Test
    public void aFolderOpensItsListAndBackReturns() throws Exception {
        recording("Inside", folder("Work"));
        recording("Talk", null);
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Work"));

        RecyclerView list = activity.findViewById(R.id.recycleview_filelist);
        // Header and recording rows are skipped until the first row that holds a folder_name view,
        // which here is the Work folder.
        int row = 0;
        while (list.getChildAt(row).findViewById(R.id.folder_name) == null) row++;
        click(list.getChildAt(row));
        waitFor(() -> listTexts(activity).contains("Inside"));
        assertFalse(listTexts(activity).contains("Talk"));

        // Back leaves the folder's list and brings the top level back, where the loose recording
        // shows again.
        activity.onBackPressed();
        waitFor(() -> listTexts(activity).contains("Talk"));
        assertFalse(listTexts(activity).contains("Inside"));
    }

    @Test
    public void addFolderCreatesTheFolderThroughTheDialogUnderTheFoldersHeaderAndRefusesABlankName() throws Exception {
        // A current recording adds the last-played section, which the expected list at the end
        // includes.
        prefs.setCurrentBraderix(recording("Talk", null).getId(), 0);
        AppCompatActivity activity = launch();
        waitFor(() -> !listTexts(activity).isEmpty());
        // The bar's add-folder action shows create_folder_dialog, and the idle adds that fragment
        // before dialog() looks it up by tag.
        bar(activity).getMenu().performIdentifierAction(R.id.menu_add_folder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A name of two spaces is refused: the dialog stays open and shows purchase_message, and
        // no named folder is stored.
        DialogFragment dialog = dialog(activity, "create_folder_dialog", "  ");
        waitFor(() -> dialog.getDialog().findViewById(R.id.purchase_message).getVisibility() == View.VISIBLE);
        assertEquals(0, repo.getNamedFolders().size());

        // The same dialog instance stays open after the refusal, so it is filled again with a
        // valid name.
        dialog(activity, "create_folder_dialog", "Work");
        waitFor(() -> listTexts(activity).contains("Work"));
        assertTrue(repo.folderExists("Work"));
        assertFalse(dialog.isAdded());

        bar(activity).getMenu().performIdentifierAction(R.id.menu_add_folder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        dialog(activity, "create_folder_dialog", "alpha");
        waitFor(() -> listTexts(activity).contains("alpha"));
        // Folders sort by name ignoring case, so "alpha" comes before "Work", even though 'W' (87)
        // precedes 'a' (97) in plain character order.
        assertEquals(Arrays.asList(activity.getString(R.string.last_played), "Talk", activity.getString(R.string.folders),
                "alpha", "Work", activity.getString(R.string.recordings), "Talk"), listTexts(activity).subList(0, 7));
    }

    @Test
    public void aRefusedFolderNameLeavesTheFolderAsItWas() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        folder("Home");
        folder("Work");
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Work"));

        selectAndTap(activity, "Work", R.id.menu_rename);
        // Renaming Work to the name of the existing Home folder is refused, and the dialog shows
        // purchase_message.
        DialogFragment dialog = dialog(activity, "rename_dialog", "Home");
        waitFor(() -> dialog.getDialog().findViewById(R.id.purchase_message).getVisibility() == View.VISIBLE);
        click(dialog.getDialog().findViewById(R.id.btn_cancel));
        ((SelectionAdapter) ((RecyclerView) activity.findViewById(R.id.recycleview_filelist)).getAdapter()).getActionMode().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listTexts(activity).containsAll(Arrays.asList("Home", "Work")));
        assertTrue(repo.folderExists("Work"));
    }

    @Test
    public void theMoveScreenAddsFoldersInNameOrderAndMovesIntoANewOne() throws Exception {
        Braderix talk = recording("Talk", null);
        folder("Middle");
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));

        selectAndTap(activity, "Talk", R.id.menu_move);
        Fragment chooser = activity.getSupportFragmentManager().findFragmentByTag(FolderListFragment.class.getSimpleName());
        Toolbar toolbar = chooser.getView().findViewById(R.id.toolbar);
        // Zeta and alpha are new, the blank name is refused and Middle already exists, so only two
        // folders are added, making three named folders in total with Middle.
        for (String name : new String[]{"Zeta", "alpha", " ", "Middle"}) {
            toolbar.getMenu().performIdentifierAction(R.id.menu_add_folder, 0);
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = dialog(activity, "create_folder_dialog", name);
            // The wait ends when the dialog has closed on an accepted name or shows the refusal
            // message; a refused dialog is dismissed here so that the next round opens a fresh
            // one.
            waitFor(() -> !dialog.isAdded() || dialog.getDialog().findViewById(R.id.purchase_message).getVisibility() == View.VISIBLE);
            if (dialog.isAdded()) dialog.dismiss();
        }
        RecyclerView folders = chooser.getView().findViewById(R.id.recycleview_filelist);
        List<String> texts = new ArrayList<>();
        HomeScreenTest.collect(folders, texts);
        // Texts from "alpha" onward must read alpha, Middle, Zeta, which is name order ignoring
        // case; anything above alpha in the chooser is cut off by indexOf.
        assertEquals(Arrays.asList("alpha", "Middle", "Zeta"), texts.subList(texts.indexOf("alpha"), texts.size()));
        assertEquals(3, repo.getNamedFolders().size());

        click(row(folders, "Zeta"));
        click(chooser.getView().findViewById(R.id.btn_move));
        // The move runs in the background, so the test polls the repository until Zeta holds a
        // recording.
        waitFor(() -> !repo.getCanomasByFolderName("Zeta").isEmpty());
        assertEquals(talk.getId(), repo.getCanomasByFolderName("Zeta").get(0).getId());
    }

    @Test
    public void leavingTheMoveScreenBeforeTheMoveEndsStillMoves() throws Exception {
        Braderix talk = recording("Talk", null);
        folder("Work");
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));

        selectAndTap(activity, "Talk", R.id.menu_move);
        Fragment chooser = activity.getSupportFragmentManager().findFragmentByTag(FolderListFragment.class.getSimpleName());
        click(row(chooser.getView().findViewById(R.id.recycleview_filelist), "Work"));
        // The click is not followed by an idle, and back is pressed straight after, so the chooser
        // is gone before the move's work has finished, yet the move must still be stored.
        chooser.getView().findViewById(R.id.btn_move).performClick();
        activity.onBackPressed();
        waitFor(() -> !repo.getCanomasByFolderName("Work").isEmpty());
        // This idle runs whatever the finished move posted back to the main thread before the
        // final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(talk.getId(), repo.getCanomasByFolderName("Work").get(0).getId());
    }

    private static DialogFragment importDialog(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("import_package_dialog");
    }

    @Test
    public void aFileOpenedWithTheAppIsImportedOnceThroughRecreationAndAnImportRestoredAfterTheProcessEndedOffersOk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Calls export = new Calls() { };
        // The share presenter packs the Talk recording into a file that the second part of the
        // test opens; the test waits for its onFinished callback so that the file exists.
        ShareFilesPresenter packer = new ShareFilesPresenter(executor, poster, context, null, export.as(PlayerCallback.class),
                repo, Collections.<Parcelable>singletonList(recording("Talk", null)), new String[]{"failed", "no space"});
        packer.startShareTask();
        export.await("onFinished");
        // The first packed file is opened with ACTION_VIEW through the app's content URI, the way
        // a file shared from another app arrives.
        Intent open = new Intent(Intent.ACTION_VIEW, AppUtils.getUriForFile(context, packer.getFiles().get(0)));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, open).setup();
        // Talk already exists, so the imported copy is listed as "Talk (1)".
        waitFor(() -> listTexts(screen.get()).contains("Talk (1)"));
        waitFor(() -> {
            // Each round advances the looper clock by 20 ms so that delayed work, such as closing
            // the import dialog, gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return importDialog(screen.get()) == null;
        });
        // recreate hands the same VIEW intent to the new activity, and after half a second no
        // "Talk (2)" may exist, so the file is imported only once.
        screen.recreate();
        Thread.sleep(500);
        assertFalse(repo.hasBraderixWithTitle("Talk (2)"));

        // A file that is no package: its dialog shows the refusal when the process ends
        Intent refused = new Intent(Intent.ACTION_VIEW, AppUtils.getUriForFile(context, write(new File(context.getFilesDir(), "notes.txt"), "text")));
        ActivityController<MainActivity> before = Robolectric.buildActivity(MainActivity.class, refused).setup();
        // The wait ends once the dialog's action button is enabled, which here means the text file
        // has been refused.
        waitFor(() -> importDialog(before.get()).getDialog().findViewById(R.id.action_button).isEnabled());
        Bundle saved = new Bundle();
        before.pause().stop().saveInstanceState(saved);
        // Clearing the static importTask leaves the restored activity without the running task, as
        // when the process has ended.
        ReflectionHelpers.setStaticField(ImportProgressDialog.class, "importTask", null);
        // The activity restored from the saved bundle recreates the import dialog, which must show
        // error_import_package, and its action button must close it.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, refused).setup(saved).get();
        DialogFragment restored = importDialog(after);
        assertEquals(after.getString(R.string.error_import_package),
                ((TextView) restored.getDialog().findViewById(R.id.sharing_package_name)).getText().toString());
        click(restored.getDialog().findViewById(R.id.action_button));
        assertNull(importDialog(after));
    }

    @Test
    @Config(qualifiers = "h1000dp") // every result row on screen
    public void searchListsTheMatchingRecordingsAndItems() throws Exception {
        recording("Budget", null);
        // Budget matches on its title, even though the query is in lower case; Talk and Trip match
        // on note content, and Other matches neither.
        recording("Talk", null, new Note("Plan", "the budget for May", 2000));
        recording("Other", null, new Note("Idea", "nothing", 1000));
        recording("Trip", null, new Note("Costs", "over budget", 1000));
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));

        ((SearchView) bar(activity).getMenu().findItem(R.id.menu_search).getActionView()).setQuery("budget", true);
        waitFor(() -> listTexts(activity).contains("the budget for May") && listTexts(activity).contains("over budget"));
        assertTrue(listTexts(activity).contains("Budget"));
        assertTrue(listTexts(activity).contains("Talk"));
        assertFalse(listTexts(activity).contains("Other"));

        click(row(activity.findViewById(R.id.recycleview_filelist), "Talk"));
        assertEquals("Talk", playerOpened(activity).getTitle());
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Tapping a note row opens the player with the recording that contains the note, here
        // Talk.
        click(row(activity.findViewById(R.id.recycleview_filelist), "Plan"));
        assertEquals("Talk", playerOpened(activity).getTitle());

        // Scrolling back up binds the first group's item row again, after the later group's row.
        activity.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView list = activity.findViewById(R.id.recycleview_filelist);
        SearchResultAdapter results = (SearchResultAdapter) list.getAdapter();
        int first = 0;
        while (!(results.items.get(first) instanceof Item)) first++;
        // Binding this position again onto its existing holder replays the late bind, and the
        // click must still open the recording that owns the row's item: Plan gives Talk, otherwise
        // Trip.
        results.bindViewHolder((ClickableItemViewHolder) list.findViewHolderForAdapterPosition(first), first);
        click(list.findViewHolderForAdapterPosition(first).itemView);
        assertEquals(((Item) results.items.get(first)).getTitle().equals("Plan") ? "Talk" : "Trip", playerOpened(activity).getTitle());
    }

    @Test
    public void thePlayersItemMenusShareANoteKeepAnEmptiedTitleAndOfferNoShareOnAMarker() throws Exception {
        Braderix talk = recording("Talk", null, new Note("Note #1", "buy milk", 0), new Marker("Start", 2000));
        // The duration is set and the recording saved again before launch, so the player reads the
        // updated recording.
        talk.setDurationInMilis(5000);
        repo.saveBraderix(talk);
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));
        click(row(activity.findViewById(R.id.recycleview_filelist), "Talk"));
        // The item container shows the note's toolbar first, which is why share yields the note's
        // text.
        Toolbar note = activity.findViewById(R.id.item_container).findViewById(R.id.list_item_toolbar);

        note.getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose EXTRA_TEXT is the note's content.
        assertEquals("buy milk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        note.getMenu().performIdentifierAction(R.id.menu_item_edit, 0);
        Activity edit = next(activity, NoteDialog.class);
        ((EditText) edit.findViewById(R.id.title)).setText("");
        click(edit.findViewById(R.id.save));
        // Saving with an emptied title returns the item with its old title "Note #1" in the result
        // intent.
        assertEquals("Note #1", ((Item) shadowOf(edit).getResultIntent().getParcelableExtra("ITEM_KEY")).getTitle());

        // Tapping the second entry in the horizontal list selects the marker, whose toolbar then
        // replaces the note's in the container.
        click(((ViewGroup) activity.findViewById(R.id.horizontal_item_list)).getChildAt(1).findViewById(R.id.grid));
        Toolbar marker = activity.findViewById(R.id.item_container).findViewById(R.id.list_item_toolbar);
        assertNotNull(marker.getMenu().findItem(R.id.menu_item_edit));
        assertNull(marker.getMenu().findItem(R.id.menu_item_share));
    }

    @Test
    public void aPicturePickedFromTheGalleryInThePlayerIsAddedThoughPlaybackEndedMeanwhile() throws Exception {
        Braderix talk = recording("Talk", null);
        talk.setDurationInMilis(5000);
        repo.saveBraderix(talk);
        File photo = write(new File(context.getFilesDir(), "photo.jpg"), "jpeg");
        AppCompatActivity activity = launch();
        waitFor(() -> listTexts(activity).contains("Talk"));
        click(row(activity.findViewById(R.id.recycleview_filelist), "Talk"));

        // The service counts as running while the add sheet is opened and as stopped before the
        // gallery result arrives, as when playback ends between the two.
        playerServiceRunning(true);
        click(activity.findViewById(R.id.player_add_button));
        click(activity.getSupportFragmentManager().findFragmentByTag("player_bottom_sheet_fragment").getView().findViewById(R.id.add_gallery_button));
        playerServiceRunning(false);
        // The gallery request that was started is answered with RESULT_OK and the photo's content
        // URI as its data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(AppUtils.getUriForFile(context, photo)));
        // Advancing 200 ms lets the picture be copied and saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Item picture = repo.getBraderix(talk.getId()).getItems().get(0);
        // The picture item's content is a file name relative to the recording's directory, and its
        // bytes "jpeg" show that the photo was copied there.
        assertEquals("jpeg", new String(Files.readAllBytes(new File(talk.getDirectory(), picture.getContent()).toPath()), "UTF-8"));
    }

    @Test
    public void aHomeScreenEndedBeforeThePlayerServiceConnectsUnbindsIt() {
        playerServiceRunning(true);
        // The screen is stopped and destroyed right after starting, without idling, so the service
        // connection never reports; no bound connection may remain.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        assertTrue(shadowOf((android.app.Application) context).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aSettingChangedAfterLeavingTheSettingsAndComingBackReachesTheStore() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The settings screen is left and then resumed before the change, and the keep_awake
        // checkbox must still write through to the preferences.
        settings.pause().stop().start().resume();
        PreferenceFragment screen = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.settings_container);
        ((CheckBoxPreference) screen.findPreference("keep_awake")).setChecked(true);
        assertTrue(prefs.isKeepAwake());
    }

    @Test
    public void theBottomMenuOpensAboutWhoseLicencesButtonListsTheLicencesAndSettings() throws Exception {
        AppCompatActivity activity = launch();
        tapInBottomMenu(activity, R.id.about_menu);
        // The bottom menu's about entry starts AboutActivity, whose licences button starts
        // LicenseActivity with a non-empty list.
        Activity about = next(activity, AboutActivity.class);
        click(about.findViewById(R.id.licenses));
        Activity licences = next(about, LicenseActivity.class);
        assertTrue(((ViewGroup) licences.findViewById(R.id.recyclerView)).getChildCount() > 0);

        tapInBottomMenu(activity, R.id.settings_menu);
        next(activity, SettingsActivity.class);
    }

    @Test
    public void theWelcomeScreenShowsOnFirstOpenUntilSkippedOrFinished() throws Exception {
        // Both paths run in turn: skip on the first page, or next twice and then finish.
        for (boolean skip : new boolean[]{true, false}) {
            // Clearing the preferences removes the FIRST.OPEN flag, so launch forwards to the
            // welcome screen again.
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
            Activity welcome = next(launch(), WelcomeActivity.class);
            if (skip) {
                click(welcome.findViewById(R.id.intro_btn_skip));
            } else {
                click(welcome.findViewById(R.id.intro_btn_next));
                click(welcome.findViewById(R.id.intro_btn_next));
                // Two next taps reach the last page, where the finish button becomes visible.
                assertEquals(View.VISIBLE, welcome.findViewById(R.id.intro_btn_finish).getVisibility());
                click(welcome.findViewById(R.id.intro_btn_finish));
            }
            assertTrue(welcome.isFinishing());
            // A second launch starts no activity, which shows that both skip and finish stored the
            // seen flag.
            assertNull(shadowOf(launch()).getNextStartedActivity());
        }
    }
}
