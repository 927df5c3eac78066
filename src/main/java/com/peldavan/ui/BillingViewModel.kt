/*
 * Turns a product id into billing-flow parameters from the store's product details, or passes the
 * id on for the subscriptions page; both leave as SingleLiveEvent values that the activity
 * observes.
 */
package com.peldavan.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.billingclient.api.BillingFlowParams
import com.peldavan.MainApplication
import timber.log.Timber

/**
 * Turns the purchase requests of JavaScript into events for the activity: the billing flow to
 * launch, and the store's subscriptions page to open.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    val buyEvent = SingleLiveEvent<BillingFlowParams>()

    val openPlayStoreSubscriptionsEvent = SingleLiveEvent<String?>()

    /**
     * The product must be among those that the last querySkuDetails found; otherwise no flow starts.
     */
    fun purchase(sku: String?) {
        // A details map that is not loaded yet, or a null or unknown sku, ends in the log line and
        // no event.
        val skuDetails = (getApplication<Application>() as MainApplication).billingClientLifecycle
            .skusWithSkuDetails.value?.get(sku)
        if (skuDetails == null) {
            Timber.e("Could not find SkuDetails to make purchase of $sku")
            return
        }
        // postValue may be called off the main thread; it reaches setValue there, which marks the
        // event pending.
        buyEvent.postValue(BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    fun openPlayStoreSubscriptions(sku: String?) {
        openPlayStoreSubscriptionsEvent.postValue(sku)
    }
}
