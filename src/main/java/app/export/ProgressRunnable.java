/*
 * Main-thread step that reports a ZipExportTask's progress to its view as a percentage of
 * currentFileLength.
 */
package app.export;

class ProgressRunnable implements Runnable {

    final double value;

    final ZipExportTask outer;

    ProgressRunnable(ZipExportTask outer, double progress) {
        this.value = progress;
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.view.onProgress((int) (value * 100 / outer.currentFileLength));
    }

}
