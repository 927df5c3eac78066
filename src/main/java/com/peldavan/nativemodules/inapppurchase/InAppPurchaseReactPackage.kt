/*
 * Each call to createNativeModules builds a new InAppPurchaseModule for the context it is given,
 * in a mutable list, and createViewManagers returns a new empty list.
 */
package com.peldavan.nativemodules.inapppurchase

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.ReactPackage
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.uimanager.ReactShadowNode

/**
 * Contributes exactly one native module, InAppPurchaseModule, and no views.
 */
class InAppPurchaseReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext) =
        mutableListOf<NativeModule>(
            InAppPurchaseModule(reactContext)
        )

    override fun createViewManagers(reactContext: ReactApplicationContext) = ArrayList<ViewManager<View, ReactShadowNode<*>>>()
}
