/*
 * Registers the analytics bridge modules with React Native: the seven manager modules are created
 * for each React context, and no view managers are registered.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalyticsManagerReactPackage implements ReactPackage {
  @Override
  @NonNull
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    // Each module is built with the same context; each must report its own distinct name to the
    // bridge.
    List<NativeModule> modules = new ArrayList<>();

    modules.add(new AmplitudeManagerModule(reactContext));
    modules.add(new FacebookManagerModule(reactContext));
    modules.add(new GoogleAnalyticsManagerModule(reactContext));
    modules.add(new BrazeManagerModule(reactContext));
    modules.add(new AppsFlyerManagerModule(reactContext));
    modules.add(new AnalyticsManagerModule(reactContext));
    modules.add(new YouboraManagerModule(reactContext));

    return modules;
  }

  @Override
  @NonNull
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
    // These modules provide methods only, so no native views are exposed.
    return Collections.emptyList();
  }
}
