/*
 * Asks the cloud gateway to create a variant of one locally stored braderix and turns the reply
 * into this worker's result. buildRequest packs the braderix id and resolution into input data,
 * the constructor reads them back, and runVariantCreation loads the record, calls
 * CloudGateway.createVariant and routes the reply either to the success handler or to
 * handleFailure. The three VariantCallback methods are the only code that touches the completer,
 * so a path that reaches none of them leaves the result unset. Final failures are reported to
 * Crashlytics and, apart from one known server message, filed as a new FAILED job row.
 */
package com.elrivel.braderix.domain.worker.upload;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.elrivel.braderix.app.common.util.network.NetworkUtils;
import com.elrivel.braderix.data.model.BraderixRecord;
import com.elrivel.braderix.storage.data.job.DownloadRecord;
import com.elrivel.braderix.storage.data.job.VariantState;
import com.elrivel.braderix.storage.data.job.VariantStatus;
import com.elrivel.braderix.storage.data.remote.CloudGateway;
import com.elrivel.braderix.storage.data.remote.ErrorCode;
import com.elrivel.braderix.storage.data.remote.UploadDescriptor;
import com.elrivel.braderix.storage.local.LocalDatabase;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.gson.Gson;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Creates a server-side variant of one local braderix at the given resolution. On success, the
 * upload descriptor goes to the next worker as JSON under "UPLOAD_DESCRIPTOR".
 */
public class CreateVariantWorker extends ListenableWorker {

    /**
     * Defaults to -1 when the input has no braderixId key. buildRequest always writes that key.
     */
    private final long braderixId;
    /**
     * Defaults to 720 when the input has no resolution key.
     */
    private final int resolution;

    public CreateVariantWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        Data data = params.getInputData();
        braderixId = data.getLong("braderixId", -1);
        resolution = data.getInt("resolution", 720);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The completer handed to runVariantCreation is completed only from the VariantCallback
        // methods, so every outcome below must go through one of them.
        return c.e.a.b_2.a(this::runVariantCreation);
    }

    private Object runVariantCreation(c.e.a.b_2.a<Result> completer) {
        // onRetry and onSuccess pass a Result to completer.b. onFailure passes the raw exception
        // to completer.d instead of building a Result.
        VariantCallback variantCallback = new VariantCallback() {
            @Override
            public void onRetry() {
                completer.b(Result.b());
            }

            @Override
            public void onSuccess(UploadDescriptor descriptor) {
                Data.Builder builder = new Data.Builder();
                // The descriptor is serialised with Gson under UPLOAD_DESCRIPTOR, the same key
                // StartAssemblerWorker parses back into an UploadDescriptor in its constructor.
                builder.putString(
                        "UPLOAD_DESCRIPTOR",
                        new Gson().toJson(descriptor));
                completer.b(Result.d(builder.build()));
            }

            @Override
            public void onFailure(Exception exception) {
                completer.d(exception);
            }
        };

        // The record is loaded before the call because createVariant needs it, and the reply
        // handler compares its Firestore id with the one the server returns.
        BraderixRecord record = LocalDatabase.getInstance().getBraderix(braderixId);

        CloudGateway.getInstance()
                .createVariant(record, resolution)
                .g(object -> {
                    // data starts as null so the catch block can log it. If object.a() is not a
                    // Map, the cast throws before the assignment and the log shows null.
                    Map<String, Object> data = null;
                    try {
                        data = (Map<String, Object>) object.a();
                        Log.i("Create variant worker", "Result from create variant: " + data);
                    } catch (Exception exception) {
                        Log.e("Create variant worker", "Invalid variant data: " + data);
                        // A malformed reply is classified by CloudGateway.getErrorCode like any
                        // failed call, and it follows the same retry and reporting rules.
                        handleFailure(variantCallback, exception);
                        return;
                    }

                    UploadDescriptor descriptor = UploadDescriptor.fromMap(data);

                    // The server's Firestore id is copied only when it is non-null and differs
                    // from the stored one. A null id therefore never clears a stored id, and an
                    // unchanged id causes no write. Example: the stored id is null and the server
                    // returns an id, so equals is false and the row is updated before onSuccess.
                    if (descriptor.getFirestoreBraderixId() != null
                            && !descriptor.getFirestoreBraderixId().equals(record.getFirestoreId())) {
                        record.setFirestoreId(descriptor.getFirestoreBraderixId());
                        LocalDatabase.getInstance().updateBraderix(record);
                    }
                    variantCallback.onSuccess(descriptor);
                })
                .e(exception -> handleFailure(variantCallback, exception));

        return variantCallback;
    }

    private void handleFailure(VariantCallback variantCallback, Exception exception) {
        ErrorCode errCode = CloudGateway.getErrorCode(exception);
        Log.e("Create variant worker", errCode + " during variant creation.");
        // getRunAttemptCount is 0 on the first run, so runs with counts 0 to 9 take onRetry for
        // UNAVAILABLE. The eleventh run, at count 10, treats UNAVAILABLE as final.
        if (getRunAttemptCount() < 10 &&
                errCode == ErrorCode.UNAVAILABLE) {
            variantCallback.onRetry();
            return;
        }

        // Crashlytics sees only final failures here, because retried UNAVAILABLE errors return
        // before this line.
        reportToCrashlytics(exception, errCode);

        String message = exception.getMessage();
        // The message video_already_created under INVALID_ARGUMENT is handled apart. The existing
        // job for the variant named in the exception details gets a fresh timestamp, no FAILED row
        // is inserted, and the worker still fails.
        if (errCode == ErrorCode.INVALID_ARGUMENT &&
                "video_already_created".equals(message)) {
            Object details = ((FirebaseFunctionsException) exception).c();
            // Only a Map result of c() is read for variantId. Anything else skips the timestamp
            // update.
            if (details instanceof Map) {
                String variantId = (String) ((Map<String, Object>) details).get("variantId");
                DownloadRecord record = LocalDatabase.getInstance().getJobByVariantId(variantId);
                record.setTimestamp(new java.util.Date().getTime());
                LocalDatabase.getInstance().updateJob(record);
            }
            variantCallback.onFailure(exception);
            return;
        }

        // Every other final failure inserts a FAILED row through saveFailure.
        saveFailure(errCode, exception.getMessage());
        variantCallback.onFailure(exception);
    }

    private void reportToCrashlytics(Exception exception, ErrorCode errorCode) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("worker", "CreateVariantWorker");
        crashlytics.setCustomKey("isNetworkConnected", NetworkUtils.isNetworkConnected(getApplicationContext()));
        crashlytics.setCustomKey("braderixId", braderixId);
        crashlytics.setCustomKey("serverError", errorCode.name());
        crashlytics.setCustomKey("attemptCount", getRunAttemptCount());
        crashlytics.setCustomKey("message", exception.getMessage());

        if (exception instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException functionsException = (FirebaseFunctionsException) exception;
            if (functionsException.c() != null) {
                crashlytics.setCustomKey("details", new Gson().toJson(functionsException.c()));
            }
        }

        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * Store state in the local storage.
     */
    private void saveFailure(ErrorCode errCode, String errorMessage) {
        // Update database
        DownloadRecord record = new DownloadRecord();
        // Each call inserts a new row rather than updating one, so a braderix gains one FAILED row
        // per final failure. No variant id is set on it.
        record.setBraderixId(braderixId);
        record.setStatus(VariantStatus.FAILED);
        record.setState(VariantState.RECEIVED);
        record.setError(errCode.formatMessage(errorMessage));

        LocalDatabase.getInstance().insertJob(record);
    }

    public static OneTimeWorkRequest buildRequest(
            long braderixId,
            int resolution) {
        // The tag carries the braderix id, so each braderix's variant request can be looked up by
        // tag.
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(
                CreateVariantWorker.class)
                .addTag("create_variant_" + braderixId);
        Data.Builder dataBuilder = new Data.Builder()
                .putLong("braderixId", braderixId)
                .putInt("resolution", resolution);
        builder.setInputData(dataBuilder.build());

        // Backoff applies only to runs that end on the onRetry path. With the exponential policy,
        // each successive delay doubles.
        builder.setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                2000L,
                TimeUnit.MILLISECONDS);

        return builder.build();
    }

    /**
     * Lets handleFailure choose one of three outcomes without holding the completer itself.
     */
    interface VariantCallback {
        void onRetry();

        void onSuccess(UploadDescriptor descriptor);

        void onFailure(Exception exception);
    }
}
