/*
 * Exposes analytics session and screen tracking to React Native under the name YouboraManager,
 * forwarding each JavaScript call to the YouboraManager singleton. Each forwarding method needs a
 * current Activity and runs the singleton call on the UI thread. With no Activity the call is
 * dropped and only an error is logged.
 */
package com.peldavan.nativemodules.analytics

import com.peldavan.data.analytics.YouboraManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import timber.log.Timber

class YouboraManagerModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

	override fun getName() = "YouboraManager"

	@ReactMethod
	fun isInitialized(result: Promise) {
        // Resolves true without consulting YouboraManager, so JavaScript always sees the module as
        // ready.
        result.resolve(true)
    }

	@ReactMethod
	fun startSessionMonitoring(screenName: String?, userId: String?, userEmail: String?) {
		val activity = currentActivity
		if (activity != null) {
			// Called from a bridge thread, so the restart is queued on the main thread and runs
			// after this method has returned.
			activity.runOnUiThread {
				YouboraManager.getInstance().restartSession(userId, userEmail)
			}
		} else {
			Timber.e("unable to startSessionMonitoring")
		}
	}

    @ReactMethod
    fun startScreenMonitoring(screenName: String?) {
		val activity = currentActivity
		if (activity != null) {
	        activity.runOnUiThread {
	            YouboraManager.getInstance().fireNav(screenName)
	        }
		} else {
			Timber.e("unable to startScreenMonitoring")
		}       
    }

	@ReactMethod
	fun endSessionMonitoring() {
		val activity = currentActivity
		if (activity != null) {
	        activity.runOnUiThread {
	            YouboraManager.getInstance().endSession()
	        }
	    } else {
	    	Timber.e("unable to endSessionMonitoring")
	    }
    }

	@ReactMethod
	fun fireOfflineEvents() {
		val activity = currentActivity
		if (activity != null) {
	        activity.runOnUiThread {
	            YouboraManager.getInstance().fireOfflineEvents()
	        }
	    } else {
	    	Timber.e("unable to fireOfflineEvents")
	    }
    }

}
