/*
 * Registers GoogleCastModule with React Native and supplies no view managers.
 */
package com.peldavan.nativemodules.cast

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ReactShadowNode

class GoogleCastReactPackage : ReactPackage {

    /**
     * Builds a new GoogleCastModule for each React context passed in.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf<NativeModule>(
            GoogleCastModule(reactContext)
        )

    /**
     * An empty list, so this package adds no native UI components.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext) = ArrayList<ViewManager<View, ReactShadowNode<*>>>()
}
