/*
 * Registers the ConnectivityHelper native module with React Native. createNativeModules returns a
 * new list holding one ConnectivityHelperModule for the given context, and createViewManagers
 * returns an empty list because no views are provided.
 */
package com.peldavan.nativemodules.connectivityhelper;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConnectivityHelperReactPackage implements ReactPackage {

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(
            @NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ConnectivityHelperModule(reactContext));

        return modules;
    }

    @Override
    @NonNull
    public List<ViewManager> createViewManagers(
            @NonNull ReactApplicationContext reactContext) {
        // Immutable empty list: no UI components are contributed.
        return Collections.emptyList();
    }

}
