package app.export;

import android.os.Parcelable;

import app.braderix.preferences.SharedPreferenceStore;
import app.braderix.repository.BraderixRepository;
import app.concurrent.MainThreadPoster;
import app.concurrent.TaskExecutor;
import app.library.task.AbstractBackgroundTask;
import app.library.view.ExportProgressView;
import app.util.AppUtils;
import app.util.BraderixXmlWriter;
import app.util.FileUtils;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs each selected braderix into its own ".canomapp" zip, made of its repository files plus a
 * freshly written XML file, and posts progress to the listener on the main thread. messages[0] is
 * shown after a braderix fails and messages[1] when space is short, so the array needs at least two
 * entries.
 */
public class ZipExportTask extends AbstractBackgroundTask implements ExportProgressView {

    ExportProgressListener view;

    private BraderixRepository repository;
    private List<? extends Parcelable> items;
    private int currentIndex;

    private String[] messages;

    public ZipExportTask(TaskExecutor taskExecutor, MainThreadPoster mainThread, BraderixRepository repository,
                         ExportProgressListener listener, List<? extends Parcelable> items, String[] messages) {
        super(taskExecutor, mainThread);
        this.view = listener;
        this.items = items;
        this.repository = repository;
        this.messages = messages;
    }

    /**
     * Folders are expanded to their canomas through the repository, and other Parcelable types are
     * ignored. There is no de-duplication, so a braderix chosen both directly and through its folder
     * is packed twice into the same file.
     */
    private List<Braderix> collectCanomas() {
        List<Braderix> canomas = new ArrayList<>();
        for (Parcelable item : items) {
            if (item instanceof Folder2) {
                for (Braderix braderix : repository.getCanomasInFolder((Folder2) item)) {
                    canomas.add(braderix);
                }
            } else if (item instanceof Braderix) {
                canomas.add((Braderix) item);
            }
        }

        return canomas;
    }

    @Override
    public void runInBackground() {
        final List<Braderix> canomas = collectCanomas();

        //Cancel if nothing to export
        if (AppUtils.isEmpty(canomas)) {
            mainThread.post(() -> view.onShareFilesFailed());
            return;
        }

        //Check space constraints
        if (hasEnoughSpace(canomas)) {
            final List<File> exportFiles = new ArrayList<>();
            // Counts from one, so the first message reads like "Title   (1/3)".
            currentIndex = 1;
            for (final Braderix braderix : canomas) {
                // The runnable runs later, so it takes this braderix's index, not the field.
                final int index = currentIndex;
                mainThread.post(() -> {
                    // Reset for every braderix because the previous package may have left the view
                    // indeterminate.
                    view.setIndeterminate(false);
                    view.onProgress(0);
                    view.setMessage(braderix.getTitle()+ "   ("+index+"/"+canomas.size()+")");
                });

                List<File> zipFilesList = repository.getBraderixFiles(braderix);
                // Directory and title are joined without a separator, so getDirectory must end
                // with one for the package to land inside that directory.
                File braderixFile = new File(braderix.getDirectory() + braderix.getTitle() + ".canomapp");

                File xmlFile = null;
                try {
                    xmlFile = BraderixXmlWriter.writeXml(braderix);
                    // This appends to the list returned by getFiles, so that list must be mutable.
                    // The XML file goes in as the last entry.
                    zipFilesList.add(xmlFile);
                    zipFiles(braderixFile, zipFilesList);
                    deleteFile(xmlFile);
                } catch (Exception e) {
                    // Reported before the cleanup, so the logged existence of the XML file
                    // reflects its state at the moment of failure.
                    reportError(e, braderix, xmlFile);
                    deleteFile(xmlFile);
                    deleteFile(braderixFile);
                    mainThread.post(() -> view.onShareError(braderix.getTitle()+": " +messages[0]));

                    // The export stops at the first failure. onShareEnd is never posted, and
                    // packages already built for earlier canomas stay on disk.
                    return;
                }

                exportFiles.add(braderixFile);
                currentIndex++;
            }

            mainThread.post(() -> {
                view.setFiles(exportFiles);
                view.onShareEnd();
            });
        } else {
            mainThread.post(() ->view.onShareError(messages[1]) );
        }

    }

    private void reportError(Exception e, Braderix braderix, File xmlFile) {
        Crashlytics.setString("xml file", xmlFile == null ? null : xmlFile.getPath() + " - " + xmlFile.exists());
        Crashlytics.setString("shared pref. folder path", SharedPreferenceStore.getInstance().getDefaultFolder());
        Crashlytics.setString("Braderix path", braderix.getDirectory() + "-" + AppUtils.getPathInfo(braderix.getDirectory()));
        Crashlytics.setString("Braderix path content", describeDirectory(new File(braderix.getDirectory())));
        Crashlytics.setString("Audio file", braderix.getRecordFilePath() + " - " + AppUtils.getPathInfo(braderix.getRecordFilePath()));
        Crashlytics.logException(e);
    }

    long currentFileLength;
    private void zipFiles(File zipFile, List<File> fileList) throws IOException {
        FileOutputStream dest = new FileOutputStream(zipFile);
        // Both streams are closed when a read or write fails as well.
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest))) {
            // Entries use the deflate method at level zero, so the package is about the sum of its
            // inputs. That sum is what hasEnoughSpace estimates.
            out.setLevel(Deflater.NO_COMPRESSION);
            out.setMethod(ZipOutputStream.DEFLATED);
            byte data[] = new byte[4096];
            double bytesRead = 0;

            for (File file : fileList) {
                FileInputStream fi = new FileInputStream(file);
                try (BufferedInputStream origin = new BufferedInputStream(fi, 4096)) {
                    bytesRead = 0;

                    // Only the name after the last "/" is kept. Two inputs with the same file name make
                    // putNextEntry throw a ZipException, which fails the whole braderix.
                    ZipEntry entry = new ZipEntry(file.getPath().substring(file.getPath().lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    boolean accessible = true;

                    //If the file is accessible in storage - give progress by its size, otherwise switch to indeterminate progress.
                    if(FileUtils.isAccessible(file)) {
                        currentFileLength = file.length();
                    } else {
                        accessible = false;
                        // Stays indeterminate for the rest of this package. runInBackground resets it before the
                        // next braderix.
                        mainThread.post(() -> view.setIndeterminate(true) );
                    }

                    while ((count = origin.read(data, 0, 4096)) != -1) {
                        out.write(data, 0, count);
                        bytesRead += count;
                        if(accessible) updateProgress(bytesRead);
                    }
                }
            }
        }
    }

    private String describeDirectory(File directory) {
        // Returns "" when the path is not a directory. Otherwise each child appears as "name
        // (true); ".
        if(!directory.isDirectory()) return "";

        final StringBuilder builder = new StringBuilder();
        for(File file : directory.listFiles()) {
            builder.append(file.getName());

            builder.append(" (");
            builder.append(file.exists());
            builder.append(")");
            builder.append("; ");
        }
        return builder.toString();
    }

    /**
     * Returns false for null, missing or read-only files instead of throwing. This lets the catch
     * block call it while xmlFile may still be null.
     */
    private boolean deleteFile(File file) {
        if(file == null) return false;
        if(file.exists() && file.canWrite()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /*
    Estimate the package size and require available space of at least 130% of it
     */
    private boolean hasEnoughSpace(List<Braderix> canomas) {
        double availableSpace = AppUtils.getAvailableSpace();
        double estimatedPackageSize = estimateSize(canomas);
        // For example, 100 MB of files needs more than 130 MB free, and exactly 130 MB is
        // rejected.
        return availableSpace > (estimatedPackageSize * 1.3);
    }

    private long estimateSize(List<Braderix> canomas) {
        long totalSize = 0;
        for(Braderix braderix : canomas) {
            List<File> files = repository.getBraderixFiles(braderix);
            for(File file : files) {
                // A file missing at estimate time counts as zero bytes.
                if(!file.exists()) continue;
                totalSize += file.length();
            }
        }

        return totalSize;
    }

    private void updateProgress(double progress) {
        mainThread.post(new ProgressRunnable(this, progress));
    }
}
