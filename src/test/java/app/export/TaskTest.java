/*
 * Base class for task tests. Before each test it sets up the real singletons and points the record
 * folder and FileProvider at this test's storage. Helpers store recordings with audio files on
 * disk, store folders and write files. Calls is a dynamic proxy that can stand for any callback
 * interface and records the last arguments of each method. Its await lets a test wait, running the
 * main looper, until a task posts a given call.
 */
package app.export;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.braderix.repository.BraderixRepositoryImpl;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.concurrent.impl.BackgroundTaskExecutor;

import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.domain.model.item.Item;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the tasks as the app starts them: its executor, its main-thread poster and its repository.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TaskTest {
    protected TaskExecutor executor;
    protected MainThreadPoster poster;
    protected BraderixRepository repo;
    protected PreferenceStore prefs;
    protected Context context;

    @Before
    public void setUpApp() {
        context = RuntimeEnvironment.getApplication();
        executor = BackgroundTaskExecutor.getInstance();
        // This poster is the one from app.thread. It must be a subtype of the imported
        // MainThreadPoster for this assignment to compile.
        poster = app.thread.MainThreadPoster.getInstance();
        repo = BraderixRepositoryImpl.getInstance();
        prefs = SharedPreferenceStore.getInstance();
        // Each Robolectric test has its own storage: keep the record folder and the FileProvider's
        // roots (cached statically by the library) on this test's.
        prefs.setDefaultFolder(false, Environment.getExternalStorageDirectory().getPath() + File.separator);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Stored recording with a record file on disk. */
    protected Braderix recording(String title, Folder2 folder, Item... items) throws IOException {
        Braderix braderix = new Braderix();
        braderix.setTitle(title);
        // The record directory ends in a separator, so the title becomes a subfolder: a title
        // "Talk" gives <records>/Talk.
        braderix.setDirectory(prefs.getRecordDirectory() + title);
        braderix.setRecordFileName(title + ".m4a");
        braderix.setDate(new Date());
        braderix.setFolder(folder);
        // Items are attached before saving, so saveBraderixWithItems stores them in the same call.
        for (Item item : items) braderix.addItem(item);
        new File(braderix.getDirectory()).mkdirs();
        // The file holds "audio of " plus the title, which the export test reads back to check the
        // copy.
        write(new File(braderix.getRecordFilePath()), "audio of " + title);
        return repo.saveBraderixWithItems(braderix);
    }

    protected Folder2 folder(String name) {
        Folder2 folder = new Folder2();
        folder.setName(name);
        return repo.saveFolder(folder);
    }

    protected static File write(File file, String text) throws IOException {
        // The result of mkdirs is ignored, so a parent that already exists is fine.
        file.getParentFile().mkdirs();
        // The stream is closed even if the write throws, and an existing file is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /** Stands for a callback interface and records what the task calls on it. */
    protected static class Calls implements InvocationHandler {
        /**
         * A concurrent map, because the proxy may be called on another thread while await reads on
         * the test thread.
         */
        private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

        public <T> T as(Class<T> type) {
            // One handler can back several interfaces. Every proxy made from it writes into the
            // same map.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            // equals, hashCode and toString run on the handler itself, so the proxy behaves like
            // an ordinary object.
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            // Only the latest arguments for each method name are kept. A call with no arguments is
            // stored as an empty array, not null.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            Class<?> type = method.getReturnType();
            // Returning null from a method with a primitive return type would throw, so boolean,
            // long and int get false or zero.
            if (type == boolean.class) return false;
            if (type == long.class) return 0L;
            if (type == int.class) return 0;
            return null;
        }

        public boolean has(String method) {
            return calls.containsKey(method);
        }

        /** Runs the main looper until the task has posted the call; returns its arguments. */
        public Object[] await(String method) throws InterruptedException {
            // At most 1000 rounds with a 10 ms sleep each, roughly ten seconds, before the test
            // fails.
            for (int i = 0; i < 1000; i++) {
                // Runs whatever has been posted to the main looper so far. A task's main-thread
                // callbacks only run when the test idles it.
                shadowOf(Looper.getMainLooper()).idle();
                if (calls.containsKey(method)) return calls.get(method);
                Thread.sleep(10);
            }
            // fail throws an AssertionError, so the return below is never reached.
            fail(method + " never called; got " + calls.keySet());
            return null;
        }
    }
}
