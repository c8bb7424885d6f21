/*
 * Minimal contract for a task that can be started; the view interfaces in app.library.view extend
 * it.
 */
package app.library.task;

public interface Task {
    void execute();
}
