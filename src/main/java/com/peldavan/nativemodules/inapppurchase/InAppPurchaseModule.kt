/*
 * Connects JavaScript calls to a billing client shared by the whole app. The connection is set up
 * in two steps. initialize takes the client from the application. Each host resume then fetches
 * the activity's BillingViewModel on the UI thread and binds LiveData observers. Those observers
 * launch the billing flow, open the store's subscriptions page and forward purchase updates to
 * JavaScript as events. Each query method subscribes to one of the client's subjects before it
 * starts the query, so the promise is settled by the first value that follows. Calls made before
 * the client reports ready are rejected with "not initialized".
 */
package com.peldavan.nativemodules.inapppurchase

import android.content.Intent
import android.net.Uri

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.peldavan.MainApplication
import com.peldavan.billing.BillingClientLifecycle
import com.peldavan.billing.RNBillingUtilities
import com.peldavan.nativemodules.eventemitter.EventEmitterModule
import com.peldavan.ui.BillingViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Both nullable fields stay null until their setup step has run: initialize sets the client, and
 * the first host resume sets the view model. Methods check them instead of assuming they exist.
 */
class InAppPurchaseModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), LifecycleEventListener {
    private var billingClientLifecycle: BillingClientLifecycle? = null
    /**
     * Assigned inside runOnUiThread in onHostResume and read by the React methods. It stays null
     * until an activity has resumed.
     */
    private var billingViewModel: BillingViewModel? = null
    /**
     * Collects every promise subscription made by the query methods. It is cleared only when
     * onCatalystInstanceDestroy disposes it. After that, adding to it disposes the new
     * subscription at once.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // It lives in the companion so it needs no module instance. It logs the skus of each
        // purchase, then sends the whole list as one "iap_register_purchase" event, even when the
        // list is empty.
        fun registerPurchases(purchaseList: List<Purchase>) {
            purchaseList.forEach { purchase ->
               Timber.d("Register purchase with sku: ${purchase.skus}")
            }

            EventEmitterModule.sendJSEvent("iap_register_purchase", RNBillingUtilities.purchasesToWritableMap(purchaseList))
        }
    }

    private fun handleBuyEvent(billingClientLifecycle: BillingClientLifecycle, currentActivity: FragmentActivity, billingFlowParams: BillingFlowParams?) {
        // A null params value from buyEvent launches nothing.
        billingFlowParams?.let {
            billingClientLifecycle.launchBillingFlow(currentActivity, it)
        }
    }

    private fun handleOpenPlayStoreSubscriptions(sku: String?, currentActivity: FragmentActivity) {
        Timber.i("Viewing subscriptions on the Google Play Store")
        // With a sku, the URL carries that sku and this app's package name. With a null sku, it
        // opens the general subscriptions page.
        val url = sku?.let {
            String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", it, reactApplicationContext.packageName)
        } ?: "https://play.google.com/store/account/subscriptions"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        currentActivity.startActivity(intent)
    }

    private fun handlePurchaseBuyEvent(purchases: List<Purchase>?) {
        // A null update is dropped, so only non-null lists become a JavaScript event.
        purchases?.let {
            registerPurchases(purchases)
        }
    }

    @MainThread
    private fun init(currentActivity: FragmentActivity, billingClientLifecycle: BillingClientLifecycle, billingViewModel: BillingViewModel) {
        // Ties the billing client to the activity lifecycle. The observers below are bound to the
        // same activity and are removed when it is destroyed, or replaced at its next resume.
        currentActivity.lifecycle.addObserver(billingClientLifecycle)
        // Without these removals, every resume would add one more observer of each event to the
        // same activity, and each event would then be handled once per resume.
        billingClientLifecycle.purchaseUpdateEvent.removeObservers(currentActivity)
        billingViewModel.buyEvent.removeObservers(currentActivity)
        billingViewModel.openPlayStoreSubscriptionsEvent.removeObservers(currentActivity)

        billingClientLifecycle.purchaseUpdateEvent.observe(currentActivity) {
            handlePurchaseBuyEvent(it)
        }

        // Each value is a nullable BillingFlowParams, passed on together with the captured
        // activity and client.
        billingViewModel.buyEvent.observe(currentActivity) {
            handleBuyEvent(billingClientLifecycle, currentActivity, it)
        }

        billingViewModel.openPlayStoreSubscriptionsEvent.observe(currentActivity) {
            handleOpenPlayStoreSubscriptions(it, currentActivity)
        }
    }

    /**
     * Returns true only when the client exists and reports ready, and false before initialize has
     * run.
     */
    private fun isInitialized(): Boolean {
        return billingClientLifecycle?.isReady() ?: false
    }


    /**
     * The map is empty, so JavaScript receives no constants from this module.
     */
    override fun getConstants(): MutableMap<String, Any?> {
        val constants: MutableMap<String, Any?> = HashMap()

        return constants
    }

    override fun getName(): String {
        // JavaScript looks this module up under this name.
        return "InAppPurchase"
    }

    @WorkerThread
    override fun initialize() {
        super.initialize()
        Timber.d("initialize")

        // The cast requires the application to be MainApplication. The client is fetched from the
        // application, not created here.
        billingClientLifecycle = (reactApplicationContext.applicationContext as MainApplication).billingClientLifecycle
        // This registration is what makes onHostResume run, and onHostResume is where the view
        // model is set up. It is undone in onCatalystInstanceDestroy.
        reactApplicationContext.addLifecycleEventListener(this)
    }

    override fun onCatalystInstanceDestroy() {
        // Disposing cancels every pending subscription, so any promise still waiting is never
        // settled.
        disposables.dispose()
        reactApplicationContext.removeLifecycleEventListener(this)

        super.onCatalystInstanceDestroy()
    }

    override fun onHostDestroy() {
        Timber.d("onHostDestroy")
    }

    override fun onHostPause() {
        Timber.d("onHostPause")
    }

    @WorkerThread
    override fun onHostResume() {
        Timber.d("onHostResume")

        // The local copy gives a stable non-null value for the smart cast and for the UI-thread
        // lambda.
        val billingClientLifecycle = billingClientLifecycle
        if (billingClientLifecycle == null) {
            Timber.e("Unable to proceed with billing client initialization. billingClientLifecycle == null")
            return
        }

        // The cast throws if the current activity is not a FragmentActivity. A null activity
        // passes through to the check below.
        val currentActivity = getCurrentActivity() as FragmentActivity?
        if (currentActivity == null) {
            Timber.e("Unable to proceed with billing client initialization. currentActivity == null")
            return
        }

        // The view model and the LiveData observers are set up on the main thread
        currentActivity.runOnUiThread {
            // ViewModelProvider returns the same instance for the same activity, so repeated
            // resumes rebind the observers to one view model.
            billingViewModel = ViewModelProvider(currentActivity).get(BillingViewModel::class.java)
            init(currentActivity, billingClientLifecycle, billingViewModel!!)
        }
    }

    @ReactMethod
    fun openPlayStoreSubscriptions(sku: String?) {
        // Before the first resume has set the view model, this does nothing and sends no result
        // back to JavaScript.
        billingViewModel?.openPlayStoreSubscriptions(sku)
    }

    @ReactMethod
    fun purchase(sku: String?, result: Promise) {
        // Readiness is checked first. The null checks after it give local non-null values for the
        // code that follows.
        if (!isInitialized()) {
            result.reject("", "not initialized")
            return
        }

        val billingClientLifecycle = billingClientLifecycle
        if (billingClientLifecycle == null) {
            Timber.e("billingClientLifecycle is not initialized")
            result.reject("", "not initialized")
            return
        }

        val billingViewModel = billingViewModel
        if (billingViewModel == null) {
            Timber.e("billingViewModel is not initialized")
            result.reject("", "not initialized")
            return
        }

        // The subscription is made (here, not on another thread: a subject does not replay) before
        // billingViewModel.purchase runs, so the result that call
        // produces reaches this chain. firstOrError settles the promise on the first emission
        // only. Completion with no emission rejects it.
        val disposable =  billingClientLifecycle.purchasesPublishSubject
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    result.resolve(RNBillingUtilities.purchasesToWritableArray(it))
                } else {
                    result.reject("", "no purchases")
                }
            }, {
                result.reject("", it)
            })

        disposables.add(disposable)

        // The buyEvent observer bound in init receives this request and calls launchBillingFlow.
        billingViewModel.purchase(sku)
    }

    @ReactMethod
    fun queryPurchaseHistoryAsync(result: Promise) {
        if (!isInitialized()) {
            result.reject("", "not initialized")
            return
        }

        val billingClientLifecycle = billingClientLifecycle
        if (billingClientLifecycle == null) {
            Timber.e("billingClientLifecycle is not initialized")
            result.reject("", "not initialized")
            return
        }

        // This uses the same ordering as purchase: subscribe first, then start the query below, so
        // that its emission settles the promise.
        val disposable =  billingClientLifecycle.purchaseRecordsPublishSubject
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    result.resolve(RNBillingUtilities.purchaseHistoryRecordToWritableArray(it))
                } else {
                    result.reject("", "no records")
                }
            }, {
                result.reject("", it)
            })

        disposables.add(disposable)

        // The query is started only after the subscription exists, because the subject does not
        // replay earlier values.
        billingClientLifecycle.queryPurchaseHistoryAsync()
    }

    @ReactMethod
    fun queryPurchases(result: Promise) {
        if (!isInitialized()) {
            result.reject("", "not initialized")
            return
        }

        val billingClientLifecycle = billingClientLifecycle
        if (billingClientLifecycle == null) {
            Timber.e("billingClientLifecycle is not initialized")
            result.reject("", "not initialized")
            return
        }

        // purchase() subscribes to the same subject. If a purchase promise is still pending, it
        // and this promise both settle on the same first emission.
        val disposable = billingClientLifecycle.purchasesPublishSubject
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    result.resolve(RNBillingUtilities.purchasesToWritableArray(it))
                } else {
                    result.reject("", "no purchases")
                }
            }, {
                result.reject("", it)
            })

        disposables.add(disposable)

        billingClientLifecycle.queryPurchases()
    }

    @ReactMethod
    fun querySkuDetails(skus: ReadableArray, result: Promise) {
        if (!isInitialized()) {
            result.reject("", "not initialized")
            return
        }

        val billingClientLifecycle = billingClientLifecycle
        if (billingClientLifecycle == null) {
            Timber.e("billingClientLifecycle is not initialized")
            result.reject("", "not initialized")
            return
        }

        val disposable =  billingClientLifecycle.skusWithSkuDetailsPublishSubject
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    result.resolve(RNBillingUtilities.skuDetailsToWritableArray(it))
                } else {
                    result.reject("", "no skus")
                }
            }, {
                // Unlike the other methods, this passes only the throwable, with no empty code
                // string.
                result.reject(it)
            })

        disposables.add(disposable)

        // Each array item is turned into a string with toString. JavaScript numbers arrive as
        // Double, so ["a", 5] becomes "a" and "5.0".
        billingClientLifecycle.querySkuDetails(*skus.toArrayList().map { it.toString() }.toTypedArray())
    }

    @ReactMethod
    fun isInitialized(promise: Promise) {
        // Resolves with the readiness flag and never rejects.
        promise.resolve(isInitialized())
    }
}
