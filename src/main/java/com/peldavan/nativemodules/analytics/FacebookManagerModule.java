/*
 * Bridges the shared FacebookManager to JavaScript as "FacebookManager". It exposes an
 * initialization check through a promise and an opt-out setter that swallows any failure.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.Nullable;

import com.peldavan.data.analytics.FacebookManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class FacebookManagerModule extends ReactContextBaseJavaModule {
  FacebookManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nullable
  public Map<String, Object> getConstants() {
    Map<String, Object> constants = new HashMap<>();

    return constants;
  }

  @Override
  public String getName() {
    return "FacebookManager";
  }

  @ReactMethod
  public void isInitialized(Promise promise) {
    // Unlike setOptOut, this call is not wrapped, so an exception from the manager is not caught
    // here.
    promise.resolve(FacebookManager.getInstance().isInitialized());
  }

  @ReactMethod
  public void setOptOut(Boolean state) {
    try {
      // The state comes from JavaScript and can be null; any exception is discarded.
      FacebookManager.getInstance().setOptOut(state);
    } catch (Exception ignore) {}
  }
}
