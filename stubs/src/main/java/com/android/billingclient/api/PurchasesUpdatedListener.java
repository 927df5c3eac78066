/* Stand-in for the Google Play Billing Library (stubs/): billing is not rebuilt here; this store answers unpaid. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
