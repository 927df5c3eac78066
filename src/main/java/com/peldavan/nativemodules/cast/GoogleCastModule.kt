/*
 * Bridges Google Cast to React Native under the name ChromecastManager. It reports the cast state
 * to JavaScript both on demand and as cast_state_changed events, and opens the media route dialog
 * that matches the current session when the cast button is tapped. The state listener is
 * registered on the main looper during initialize and removed in onCatalystInstanceDestroy, with
 * the castStateListener field carrying it between the two. Dialogs come from a shared default
 * MediaRouteDialogFactory and are shown on the current FragmentActivity from the UI thread.
 */
package com.peldavan.nativemodules.cast

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import com.peldavan.data.GoogleCastState
import com.peldavan.nativemodules.eventemitter.EventEmitterModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.galvevia.umc.android.videoplayer.utils.CastContextUtil

class GoogleCastModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Set only from the main-looper block in initialize, so it stays null until that block has
     * run.
     */
    private var castStateListener: CastStateListener? = null

    override fun getName() = "ChromecastManager"

    private val mediaRouteDialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    override fun initialize() {
        super.initialize()
        Handler(reactApplicationContext.mainLooper).post {
            val castContext = CastContextUtil.getCastContext(reactApplicationContext)
            // Every cast state change is mapped through GoogleCastState and emitted to JavaScript
            // as its integer value.
            val castListener = CastStateListener { state: Int ->
                EventEmitterModule.sendJSEvent("cast_state_changed", GoogleCastState.fromCastState(state).value)
            }
            castContext?.addCastStateListener(castListener)
            castStateListener = castListener
        }
    }

    override fun onCatalystInstanceDestroy() {
        CastContextUtil.getCastContext(reactApplicationContext)?.let { castContext ->
            castStateListener?.let {
                // Cleared before removal so a repeated destroy finds nothing left to remove.
                castStateListener = null
                castContext.removeCastStateListener(it)
            }
        }
        super.onCatalystInstanceDestroy()
    }

    /**
     * Runs synchronously on the JS thread and returns the value directly; a missing CastContext
     * passes null to fromCastState.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getChromeCastState(): Int {
        val castContext = CastContextUtil.getCastContext(reactApplicationContext)
        return GoogleCastState.fromCastState(castContext?.castState).value
    }

    @ReactMethod
    fun onChromeCastButtonTapped() {
        (currentActivity as? FragmentActivity)?.let { activity ->
            activity.runOnUiThread {
                val castContext = CastContextUtil.getCastContext(activity)
                if (castContext != null) {
                    showGoogleCastDialog(castContext, activity)
                }
            }
        }
    }
    fun showGoogleCastDialog(castContext: CastContext, activity: FragmentActivity) {
        val sessionManager = castContext.sessionManager ?: return
        val castSession = sessionManager.currentCastSession
        val remoteMediaClient = castSession?.remoteMediaClient

        // No session opens the device chooser; a session whose media client has no current item
        // opens the controller dialog; any other session, including one without a media client,
        // also opens the controller dialog.
        when {
            castSession == null -> showDevicesDialog(activity.supportFragmentManager)
            remoteMediaClient != null && remoteMediaClient.currentItem == null -> showConnectedDialog(activity.supportFragmentManager)
            else -> showPlayingDialog(activity.supportFragmentManager)
        }
    }

    private fun showConnectedDialog(fragmentManager: FragmentManager) {
        mediaRouteDialogFactory.onCreateControllerDialogFragment().let {
            it.show(fragmentManager, null)
        }
    }

    private fun showDevicesDialog(fragmentManager: FragmentManager) {
        // Limits the chooser to routes that support remote playback.
        val selector = MediaRouteSelector.Builder()
            .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
            .build()
        mediaRouteDialogFactory.onCreateChooserDialogFragment().let {
            it.setRouteSelector(selector)
            it.show(fragmentManager, null)
        }
    }

    private fun showPlayingDialog(fragmentManager: FragmentManager) {
        mediaRouteDialogFactory.onCreateControllerDialogFragment().let {
            it.show(fragmentManager, null)
        }
    }
}
