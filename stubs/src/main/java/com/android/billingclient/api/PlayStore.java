/* Stand-in for the Google Play Billing Library (stubs/): billing is not rebuilt here; this store answers unpaid. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the store holds for this device: nothing, unless a test's own call gives it products, the
 * user's purchases, or the purchase that the next billing flow of a product ends in (without one,
 * the user leaves the flow and nothing is paid).
 */
public final class PlayStore {
    static final Map<String, SkuDetails> PRODUCTS = new ConcurrentHashMap<>();
    static final List<Purchase> PURCHASES = new ArrayList<>();
    static final Map<String, Purchase> NEXT_PURCHASES = new ConcurrentHashMap<>();

    private PlayStore() {
    }

    public static void addProduct(SkuDetails product) {
        PRODUCTS.put(product.getSku(), product);
    }

    public static synchronized void addPurchase(Purchase purchase) {
        PURCHASES.add(purchase);
    }

    public static void completeNextBillingFlow(String sku, Purchase purchase) {
        NEXT_PURCHASES.put(sku, purchase);
    }

    public static synchronized void clear() {
        PRODUCTS.clear();
        PURCHASES.clear();
        NEXT_PURCHASES.clear();
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(PURCHASES);
    }
}
