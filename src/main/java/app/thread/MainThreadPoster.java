/*
 * Runs submitted Runnables on the Android main thread through one lazily created shared instance
 * whose Handler is bound to the main Looper.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster implements app.concurrent.MainThreadPoster {
  private Handler handler = new Handler(Looper.getMainLooper());
  private static app.concurrent.MainThreadPoster instance;

  private MainThreadPoster() {
  }

  public static app.concurrent.MainThreadPoster getInstance() {
    if(instance == null) {
      instance = new MainThreadPoster();
    }

    return instance;
  }

  @Override
  public void post(Runnable runnable) {
    // Queues the runnable so that it runs later on the main thread, not inline, even when called
    // from it.
    handler.post(runnable);
  }
}
