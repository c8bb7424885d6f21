/*
 * Starts server-side assembly of a variant described by an UploadDescriptor and mirrors the job in
 * a local DownloadRecord row. The constructor parses the descriptor from input JSON. runAssembler
 * inserts or reuses an IN_PROGRESS row and calls CloudGateway.startAssembler. On a reply it copies
 * the server's remote id, status and error onto that row and hands the reply map on as output.
 * handleFailure reports every failure, retries UNAVAILABLE errors on early runs, and otherwise
 * marks the same row FAILED. The row id is the state shared between the call and its handlers.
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

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StartAssemblerWorker extends ListenableWorker {
    /**
     * Parsed once from the UPLOAD_DESCRIPTOR JSON that CreateVariantWorker writes. Every id this
     * worker sends or stores comes from it.
     */
    private final UploadDescriptor descriptor;

    public StartAssemblerWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        Data data = params.getInputData();
        String descriptorStr = data.getString("UPLOAD_DESCRIPTOR");
        descriptor = new Gson().fromJson(descriptorStr, UploadDescriptor.class);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return c.e.a.b_2.a(this::runAssembler);
    }

    private Object runAssembler(c.e.a.b_2.a<Result> completer) {
        AssemblerCallback callback = new AssemblerCallback() {
            @Override
            public void onRetry() {
                completer.b(Result.b());
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                Data.Builder builder = new Data.Builder();
                // Every entry of the server's reply map becomes an output key of its own.
                builder.putAll(data);

                Data inputData = builder.build();
                completer.b(Result.d(inputData));
            }

            @Override
            public void onFailure(Exception e) {
                // A final failure completes with Result.a() instead of passing the exception to
                // the completer, unlike CreateVariantWorker and SignInWorker.
                completer.b(Result.a());
            }
        };

        // An IN_PROGRESS row is inserted before the server call, and its id is kept so the
        // response updates this row. A retry finds the row of the earlier run by its variantId.
        DownloadRecord record = new DownloadRecord();
        record.setBraderixId(descriptor.getBraderixId());
        record.setStatus(VariantStatus.IN_PROGRESS);
        record.setState(VariantState.RECEIVED);
        record.setVariantId(descriptor.getVariantId());
        // The remote id starts as the variant id and is replaced by the server's value when a
        // reply arrives.
        record.setRemoteId(descriptor.getVariantId());
        DownloadRecord earlier = LocalDatabase.getInstance().getJobByVariantId(descriptor.getVariantId());
        // When an earlier row exists, the new record object is discarded unsaved. That row keeps
        // its current status until this run's reply or final failure overwrites it.
        long recordId = earlier != null ? earlier.getId() : LocalDatabase.getInstance().insertJob(record);

        CloudGateway.getInstance()
                .startAssembler(descriptor.getBraderixId(), descriptor.getFirestoreBraderixId(), descriptor.getVariantId())
                .g(object -> {
                    Map<String, Object> data = null;
                    try {
                        data = (Map<String, Object>) object.a();
                        Log.i("StartAssemblerWorker", "Result from video creator job: " + data);
                    } catch (Exception e) {
                        Log.e("StartAssemblerWorker", "Invalid job result.");
                        // A reply that is not a Map fails through handleFailure, which may retry
                        // or mark the row FAILED.
                        handleFailure(recordId, callback, e);
                        return;
                    }

                    DownloadRecord result = DownloadRecord.fromMap(data);
                    // The row is re-read by id rather than reusing record, because on a retry
                    // record was never inserted and only the stored row holds the current values.
                    DownloadRecord dbRecord = LocalDatabase.getInstance().getJob(recordId);
                    dbRecord.setRemoteId(result.getRemoteId());
                    dbRecord.setStatus(result.getStatus());
                    dbRecord.setError(result.getError());
                    // State is set to RECEIVED whatever the reply holds, while status and error
                    // come from the reply.
                    dbRecord.setState(VariantState.RECEIVED);
                    LocalDatabase.getInstance().updateJob(dbRecord);

                    callback.onSuccess(data);
                })
                .e(e -> {
                        handleFailure(recordId, callback, e);
                });

        return callback;
    }

    private void handleFailure(long recordId, AssemblerCallback callback, Exception exception) {
        ErrorCode errCode = CloudGateway.getErrorCode(exception);

        // Reporting happens before the retry check, so each retried UNAVAILABLE error is also
        // recorded, unlike in CreateVariantWorker.
        reportToCrashlytics(exception, errCode);

        // Runs at counts 0 to 9 retry on UNAVAILABLE. From count 10 the row is marked FAILED.
        if (getRunAttemptCount() < 10 &&
                errCode == ErrorCode.UNAVAILABLE) {
            callback.onRetry();
            return;
        }

        // A final failure turns this run's IN_PROGRESS row into a FAILED row.
        saveFailure(recordId, errCode, exception.getMessage());

        Log.e("StartAssemblerWorker", errCode + " during variant creation.");
        callback.onFailure(exception);
    }

    private void reportToCrashlytics(Exception exception, ErrorCode errorCode) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("worker", "StartAssemblerWorker");
        crashlytics.setCustomKey("isNetworkConnected", NetworkUtils.isNetworkConnected(getApplicationContext()));
        // The descriptor's boxed braderix id is unboxed for setCustomKey.
        crashlytics.setCustomKey("braderixId", descriptor.getBraderixId().longValue());
        crashlytics.setCustomKey("firestoreBraderixId", descriptor.getFirestoreBraderixId());
        crashlytics.setCustomKey("variantId", descriptor.getVariantId());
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
    private void saveFailure(long recordId, ErrorCode errCode, String errorMessage) {
        // Update database
        DownloadRecord record = LocalDatabase.getInstance().getJob(recordId);
        // Updates the row created or reused in runAssembler instead of inserting, so one variant
        // keeps a single row. The braderix and variant ids are rewritten from the descriptor.
        record.setBraderixId(descriptor.getBraderixId());
        record.setStatus(VariantStatus.FAILED);
        record.setState(VariantState.RECEIVED);
        record.setError(errCode.formatMessage(errorMessage));
        record.setVariantId(descriptor.getVariantId());

        LocalDatabase.getInstance().updateJob(record);
    }

    public static OneTimeWorkRequest buildRequest(long localId) {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(
                StartAssemblerWorker.class)
                .addTag("assemble_braderix_" + localId);
        Data.Builder dataBuilder = new Data.Builder().putLong("localId", localId);
        builder.setInputData(dataBuilder.build());

        builder.setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                2000L,
                TimeUnit.MILLISECONDS);

        return builder.build();
    }

    interface AssemblerCallback {
        void onRetry();

        void onSuccess(Map<String, Object> data);

        void onFailure(Exception exception);
    }
}
