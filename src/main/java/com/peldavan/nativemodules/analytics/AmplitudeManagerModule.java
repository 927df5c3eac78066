/*
 * Exposes to React Native, under the name "AmplitudeManager", one promise method that reports
 * whether the shared AmplitudeManager instance is initialized, along with an empty constants map.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.Nullable;

import com.peldavan.data.analytics.AmplitudeManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

public class AmplitudeManagerModule extends ReactContextBaseJavaModule {
  AmplitudeManagerModule(ReactApplicationContext reactContext) {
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
    // JavaScript looks this module up under this name, so changing it breaks callers on that side.
    return "AmplitudeManager";
  }

  @ReactMethod
  public void isInitialized(Promise promise) {
    promise.resolve(AmplitudeManager.getInstance().isInitialized());
  }
}
