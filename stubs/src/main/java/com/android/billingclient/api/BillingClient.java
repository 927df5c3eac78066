/* Stand-in for the Google Play Billing Library (stubs/): billing is not rebuilt here; this store answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * A client of the PlayStore stand-in. Its answers come on the store's own thread, as the Play
 * Store's do.
 */
public class BillingClient {
    private static final ExecutorService STORE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "play-store");
        thread.setDaemon(true);
        return thread;
    });

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored, so no store service is bound; the library's client uses the context
     * to connect to Google Play.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub, and build() accepts a missing listener, whereas the library's
         * build() throws unless pending purchases were enabled and a listener was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always answers OK and never calls onBillingServiceDisconnected, unlike the library, whose
     * setup can fail and whose connection can drop.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        STORE.execute(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    /**
     * Only clears ready: later queries, flows and acknowledgements are still answered, while the
     * library answers SERVICE_DISCONNECTED to calls made after the connection has ended.
     */
    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        STORE.execute(() -> {
            List<SkuDetails> products = new ArrayList<>();
            for (String sku : params.skus) {
                SkuDetails product = PlayStore.PRODUCTS.get(sku);
                if (product != null && product.getType().equals(params.type)) products.add(product);
            }
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), products);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        STORE.execute(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned(params.productType)));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        STORE.execute(() -> {
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            try {
                for (Purchase purchase : owned(skuType)) records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.ERROR), null);
                return;
            }
            responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
        });
    }

    /** The flow ends in the purchase that a test gave the store for the product; else the user leaves it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and the activity is never used, unlike the library, which
        // opens the Play purchase screen over it.
        if (params.skuDetails == null) return result(BillingResponseCode.DEVELOPER_ERROR);
        String sku = params.skuDetails.getSku();
        STORE.execute(() -> {
            Purchase purchase = PlayStore.NEXT_PURCHASES.remove(sku);
            if (purchase == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                PlayStore.addPurchase(purchase);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        STORE.execute(() -> {
            for (Purchase purchase : PlayStore.purchases()) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    try {
                        purchase.json.put("acknowledged", true);
                    } catch (JSONException e) {
                        break;
                    }
                    responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
                    return;
                }
            }
            responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
        });
    }

    /**
     * A purchase with no SKU or an unknown product is returned for every product type, whereas the
     * library returns only purchases of the type asked for.
     */
    private static List<Purchase> owned(String productType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : PlayStore.purchases()) {
            SkuDetails product = purchase.getSkus().isEmpty() ? null : PlayStore.PRODUCTS.get(purchase.getSkus().get(0));
            if (product == null || product.getType().equals(productType)) owned.add(purchase);
        }
        return owned;
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }
}
