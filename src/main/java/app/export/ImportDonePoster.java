/*
 * Runnable posted once BraderixImportTask's loop ends; it gives the collected resultItems to the
 * listener's onImportComplete.
 */
package app.export;

class ImportDonePoster implements Runnable {
    final BraderixImportTask task;

    ImportDonePoster(BraderixImportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onImportComplete(task.resultItems);
    }
}
