/*
 * Task contract whose listener is told once a message has been dismissed.
 */
package app.library.view;

import app.library.task.Task;

public interface MessageView extends Task {
    interface MessageListener {
        void onDismissed();
    }

}
