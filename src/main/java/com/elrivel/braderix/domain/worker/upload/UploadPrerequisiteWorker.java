/*
 * Runs as a plain Worker, so doWork does its checks in one blocking call. It loads the record by
 * braderixKey, calls CloudGateway.prepareUpload only when the audio check passes, and otherwise
 * files a failure row. buildRequest and the constructor share the braderixKey input key.
 */
package com.elrivel.braderix.domain.worker.upload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.elrivel.braderix.data.model.BraderixRecord;
import com.elrivel.braderix.util.MediaUtils;
import com.elrivel.braderix.storage.data.job.DownloadRecord;
import com.elrivel.braderix.storage.data.job.VariantState;
import com.elrivel.braderix.storage.data.job.VariantStatus;
import com.elrivel.braderix.storage.data.remote.CloudGateway;
import com.elrivel.braderix.storage.local.LocalDatabase;

/**
 * Gate before upload. It succeeds only when the braderix exists and its audio file passes
 * MediaUtils.isValidMediaFile; otherwise it files a failure job.
 */
public class UploadPrerequisiteWorker extends Worker {

    /**
     * Read under braderixKey, the key buildRequest writes, not braderixId as in the other upload
     * workers. Defaults to -1 when the key is absent.
     */
    private final long braderixKey;

    public UploadPrerequisiteWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        Data data = params.getInputData();
        braderixKey = data.getLong("braderixKey", -1);
    }

    @NonNull
    @Override
    public Result doWork() {
        BraderixRecord record = LocalDatabase.getInstance().getBraderix(braderixKey);

        // A missing record and a failed media check end the same way, with the same
        // audio_file_missing_or_corrupted row. The row does not say which case happened.
        if (record != null) {
            if (MediaUtils.isValidMediaFile(record.getAudioPath())) {
                // The audio file is okay.
                CloudGateway.getInstance().prepareUpload(record);
                // prepareUpload's outcome is not checked here. The worker returns right after
                // calling it.
                return Result.c();
            }
        }

        markAudioMissing();
        return Result.a();
    }

    public static OneTimeWorkRequest buildRequest(long braderixKey) {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(
                UploadPrerequisiteWorker.class)
                .addTag("pre_braderix_" + braderixKey);

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putLong("braderixKey", braderixKey);
        builder.setInputData(dataBuilder.build());

        return builder.build();
    }

    /**
     * Store state in the local storage.
     */
    private void markAudioMissing() {
        // Unlike the other workers' failure rows, this one is marked SHOWN, and its error is a
        // fixed string not built through ErrorCode.formatMessage.
        DownloadRecord record = new DownloadRecord();
        record.setBraderixId(braderixKey);
        record.setStatus(VariantStatus.FAILED);
        record.setState(VariantState.SHOWN);
        record.setError("audio_file_missing_or_corrupted");

        LocalDatabase.getInstance().insertJob(record);
    }
}
