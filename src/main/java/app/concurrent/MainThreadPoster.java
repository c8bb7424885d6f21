/*
 * Interface through which background tasks hand listener callbacks, wrapped as Runnables, to be
 * run elsewhere.
 */
package app.concurrent;

public interface MainThreadPoster {

    void post(Runnable runnable);
}
