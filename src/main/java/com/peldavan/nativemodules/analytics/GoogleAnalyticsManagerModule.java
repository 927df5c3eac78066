/*
 * Bridges the shared GoogleAnalyticsManager to JavaScript as "GoogleAnalyticsManager". It offers a
 * keyed get and set, an initialization check, and send. Send turns the event object into a string
 * map first and swallows any failure. Get and set are not wrapped, so their exceptions are not
 * caught here.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.Nullable;

import com.peldavan.data.analytics.GoogleAnalyticsManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalyticsManagerModule extends ReactContextBaseJavaModule {
  GoogleAnalyticsManagerModule(ReactApplicationContext reactContext) {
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
    return "GoogleAnalyticsManager";
  }

  @ReactMethod
  public void get(String key, Promise promise) {
    // The promise resolves with whatever value the manager returns for the key, including null.
    promise.resolve(GoogleAnalyticsManager.getInstance().get(key));
  }

  @ReactMethod
  public void isInitialized(Promise promise) {
    promise.resolve(GoogleAnalyticsManager.getInstance().isInitialized());
  }

  @ReactMethod
  public void send(ReadableMap eventObject) {
    try {
      // Any exception, including one from the conversion, drops the whole event.
      GoogleAnalyticsManager.getInstance().send(readableMapToMap(eventObject));
    } catch (Exception ignore) {}
  }

  @ReactMethod
  public void set(String key, String value) {
    GoogleAnalyticsManager.getInstance().set(key, value);
  }

  /**
   * Unlike the Braze conversion, each value is read with getString, so a null value stays null
   * while a number or boolean value throws. A null map also throws.
   */
  public static Map<String, String> readableMapToMap(ReadableMap readableMap) {
    ReadableMapKeySetIterator keys = readableMap.keySetIterator();
    Map<String, String> map = new HashMap<>();
    while (keys.hasNextKey()) {
      String key = keys.nextKey();
      map.put(key, readableMap.getString(key));
    }

    return map;
  }
}
