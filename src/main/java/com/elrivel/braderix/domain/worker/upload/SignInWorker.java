/*
 * Runs a chain of steps that ends by registering the FirebaseMessaging token with the backend
 * through CloudGateway. signIn calls onSuccess at once when FirebaseAuth.c() is non-null.
 * Otherwise it calls FirebaseAuth.f(), then onUserSignedIn, which saves the user id and fetches
 * the token, then registerInstance, which saves the token and calls CloudGateway.registerInstance.
 * Each step has its own failure handler. The first two file an UNAUTHENTICATED row and fail
 * outright, and only the registration step can retry. One PushTokenStore instance is fetched in
 * signIn and passed down the whole chain.
 */
package com.elrivel.braderix.domain.worker.upload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.elrivel.braderix.storage.data.job.VariantState;
import com.elrivel.braderix.storage.data.job.VariantStatus;
import com.elrivel.braderix.storage.data.job.DownloadRecord;
import com.elrivel.braderix.storage.data.remote.CloudGateway;
import com.elrivel.braderix.storage.data.remote.ErrorCode;
import com.elrivel.braderix.storage.local.LocalDatabase;
import com.elrivel.braderix.storage.prefs.PushTokenStore;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.d_2;
import com.google.firebase.auth.g_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

/**
 * Makes sure a Firebase user exists, then stores this device's push token and registers it with
 * the backend. braderixId is used only to file a failure row against that braderix.
 */
public class SignInWorker extends ListenableWorker {

    /**
     * Defaults to -1 when the input lacks the key, and failure rows then carry -1.
     */
    private final long braderixId;

    public SignInWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        Data data = params.getInputData();
        braderixId = data.getLong("braderixId", -1);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The completer passed to signIn is completed only from SignInCallback.
        return c.e.a.b_2.a(this::signIn);
    }

    private Object signIn(c.e.a.b_2.a<Result> completer) {
        // onFailure takes a Throwable and passes it to completer.d, while onRetry and onSuccess
        // pass Result values to completer.b.
        SignInCallback callback = new SignInCallback() {
            @Override
            public void onRetry() {
                completer.b(Result.b());
            }

            @Override
            public void onSuccess() {
                completer.b(Result.c());
            }

            @Override
            public void onFailure(Throwable exception) {
                completer.d(exception);
            }
        };

        // Fetched once and threaded through onUserSignedIn and registerInstance, so the user id
        // and the token land in the same store instance.
        PushTokenStore pushTokenStore = PushTokenStore.getInstance();

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // When c() is non-null the worker succeeds without fetching or registering a token. The
        // token steps below run only on the f() path.
        if (auth.c() != null) {
            callback.onSuccess();
            return callback;
        }

        FirebaseAuth.getInstance()
                .f()
                .g(authResult -> onUserSignedIn(pushTokenStore, callback, authResult))
                .e(exception -> handleSignInFailure(callback, exception));
        return callback;
    }

    private void onUserSignedIn(
            PushTokenStore pushTokenStore,
            SignInCallback callback,
            d_2 authResult) {
        // The user id is saved only when q() is non-null, but the token is fetched either way.
        g_2 user = authResult.q();
        if (user != null) {
            // The same y() value keys both the push-token store and Crashlytics reports.
            pushTokenStore.setUserId(user.y());
            FirebaseCrashlytics.getInstance().setUserId(user.y());
        }

        // A failure to get the token is filed as UNAUTHENTICATED by handleAuthFailure.
        FirebaseMessaging.d()
                .e()
                .g(token -> registerInstance(pushTokenStore, callback, token))
                .e(exception -> handleAuthFailure(user, callback, exception));
    }

    private void registerInstance(
            PushTokenStore pushTokenStore,
            SignInCallback callback,
            String token) {
        // The token is stored before registration is attempted, so it stays in the store even when
        // registerInstance fails.
        pushTokenStore.setPushToken(token);

        CloudGateway.getInstance()
                .registerInstance(token)
                .g(object -> callback.onSuccess())
                .e(exception -> handleFailure(callback, token, exception));
    }

    private void handleFailure(
            SignInCallback callback,
            String token,
            Exception exception) {
        ErrorCode errCode = CloudGateway.getErrorCode(exception);
        // This is the same limit as the other upload workers: UNAVAILABLE retries at run counts 0
        // to 9, then a final failure from count 10.
        if (getRunAttemptCount() < 10 &&
                errCode == ErrorCode.UNAVAILABLE) {
            callback.onRetry();
            return;
        }

        // Only this registration path reports the token to Crashlytics and files the server's own
        // ErrorCode and message.
        reportRegisterFailure(exception, errCode, token);
        saveFailure(errCode, exception.getMessage());
        callback.onFailure(exception);
    }

    private void handleAuthFailure(
            g_2 user,
            SignInCallback callback,
            Exception exception) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        crashlytics.setCustomKey("userId", user.y());
        crashlytics.recordException(exception);

        // Token failures are filed with a fixed UNAUTHENTICATED message, not the exception's
        // message, and are never retried.
        saveFailure(ErrorCode.UNAUTHENTICATED, "unauthenticated");
        callback.onFailure(exception);
    }

    private void handleSignInFailure(
            SignInCallback callback,
            Exception exception) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // The only user id at hand here is the one an earlier run saved in PushTokenStore.
        String storedUser = PushTokenStore.getInstance().getUserId();

        crashlytics.setCustomKey("shared pref userId", storedUser);

        crashlytics.recordException(exception);

        saveFailure(ErrorCode.UNAUTHENTICATED, "unauthenticated");
        callback.onFailure(exception);
    }

    private void reportRegisterFailure(
            Exception exception,
            ErrorCode errorCode,
            String token) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // This report carries the token but not braderixId or the exception message.
        crashlytics.setCustomKey("worker", "RegisterInstanceWorker");
        crashlytics.setCustomKey("token", token);
        crashlytics.setCustomKey("serverError", errorCode.name());
        crashlytics.setCustomKey("attemptCount", getRunAttemptCount());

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
        // Inserts a fresh row per final failure with no variant id, in the same shape as
        // CreateVariantWorker's failure rows.
        record.setBraderixId(braderixId);
        record.setStatus(VariantStatus.FAILED);
        record.setState(VariantState.RECEIVED);
        record.setError(errCode.formatMessage(errorMessage));

        LocalDatabase.getInstance().insertJob(record);
    }

    /**
     * No backoff is set, so retries use WorkManager's default (exponential, 30 s). The tag is the
     * same for every braderix.
     */
    public static OneTimeWorkRequest buildRequest(long braderixId) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SignInWorker.class)
                .addTag("SIGN_IN_WORKER");

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putLong("braderixId", braderixId);
        builder.setInputData(dataBuilder.build());

        return builder.build();
    }

    interface SignInCallback {
        void onRetry();

        void onSuccess();

        void onFailure(Throwable exception);
    }
}
