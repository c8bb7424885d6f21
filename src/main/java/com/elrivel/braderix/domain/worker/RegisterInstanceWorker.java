/*
 * enqueue puts the token into the work input and schedules one run. doWork then runs on a
 * WorkManager background thread, reads the token back and blocks on the callable function until it
 * answers. The outcome of that call becomes the job's result.
 */
package com.elrivel.braderix.domain.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.Collections;
import java.util.concurrent.ExecutionException;

/**
 * Registers this device's push token with the app's backend, as one background job.
 */
public class RegisterInstanceWorker extends Worker {

    public RegisterInstanceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String token = getInputData().getString("token");
        try {
            // Tasks.await blocks the calling thread, which is allowed because doWork does not run
            // on the main thread. The token is sent as a one-key map, and returning failure below
            // means WorkManager does not run this request again.
            Tasks.await(FirebaseFunctions.getInstance()
                    .getHttpsCallable("registerInstance")
                    .call(Collections.singletonMap("token", token)));
            return Result.success();
        } catch (ExecutionException | InterruptedException e) {
            // The backend refused or could not be reached: the token stays saved locally.
            return Result.failure();
        }
    }

    public static void enqueue(Context context, String token) {
        Data data = new Data.Builder().putString("token", token).build();
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(RegisterInstanceWorker.class).setInputData(data).build());
    }
}
