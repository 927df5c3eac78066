package com.peldavan.billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.peldavan.ui.SingleLiveEvent;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Wraps the Google Play Billing Library client and publishes purchases, purchase history
 * records and SKU details to listeners.
 * This is also a LifecycleObserver that creates the BillingClient on ON_CREATE and closes it
 * on ON_DESTROY.
 */
public class BillingClientLifecycle implements
        LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * Volatile so the double-checked locking in getInstance() never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile BillingClientLifecycle INSTANCE;

    /**
     * The event bus for purchase updates.
     */
    public SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /**
     * The purchases for the user.
     */
    public MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * The purchases for the user.
     */
    public PublishSubject<List<Purchase>> purchasesPublishSubject = PublishSubject.create();

    /**
     * The purchase history record for the user.
     */
    public PublishSubject<List<PurchaseHistoryRecord>> purchaseRecordsPublishSubject = PublishSubject.create();

    /**
     * The product SKUs with their respective SkuDetails items.
     */
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();

    /**
     * The product SKUs with their respective SkuDetails items.
     */
    public PublishSubject<Map<String, SkuDetails>> skusWithSkuDetailsPublishSubject = PublishSubject.create();

    private BillingClient billingClient;
    private Application app;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /**
     * The Application is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Logs the number of acknowledged and unacknowledged purchases.
     */
    private void logAcknowledgementStatus(List<Purchase> purchases) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchases) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Timber.d("logAcknowledgementStatus: acknowledged=" + ack_yes + " unacknowledged=" + ack_no);
    }

    private boolean isUnchangedPurchaseList(List<Purchase> purchasesList) {
        //TODO Optimize to avoid updates with identical data.
        return false;
    }

    /**
     * Check subscription purchases, notify billing state to listeners and send purchase updates
     * to listeners.
     */
    private void processPurchases(List<Purchase> purchasesList) {
        if (purchasesList != null) {
            Timber.d("processPurchases: " + purchasesList.size() + " purchase(s)");
        } else {
            Timber.d("processPurchases: with no purchases");
        }

        if (isUnchangedPurchaseList(purchasesList)) {
            Timber.d("processPurchases: Purchase list has not changed");
            return;
        }

        // The LiveData fields receive null as-is. postValue delivers on the main thread, so
        // several posts before it runs reach observers only as the last value.
        purchaseUpdateEvent.postValue(purchasesList);
        purchases.postValue(purchasesList);
        // The subject gets an empty list instead of null because RxJava rejects null in onNext.
        purchasesPublishSubject.onNext(purchasesList != null ? purchasesList : new ArrayList<>());

        if (null != purchasesList) {
            logAcknowledgementStatus(purchasesList);
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null result is dropped without publishing, so observers keep their previous purchases.
        if (null == billingResult) {
            Timber.v("onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Timber.d("onPurchasesUpdated: " + responseCode + " " + debugMessage);

        // Only OK publishes purchases. The other listed codes and any unlisted code are just
        // logged, and observers keep the previous value.
        switch (responseCode) {
            case BillingResponseCode.OK:
                // A null list on OK is still published, so LiveData observers see null and the
                // subject sees an empty list.
                if (purchases == null) {
                    Timber.d("onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                } else {
                    processPurchases(purchases);
                }
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                Timber.i("onPurchasesUpdated: The user already owns this item");
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                Timber.e("onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The SKU product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
            case BillingResponseCode.USER_CANCELED:
                Timber.i("onPurchasesUpdated: User canceled the purchase");
                break;
        }
    }

    /**
     * Builds a new client on every ON_CREATE and replaces the field, because a client that has
     * been ended cannot be reconnected.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Timber.d("ON_CREATE");

        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(app)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // The setup result arrives asynchronously in onBillingSetupFinished(), which then triggers
        // queryPurchases().
        if (!billingClient.isReady()) {
            Timber.d("BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Timber.d("ON_DESTROY");

        // The field keeps the ended client. isReady() then reports false until the next ON_CREATE
        // builds a new one. A client still connecting, or disconnected, is ended too, so its
        // service binding does not outlive the owner.
        Timber.d("BillingClient can only be used once -- closing connection");

        // BillingClient can only be used once.
        // After calling endConnection(), we must create a new BillingClient.
        billingClient.endConnection();
    }

    /**
     * Acknowledges the purchase with the given token; the result is only logged.
     *
     * @param purchaseToken Current purchase token to acknowledge.
     */
    public void acknowledgePurchase(String purchaseToken) {
        Timber.d("acknowledgePurchase");

        AcknowledgePurchaseParams params =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        // Success or failure is only logged. No retry happens and nothing is published.
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Timber.d("acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * When the app's billing service is disconnected, this method is called.
     */
    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here. Until create() runs again, later requests log "not ready" and
        // still go to the client.
        Timber.d("onBillingServiceDisconnected");
    }

    /**
     * BillingClientStateListener Interface
     *
     * When the app's billing service connection is ready, this method is called.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Timber.d("onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());

        // On any non-OK setup result no query runs, and purchase observers receive nothing.
        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.
            // Get current subscription purchases in case a subscription is active.
            queryPurchases();
        }
    }

    /**
     * @return {@code true} if the BillingClient is ready to accept requests, {@code false} otherwise.
     */
    public boolean isReady() {
        // The null check covers calls made before the first ON_CREATE.
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Launches the billing flow. Resulting purchases are delivered to onPurchasesUpdated().
     *
     * @param activity the current visible Activity instance calling the Purchase Flow
     * @param billingFlowParams an instance of {@link BillingFlowParams}
     * @return int response code
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        // This check only logs. The flow is still launched, and the client's own result code is
        // returned.
        if (!billingClient.isReady()) {
            Timber.e("launchBillingFlow: BillingClient is not ready");
        }

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Timber.d("launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        // This code covers only starting the flow. The purchase outcome arrives later in
        // onPurchasesUpdated().
        return responseCode;
    }

    public void queryPurchaseHistoryAsync() {
        if (!billingClient.isReady()) {
            Timber.e("queryPurchaseHistoryAsync: BillingClient is not ready");
        }
        Timber.d("queryPurchaseHistoryAsync: SUBS");
        //noinspection deprecation
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS,
                (billingResult, list) -> {
                    // An error and a null list both publish an empty list, so subscribers cannot
                    // tell a failed query from an empty history.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
                        purchaseRecordsPublishSubject.onNext(list);
                    } else {
                        purchaseRecordsPublishSubject.onNext(Collections.emptyList());
                    }
        });
    }

    /**
     * Query Google Play Billing for existing subscription purchases and pass them to
     * processPurchases().
     */
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Timber.e("queryPurchases: BillingClient is not ready");
        }

        Timber.d("queryPurchases: SUBS");

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.SkuType.SUBS)
                .build();
        // The callback runs asynchronously. A non-OK result is published as "no purchases", which
        // is null for the LiveData fields and an empty list for the subject.
        billingClient.queryPurchasesAsync(params, (billingResult, purchasesList) -> {
            if (BillingResponseCode.OK != billingResult.getResponseCode()) {
                Timber.i("queryPurchases: purchase responseCode is %s", billingResult.getResponseCode());
                processPurchases(null);
            } else {
                processPurchases(purchasesList);
            }
        });
    }

    /**
     * SkuDetailsResponseListener interface method - The Play Billing system will call this
     * method after acquiring SKUs for this app.
     *
     * Receives the result from {@link #querySkuDetails(String...)}.
     *
     * Store the SkuDetails and post them in the {@link #skusWithSkuDetails}.
     * This allows other parts of the app to use the SkuDetails to render their UI.
     */
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null result is dropped without posting, so SKU observers keep their previous map.
        if (null == billingResult) {
            Timber.v("onSkuDetailsResponse: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        switch (responseCode) {
            case BillingResponseCode.OK:
                Timber.i("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    Timber.w("onSkuDetailsResponse: null SkuDetails list");
                    // An OK result with a null list still publishes an empty map, so observers
                    // always get a value on success.
                    skusWithSkuDetails.postValue(Collections.emptyMap());
                    skusWithSkuDetailsPublishSubject.onNext(Collections.emptyMap());
                } else {
                    // Keyed by SKU. If two entries share a SKU, the later one replaces the
                    // earlier.
                    Map<String, SkuDetails> newSkusDetailList = new HashMap<String, SkuDetails>();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        newSkusDetailList.put(skuDetails.getSku(), skuDetails);
                    }
                    skusWithSkuDetails.postValue(newSkusDetailList);
                    skusWithSkuDetailsPublishSubject.onNext(newSkusDetailList);
                    Timber.i("onSkuDetailsResponse: count " + newSkusDetailList.size());
                }
                break;
            // Failures are only logged. Nothing is posted, so observers keep the last successful
            // map.
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingResponseCode.DEVELOPER_ERROR:
            case BillingResponseCode.ERROR:
                Timber.e("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case BillingResponseCode.USER_CANCELED:
                Timber.i("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            // These response codes are not expected.
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingResponseCode.ITEM_ALREADY_OWNED:
            case BillingResponseCode.ITEM_NOT_OWNED:
            default:
                Timber.v("onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        }
    }

    /**
     * In order to make purchases, you need the {@link SkuDetails} for the item or subscription.
     * This is an asynchronous call that will receive a result in {@link #onSkuDetailsResponse}.
     */
    public void querySkuDetails(String... productIds) {
        Timber.d("querySkuDetails");

        // Arrays.asList gives a fixed-size view of the varargs array. With no arguments the
        // requested list is empty.
        List<String> skuList = Arrays.asList(productIds);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(skuList)
                .build();

        Timber.i("querySkuDetailsAsync");

        // This object is the listener, so the result is delivered to onSkuDetailsResponse().
        billingClient.querySkuDetailsAsync(params, this);
    }
}
