/*
 * Registers the EventEmitter native module with React Native. createNativeModules returns a new
 * list holding one EventEmitterModule, whose constructor also records the context for static event
 * sending. createViewManagers returns an empty list.
 */
package com.peldavan.nativemodules.eventemitter;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventEmitterReactPackage implements ReactPackage {

    @Override
    @NonNull
    public List<NativeModule> createNativeModules(
            @NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new EventEmitterModule(reactContext));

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
