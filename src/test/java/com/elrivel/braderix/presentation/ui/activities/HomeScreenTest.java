/*
 * Provides the helpers that other screen tests import statically: starting the manifest's launcher
 * activity, marking the welcome screen as seen, polling the main looper until a condition holds,
 * and flattening the shown texts of the file list. The single test seeds a loose recording and a
 * recording inside a folder through the TaskTest helpers, then marks the loose one as last played.
 * It checks the section order of the home list and then renders the window to a PNG file.
 * welcomeSeen must run before launch, because on a first open the launcher forwards to the welcome
 * screen instead, as ScreensTest shows.
 */
package com.elrivel.braderix.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.export.TaskTest;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does (README: mvn -B -o test -Dtest=HomeScreenTest) and saves a picture
 * of its first screen to target/home-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest extends TaskTest {

    /** The launcher activity of the manifest, started by its launch intent. */
    @SuppressWarnings("unchecked")
    static AppCompatActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is taken from the package manager rather than from a named class, so
        // the test starts whatever activity the manifest declares as its launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is only known at run time, so the cast is unchecked, which is why the
        // warning is suppressed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return (AppCompatActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    static void welcomeSeen() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the next launch reads it;
        // FIRST.OPEN set to false stops the welcome screen from opening.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("FIRST.OPEN", false).commit();
    }

    /** Runs the main looper until the background work the screen started has shown its result. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 10 ms sleep give background threads roughly five seconds to post their
        // results to the looper, which each idle then runs.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("screen never got there");
    }

    /** The texts the list shows, top to bottom. */
    static List<String> listTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.recycleview_filelist), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // Only TextViews that are shown are collected, so hidden labels stay out, while subclasses
        // such as Button and EditText are still included.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        // The walk is depth-first in child order, so for a vertical list the texts come out from
        // top to bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void startsOnTheHomeListWithTheLastPlayedTheFoldersAndTheLooseRecordings() throws Exception {
        welcomeSeen();
        Braderix talk = recording("Talk", null);
        recording("Inside", folder("Work"));
        // The 0 is the position stored with the id, and having a current recording adds the
        // last-played section, which is why Talk appears twice below.
        prefs.setCurrentBraderix(talk.getId(), 0);

        Activity activity = launch();
        // The list is filled by background work, so the test waits until any text shows before
        // reading it.
        waitFor(() -> !listTexts(activity).isEmpty());

        Context c = activity;
        // The expected order is the last-played header, Talk, the folders header, Work, the
        // recordings header, then Talk again; Inside stays hidden inside Work, and subList(0, 6)
        // ignores any rows further down.
        assertEquals(Arrays.asList(c.getString(R.string.last_played), "Talk", c.getString(R.string.folders), "Work",
                c.getString(R.string.recordings), "Talk"), listTexts(activity).subList(0, 6));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after layout, and NATIVE graphics mode makes draw
        // produce real pixels rather than an empty image.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/home-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen picture: " + file);
    }
}
