/*
 * Bridges the shared AppsFlyerManager to JavaScript as "AppsFlyerManager". It offers a synchronous
 * UID lookup, an initialization check, opt-out, and event tracking. Event values are converted to
 * a plain map first, and most failures are swallowed so that JavaScript never sees an error from
 * these calls.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.Nullable;

import com.peldavan.data.analytics.AppsFlyerManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerManagerModule extends ReactContextBaseJavaModule {
  AppsFlyerManagerModule(ReactApplicationContext reactContext) {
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
    return "AppsFlyerManager";
  }

  /**
   * Runs synchronously on the JavaScript thread and returns its value directly; any failure
   * returns an empty string.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getAppsFlyerUID() {
    try {
      return AppsFlyerManager.getInstance().getAppsFlyerUID();
    } catch (Exception ignore) {
      return "";
    }
  }

  @ReactMethod
  public void isInitialized(Promise promise) {
    promise.resolve(AppsFlyerManager.getInstance().isInitialized());
  }

  /**
   * A Boolean from JavaScript can be null, and it is passed on as is.
   */
  @ReactMethod
  public void setOptOut(Boolean state) {
    try {
      AppsFlyerManager.getInstance().setOptOut(state);
    } catch (Exception ignore) {}
  }

  @ReactMethod
  public void trackEvent(String eventName, ReadableMap eventValues) {
    try {
      // A null map makes the conversion throw inside this try, so the event is dropped silently.
      AppsFlyerManager.getInstance().trackEvent(eventName, readableMapToMap(eventValues));
    } catch (Exception ignore) {
    }
  }

  /**
   * Each value keeps its JavaScript type (string, number as Double, boolean, map, array). A null
   * map throws here.
   */
  public static Map<String, Object> readableMapToMap(ReadableMap readableMap) {
    return readableMap.toHashMap();
  }
}
