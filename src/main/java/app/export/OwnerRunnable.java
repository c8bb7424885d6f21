/*
 * Main-thread callback that tells a MoveCanomasTask's listener the move is done.
 */
package app.export;

class OwnerRunnable implements Runnable {

    final MoveCanomasTask owner;

    OwnerRunnable(MoveCanomasTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onDismissed();
    }
}
