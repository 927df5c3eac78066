/*
 * The class only gives the bridge its name; its constructor is package-private, so only code in
 * this package can create the module.
 */
package com.peldavan.nativemodules.analytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Registered with JS as "AnalyticsManager"; MainApplication initializes the analytics SDKs at start,
 * so it exposes no constants and no methods.
 */
public class AnalyticsManagerModule extends ReactContextBaseJavaModule {
  AnalyticsManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "AnalyticsManager";
  }
}
