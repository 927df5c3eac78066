/*
 * Builds the downloads module for React Native, handing it the account id and policy key that the
 * package was constructed with; nothing else is registered.
 */
package com.peldavan.nativemodules.video_downloads

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ReactShadowNode

/**
 * Contributes exactly one native module, DownloadsHandlerModule, for the given Brightcove account
 * and policy key, and no views.
 */
class DownloadsHandlerReactPackage(private val accountId: String, private val policyKey: String) : ReactPackage {

    /**
     * Each call builds a fresh module on the given context, and BrightUMCVideoPlayerTest takes it
     * with get(0).
     */
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf<NativeModule>(
            DownloadsHandlerModule(reactContext, accountId, policyKey)
        )

    override fun createViewManagers(reactContext: ReactApplicationContext) = ArrayList<ViewManager<View, ReactShadowNode<*>>>()
}
