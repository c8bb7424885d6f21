/*
 * Holds one process-wide billing and sign-in state. Once init supplies the Application, the
 * ON_CREATE handler starts a session and connects a BillingClient. A setup response of 0 then
 * queries subscription details for plus and premium and the current subs purchases. Results reach
 * the UI only through the public LiveData and SingleLiveEvent fields. Non-empty purchase lists are
 * posted only after a user is present, which may mean waiting for an auth result and a push token
 * first. Lost connections are retried on the main looper with growing delays, and destroy ends the
 * session and stops further retries.
 */
package com.elrivel.braderix.presentation.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.h_2;
import com.elrivel.braderix.feature.common.util.helper.NetworkUtils;
import com.elrivel.braderix.feature.common.util.helper.SingleLiveEvent;
import com.elrivel.braderix.feature.share.ShareCategory;
import com.elrivel.braderix.feature.share.ShareSettings;
import com.elrivel.braderix.storage.prefs.PushTokenStore;
import com.google.common.base.Strings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClientLifecycle implements LifecycleObserver,
        h_2,
        e_2,
        com.android.billingclient.api.j {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BillingClientLifecycle instance;

    public SingleLiveEvent<List<Purchase>> purchaseEvents = new SingleLiveEvent<>();
    /**
     * Last purchase list posted; acknowledgePurchase searches only this list.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();
    /**
     * Product details keyed per product; set to an empty map when the response list is null.
     */
    public MutableLiveData<Map<String, SkuDetails>> skuDetails = new MutableLiveData<>();
    public MutableLiveData<FirebaseUser> currentUser = new MutableLiveData<>();
    public SingleLiveEvent<Void> userUpdateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();

    private BillingClient billingClient;
    private Application application;
    /**
     * Created in init, so init must run before create, destroy or isSubscribed use it.
     */
    private NetworkUtils sessionManager;

    /**
     * Next retry number, 1 to 5; each disconnect waits retryCount seconds. destroy sets it to 6 to
     * stop retries.
     */
    private int retryCount = 1;

    private BillingClientLifecycle() {
        FirebaseUser user = FirebaseAuth.getInstance().c();
        currentUser.l(user);
    }

    public static BillingClientLifecycle getInstance() {
        if (instance == null) {
            synchronized (BillingClientLifecycle.class) {
                if (instance == null) {
                    instance = new BillingClientLifecycle();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;

        sessionManager = new NetworkUtils();
        sessionManager.initialize(application);
    }

    public void runWhenSignedIn(final Runnable runnable) {
        ensureSignedIn(runnable, false);
    }

    /**
     * The async flag only decides whether failures fire errorEvent. The runnable runs only after a
     * successful auth result, and when no push token is stored yet, only after a token arrives.
     */
    public void ensureSignedIn(final Runnable runnable, boolean async) {
        FirebaseAuth.getInstance().f()
                .g(result -> onAuthResult(runnable, async, result))
                .e(exception -> reportAuthError(async, exception));
    }

    private void reportAuthError(boolean async, Exception exception) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("shared pref userId", PushTokenStore.getInstance().getUserId());
        crashlytics.recordException(exception);

        if (async) {
            errorEvent.call();
        }
    }

    /**
     * Stores the user's id in the token store and Crashlytics when a user is present. With a
     * stored push token the user is published and the runnable runs at once; otherwise both wait
     * for the token request.
     */
    private void onAuthResult(Runnable runnable, boolean async, AuthResult result) {
        PushTokenStore tokenStore = PushTokenStore.getInstance();

        FirebaseUser user = result.q();
        if (user != null) {
            tokenStore.setUserId(user.y());
            FirebaseCrashlytics.getInstance().setUserId(user.y());
        }

        if (Strings.isNullOrEmpty(tokenStore.getPushToken())) {
            FirebaseMessaging.d().e()
                    .g(token -> completeSignIn(tokenStore, user, runnable, token))
                    .e(e -> reportSignInError(user, async, e));
        } else {
            currentUser.n(user);
            userUpdateEvent.call();
            runnable.run();
        }
    }

    private void reportSignInError(FirebaseUser user, boolean async, Exception e) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("userId", user.y());
        crashlytics.recordException(e);

        if (async) {
            errorEvent.call();
        }
    }

    /**
     * Saves the token before publishing the user, so later calls take the stored-token branch in
     * onAuthResult.
     */
    private void completeSignIn(PushTokenStore tokenStore, FirebaseUser user, Runnable runnable, String token) {
        tokenStore.setPushToken(token);
        currentUser.l(user);
        userUpdateEvent.call();
        runnable.run();
    }

    /**
     * The readiness check here only logs; the flow is launched either way and the response code is
     * returned for the caller to act on.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingLifecycle", "launchBillingFlow: sku: " + params.d() + ", oldSku: " + params.a());
        ShareSettings.getInstance().logEvent(ShareCategory.SUBSCRIPTIONS, "billingClient isReady" + billingClient.c());
        if (!billingClient.c()) {
            Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
        }

        ShareSettings.getInstance().logEvent(ShareCategory.SUBSCRIPTIONS, "launchBilligFlow");
        BillingResult billingResult = billingClient.d(activity, params);
        int responseCode = billingResult.b();
        Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.a());
        return responseCode;
    }

    /**
     * Query Google Play Billing for existing purchases.
     */
    public void queryPurchases() {
        if (!billingClient.c()) {
            Log.e("BillingLifecycle", "queryPurchases: BillingClient is not ready");
        }
        Log.d("BillingLifecycle", "queryPurchases: SUBS");
        // A null result and a null list both go on as null, which handlePurchases posts without
        // waiting for sign-in.
        Purchase.PurchasesResult result = billingClient.f("subs");
        if (result == null) {
            Log.i("BillingLifecycle", "queryPurchases: null purchase result");
            handlePurchases(null);
        } else {
            if (result.a() == null) {
                Log.i("BillingLifecycle", "queryPurchases: null purchase list");
                handlePurchases(null);
            } else {
                handlePurchases(result.a());
            }
        }
    }

    private void postPurchases(List<Purchase> purchasesList) {
        purchaseEvents.l(purchasesList);
        // Post the purchase list to the LiveData observers.
        purchases.l(purchasesList);
    }

    /**
     * Send purchase SingleLiveEvent and update purchases LiveData.
     */
    private void handlePurchases(List<Purchase> purchaseList) {
        // Null or empty lists are posted straight away, and only non-empty lists need a user. With
        // none, posting is deferred until sign-in completes; async is false there, so an auth
        // failure fires no errorEvent and nothing is posted.
        if (purchaseList == null || purchaseList.isEmpty()) {
            postPurchases(purchaseList);
            return;
        }
        if (!isUserSignedIn()) {
            runWhenSignedIn(() -> forwardPurchases(purchaseList));
        } else {
            postPurchases(purchaseList);
        }
    }

    private void forwardPurchases(List<Purchase> list) {
        postPurchases(list);
    }

    /**
     * Query Google Play Billing for available subscription offerings.
     */
    public void querySkuDetails() {
        // Requests the two subscription products plus and premium, with this object passed as the
        // listener for the response handled below.
        Log.d("BillingLifecycle", "querySkuDetails");
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("plus");
        skuList.add("premium");

        SkuDetailsParams.Builder params = SkuDetailsParams.c();

        params.setType("subs");
        params.setSkusList(skuList);

        SkuDetailsParams build = params.a();
        Log.i("BillingLifecycle", "querySkuDetailsAsync");
        billingClient.g(build, this);
    }

    /**
     * Create and initiate BillingClient.
     */
    private void startConnection() {
        // Retries call this again, so each call builds a fresh client and replaces the field;
        // setup starts only when the new client is not already ready.
        BillingClient.Builder builder = BillingClient.newBuilder(application);
        builder.c(this);
        builder.b();

        billingClient = builder.a();
        if (!billingClient.c()) {
            billingClient.h(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // Requires init first, since both sessionManager and the application given to the builder
        // come from it.
        Log.d("BillingLifecycle", "ON_CREATE");
        sessionManager.startSession();
        startConnection();
    }

    /**
     * On code 0 the list (or null) goes through handlePurchases, code 1 resets the pending
     * purchase in ShareSettings, and other codes are only logged. Every non-null result, success
     * included, ends in logBillingResult.
     */
    @Override
    public void d(BillingResult billingResult,
            List<Purchase> purchases) {
        if (billingResult == null) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("billing result is null"));
            Log.wtf("BillingLifecycle", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.b();
        ShareSettings.getInstance().logEvent(ShareCategory.SUBSCRIPTIONS, "purchase result: " + responseCode);
        switch (responseCode) {
            case 0: // OK
                if (purchases == null) {
                    Log.d("BillingLifecycle", "onPurchasesUpdated: null purchase list");
                    FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("purchases are null"));
                    handlePurchases(null);
                } else {
                    handlePurchases(purchases);
                }
                break;
            case 1: // user canceled
                ShareSettings.getInstance().logEvent(ShareCategory.SUBSCRIPTIONS, "purchase cancalled");
                ShareSettings.getInstance().resetPendingPurchase();
                Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
                break;
            case 5: // developer error
                Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys.");
                break;
            case 7: // item already owned
                Log.i("BillingLifecycle", "onPurchasesUpdated: The user already owns this item");
                break;
        }

        logBillingResult(billingResult);
    }

    /**
     * Records the code and message as custom keys, then records an exception, so every purchase
     * result appears in Crashlytics.
     */
    private void logBillingResult(BillingResult billingResult) {
        int responseCode = billingResult.b();

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("responseCode", responseCode);
        crashlytics.setCustomKey("message", billingResult.a());

        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("PurchaseListener"));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        sessionManager.endSession();

        if (billingClient.c()) {
            billingClient.b();
        }
        // A value of 6 makes both the disconnect handler and any retry already posted skip
        // reconnecting.
        retryCount = 6;
    }

    /**
     * Only code 0 triggers the product and purchase queries; any other code is logged and nothing
     * is retried here.
     */
    @Override
    public void h(BillingResult billingResult) {
        int responseCode = billingResult.b();
        Log.d("BillingLifecycle", "onBillingSetupFinished: " + responseCode + " " + billingResult.a());
        if (responseCode == 0) {
            // The billing client is ready.
            querySkuDetails();
            queryPurchases();
        }
    }

    /**
     * On code 0 the list becomes a map keyed by each entry's d() value, later duplicates replacing
     * earlier ones, and a null list yields an empty map so observers never receive null. Other
     * codes only log: the listed error codes at error level, unknown ones at wtf.
     */
    @Override
    public void i(BillingResult billingResult,
            List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf("BillingLifecycle", "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = billingResult.b();
        String debugMessage = billingResult.a();
        switch (responseCode) {
            case 0:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    Log.w("BillingLifecycle", "onSkuDetailsResponse: null SkuDetails list");
                    skuDetails.l(Collections.emptyMap());
                } else {
                    Map<String, SkuDetails> newSkuDetailsListMap = new HashMap<>();
                    for (SkuDetails details : skuDetailsList) {
                        newSkuDetailsListMap.put(details.d(), details);
                    }
                    skuDetails.l(newSkuDetailsListMap);
                    Log.i("BillingLifecycle", "onSkuDetailsResponse: count " + newSkuDetailsListMap.size());
                }

                break;
            case 1:
                Log.i("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.wtf("BillingLifecycle", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * Starting from retryCount 1, reconnects are posted after 1000 ms, then 2000, up to 5000 ms
     * for the fifth. The count only rises, so at most five reconnects are scheduled over this
     * object's life.
     */
    @Override
    public void k() {
        Log.d("BillingLifecycle", "onBillingServiceDisconnected");
        FirebaseCrashlytics.getInstance().setCustomKey("isReady", billingClient.c());
        FirebaseCrashlytics.getInstance().setCustomKey("retry", retryCount);
        FirebaseCrashlytics.getInstance().recordException(new RuntimeException("billing service disconnected"));

        try {
            // Reconnect with a growing delay, at most five times
            if (retryCount <= 5) {
                new Handler(Looper.getMainLooper()).postDelayed(
                        this::retryConnection,
                        retryCount * 1000);
                retryCount++;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setCustomKey("isReady", billingClient.c());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Checks the count again because destroy may have run while the retry was waiting.
     */
    private void retryConnection() {
        if (retryCount <= 5) {
            startConnection();
        }
    }

    /**
     * Only purchases in the last posted list can be acknowledged. A null list or an unknown token
     * sends nothing, and the response is only logged.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Log.d("BillingLifecycle", "acknowledgePurchase");
        AcknowledgePurchaseParams.Builder params =
                AcknowledgePurchaseParams.b();
        params.b(purchaseToken);

        AcknowledgePurchaseParams build = params.a();

        List<Purchase> purchaseList = purchases.e();
        if (purchaseList == null) {
            return;
        }
        for (Purchase purchase : purchaseList) {
            if (purchase.b().equals(purchaseToken)) {
                if (!purchase.e()) {
                    billingClient.a(build, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void a(BillingResult billingResult) {
                            Log.d("BillingLifecycle", "acknowledgePurchase: " + billingResult.b() + " " +
                                    billingResult.a());
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads subscription status from the NetworkUtils made in init, not from the purchases
     * LiveData.
     */
    public boolean isSubscribed() {
        return sessionManager.hasActiveSubscription();
    }

    /**
     * Signed-in status rests only on currentUser, which is filled by the constructor and the
     * sign-in paths.
     */
    public boolean isUserSignedIn() {
        return currentUser.e() != null;
    }
}
