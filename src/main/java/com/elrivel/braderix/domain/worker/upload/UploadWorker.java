/*
 * Runs as a WorkManager worker whose input is a JSON UploadDescriptor. The worker turns the
 * descriptor into a list of UploadData: the record's root-path audio file, plus one file per
 * variant with local paths read from the local database. Each file is then streamed to Firebase
 * Storage under its own upload path. Per-item counts are kept in one map keyed by resource id and
 * summed against totalBytes to publish a PROGRESS percentage, while one shared callback counts
 * successes against totalItems. A missing file or any upload error stores a FAILED DownloadRecord,
 * reports to Crashlytics and signals failure through that callback.
 */
package com.elrivel.braderix.domain.worker.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.elrivel.braderix.R;
import com.elrivel.braderix.feature.common.util.helper.NetworkUtils;
import com.elrivel.braderix.model.braderix.BraderixRecord;
import com.elrivel.braderix.model.braderix.variant.VariantEntry;
import com.elrivel.braderix.storage.data.download.DownloadRecord;
import com.elrivel.braderix.storage.data.download.VariantState;
import com.elrivel.braderix.storage.data.download.VariantStatus;
import com.elrivel.braderix.storage.data.upload.UploadDescriptor;
import com.elrivel.braderix.storage.data.upload.VariantDescriptor;
import com.elrivel.braderix.storage.database.LocalDatabase;
import com.elrivel.braderix.util.AppUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.c0;
import com.google.firebase.storage.k0;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Uploads the braderix's audio file and variant files with every upload started at once, reports
 * combined byte progress, and succeeds only after every file has succeeded.
 */
public class UploadWorker extends ListenableWorker {

    interface UploadCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Latest value per resource id. Keys must differ across the upload list, because two items
     * sharing an id (the audio item always uses "audio") would overwrite each other's entry and
     * the sum would fall short.
     */
    private final Map<String, Long> progressByResource = Maps.b();
    private final UploadDescriptor uploadDescriptor;
    private final NotificationManager notificationManager;

    /**
     * Sum of all local file sizes, set in startUploads before any task starts; it is the
     * denominator of every PROGRESS value.
     */
    private long totalBytes;
    /**
     * Number of items to upload, set by the override at the end before startUploads runs; the
     * shared callback completes only when its success count reaches it.
     */
    private int totalItems;

    /**
     * The string stored under UPLOAD_DESCRIPTOR is parsed with Gson once, so every later step
     * reads the same descriptor; the same key carries it back out in the success output.
     */
    public UploadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        String json = workerParams.d().k("UPLOAD_DESCRIPTOR");
        uploadDescriptor = new Gson().fromJson(json, UploadDescriptor.class);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Stores the snapshot's value under this item's resource id, replacing its earlier one, then
     * divides the sum over all items by totalBytes. For example, files of 600 and 400 bytes with
     * values 300 and 200 give 500 / 1000, published as PROGRESS 50.
     */
    private void onUploadProgress(final UploadData uploadData, k0.b_2 taskSnapshot) {
        progressByResource.put(uploadData.getResourceId(), taskSnapshot.b());
        double progress = sumProgress(progressByResource);
        double totalProgress = progress / (double) totalBytes;
        Data.Builder data = new Data.Builder()
                .putInt("PROGRESS", (int) (totalProgress * 100));
        setProgressAsync(data.a());
    }

    /**
     * Overwrites the item's entry with its full file size, so a finished item adds exactly its
     * size to the sum even if its last progress value was lower, then counts one success.
     */
    private void onUploadSuccess(final UploadData uploadData, final UploadCallback callback, k0.b_2 taskSnapshot) {
        progressByResource.put(uploadData.getResourceId(), AppUtils.getFileSize(uploadData.getLocalPath()));
        callback.onSuccess();
    }

    /**
     * Maps the failure to a reason key: a StorageException whose g() value is 403 gives
     * permission_denied, and any other value or exception type gives
     * error_communicating_with_server. Exception details go to Crashlytics before the failure
     * record is stored and the callback is told.
     */
    private void onUploadError(final UploadCallback callback, Exception exception) {
        String message;
        if (exception instanceof StorageException) {
            StorageException storageException = (StorageException) exception;
            switch (storageException.g()) {
                case 403:
                    message = "permission_denied";
                    break;
                default:
                    message = "error_communicating_with_server";
                    break;
            }
            FirebaseCrashlytics.getInstance().setCustomKey("httpResultCode", storageException.g());
            FirebaseCrashlytics.getInstance().setCustomKey("StorageException", storageException.e());
        } else {
            message = "error_communicating_with_server";
        }

        reportError(exception);
        markUploadFailed(message);
        callback.onFailure();
    }

    /**
     * Every upload task shares the one callback created here, so its completedCount tallies
     * successes across all files; failure of any single file signals failure without cancelling
     * the other tasks.
     */
    private Object startUploads(List<UploadData> uploadDataList, c.e.a.b_2.a completer) throws FileNotFoundException {
        final UploadCallback callback = new UploadCallback() {
            int completedCount = 0;

            @Override
            public void onSuccess() {
                // Uses >= rather than ==, so with an empty list (totalItems 0) the very first call
                // completes.
                completedCount++;
                if (completedCount >= totalItems) {
                    Data.Builder data = new Data.Builder()
                            .putInt("PROGRESS", 100);
                    setProgressAsync(data.a());

                    // Brief pause after reporting full progress, before the result is set
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    completer.b(ListenableWorker.Result.d(new Data.Builder()
                            .putString("UPLOAD_DESCRIPTOR", new Gson().toJson(uploadDescriptor))
                            .a()));
                }
            }

            @Override
            public void onFailure() {
                completer.b(ListenableWorker.Result.a());
            }
        };

        FirebaseStorage storage = FirebaseStorage.d();
        // Passes three minutes as 180000 milliseconds.
        storage.p(TimeUnit.MINUTES.toMillis(3));
        StorageReference storageReference = storage.l();

        // With nothing to upload the callback succeeds at once (count 1 >= 0) and no foreground
        // notification is shown; the steps below then find a total of zero and start no tasks.
        if (uploadDataList.isEmpty()) {
            callback.onSuccess();
        } else {
            setForegroundAsync(createForegroundInfo());
        }

        // All sizes are summed before the first task starts, so a missing file fails the whole
        // upload with file_missing_or_corrupted before any byte is sent.
        try {
            totalBytes = totalFileSize(uploadDataList);
        } catch (FileNotFoundException e) {
            reportError(e);
            markUploadFailed("file_missing_or_corrupted");
            callback.onFailure();
            return callback;
        }

        for (final UploadData uploadData : uploadDataList) {
            StorageReference ref = storageReference.child(uploadData.getUploadPath());
            FileInputStream stream = new FileInputStream(new File(uploadData.getLocalPath()));
            StorageMetadata.Builder metadata = new StorageMetadata.Builder();
            // resourceId and braderixId are stored with each uploaded object as custom metadata.
            metadata.setCustomMetadata("resourceId", uploadData.getResourceId());
            metadata.setCustomMetadata("braderixId", uploadData.getFirestoreBraderixId());
            c0 uploadTask = ref.putStream(stream, metadata.a());

            // The three listeners send this task's events to the progress, success and error
            // methods above, each bound to this item's UploadData.
            uploadTask.A(taskSnapshot -> onUploadProgress(uploadData, taskSnapshot));
            uploadTask.B(taskSnapshot -> onUploadSuccess(uploadData, callback, taskSnapshot));
            uploadTask.y(exception -> onUploadError(callback, exception));
        }

        return callback;
    }

    /**
     * Tags the report with the worker name, connectivity and the descriptor's three ids before
     * recording the exception.
     */
    private void reportError(Throwable exception) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("worker", "UploadWorker");
        crashlytics.setCustomKey("isNetworkConnected", NetworkUtils.isNetworkConnected(a()));
        crashlytics.setCustomKey("braderixId", uploadDescriptor.getBraderixId());
        crashlytics.setCustomKey("fireStoreBraderixId", uploadDescriptor.getFirestoreBraderixId());
        crashlytics.setCustomKey("variantId", uploadDescriptor.getVariantId());
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * Stores the failure as the braderix's DownloadRecord with status FAILED, state RECEIVED and the
     * reason key as the error message.
     */
    private void markUploadFailed(String reason) {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setBraderixId(uploadDescriptor.getBraderixId());
        downloadRecord.setStatus(VariantStatus.FAILED);
        downloadRecord.setState(VariantState.RECEIVED);
        downloadRecord.setErrorMessage(reason);
        downloadRecord.setFileName(uploadDescriptor.getFileName());
        LocalDatabase.getInstance().saveDownloadRecord(downloadRecord);
    }

    /**
     * Throws on the first path that does not exist instead of skipping it, so totalBytes never
     * covers only a subset of the files.
     */
    private long totalFileSize(List<UploadData> uploadDataList) throws FileNotFoundException {
        long totalSize = 0;

        for (UploadData uploadData : uploadDataList) {
            File file = new File(uploadData.getLocalPath());
            if (file.exists()) {
                totalSize += file.length();
            } else {
                throw new FileNotFoundException(file + " doest not exist.");
            }
        }

        return totalSize;
    }

    /**
     * Entries appear only after a task reports, so early sums cover only the items heard from so
     * far.
     */
    private long sumProgress(Map<String, Long> maps) {
        long sum = 0;
        for (Long progress : maps.values()) {
            sum += progress;
        }
        return sum;
    }

    /**
     * Looks up the record by the descriptor's braderix id. The audio item comes first with
     * resource id audio, then one item per variant, all carrying the descriptor's braderix and
     * Firestore ids.
     */
    private List<UploadData> buildUploadList(UploadDescriptor uploadDescriptor) {
        List<UploadData> uploadDataList = Lists.g();
        BraderixRecord braderix = LocalDatabase.getInstance().getBraderixById(uploadDescriptor.getBraderixId());

        if (uploadDescriptor.hasAudio()) {
            UploadData.UploadDataBuilder uploadDataBuilder = UploadData.builder();
            uploadDataBuilder.braderixId(uploadDescriptor.getBraderixId());
            uploadDataBuilder.uploadPath(uploadDescriptor.getUploadPath());
            // The audio file is the braderix's root path. It goes to the descriptor's own upload
            // path.
            uploadDataBuilder.localPath(braderix.getRootPath());
            uploadDataBuilder.firestoreBraderixId(uploadDescriptor.getFirestoreBraderixId());
            uploadDataBuilder.resourceId("audio");

            uploadDataList.add(uploadDataBuilder.build());
        }

        for (VariantDescriptor variant : uploadDescriptor.getVariants()) {
            // Every variant must match an entry of the braderix record, or its local path is null.
            String path = resolveResourcePath(braderix, variant);

            UploadData.UploadDataBuilder uploadDataBuilder = UploadData.builder();
            uploadDataBuilder.braderixId(uploadDescriptor.getBraderixId());
            uploadDataBuilder.uploadPath(variant.getUploadPath());
            uploadDataBuilder.localPath(path);
            uploadDataBuilder.firestoreBraderixId(uploadDescriptor.getFirestoreBraderixId());
            uploadDataBuilder.resourceId(variant.getResourceId());

            uploadDataList.add(uploadDataBuilder.build());
        }

        return uploadDataList;
    }

    private ForegroundInfo createForegroundInfo() {
        Context context = a();

        String channelId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel();
        } else {
            // Notification channels exist only from Android O; earlier versions ignore the channel
            // id, which still gives the notification its non-zero id.
            channelId = "Upload channel";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .p("Uploading files")
                .E("Uploading files")
                .B(R.drawable.upload_png)
                .y(true);

        Notification notification = builder.c();
        // The notification id is the channel string's hash, so every upload worker uses the same
        // id.
        return new ForegroundInfo(channelId.hashCode(), notification);
    }

    /**
     * Called only on Android O and later; IMPORTANCE_LOW shows the notification without sound.
     */
    private String createNotificationChannel() {
        String channelId = "Upload channel";
        CharSequence name = "Upload notification";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * The tag is upload_ followed by the id, e.g. upload_42, so work for one upload can be found
     * by its tag.
     */
    public static OneTimeWorkRequest createWorkRequest(long uploadId) {
        OneTimeWorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(UploadWorker.class);
        workBuilder.addTag("upload_" + uploadId);
        return workBuilder.b();
    }

    /**
     * Returns the base path joined to the matching entry's file name with no separator added, so
     * the base path must already end with one: /files/b/ and v1.ogg give /files/b/v1.ogg. The
     * first entry whose id equals the variant id wins.
     */
    private static String resolveResourcePath(BraderixRecord record, VariantDescriptor variant) {
        for (VariantEntry entry : record.getVariants()) {
            if (entry.getId() == variant.getVariantId()) {
                return record.getBasePath() + entry.getFileName();
            }
        }

        return null;
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> p() {
        List<UploadData> uploadDataList = buildUploadList(uploadDescriptor);
        totalItems = uploadDataList.size();
        return c.e.a.b_2.a(completer -> startUploads(uploadDataList, completer));
    }

    @Getter
    @EqualsAndHashCode
    @ToString
    @AllArgsConstructor
    @Builder
    static class UploadData {
        /**
         * Per-file upload input; resourceId keys the progress map and is stored with
         * firestoreBraderixId as object metadata.
         */
        private long braderixId;
        private String uploadPath;
        private String localPath;
        private String resourceId;
        private String firestoreBraderixId;
    }
}
