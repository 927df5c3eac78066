/*
 * Bridges the shared BrazeManager to JavaScript as "BrazeManager". It provides user switching, an
 * initialization check, and custom events. Event values are flattened to strings before logging,
 * and changeUser and logCustomEvent swallow any failure.
 */
package com.peldavan.nativemodules.analytics;

import androidx.annotation.Nullable;

import com.peldavan.data.analytics.BrazeManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BrazeManagerModule extends ReactContextBaseJavaModule {
  BrazeManagerModule(ReactApplicationContext reactContext) {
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
    return "BrazeManager";
  }

  @ReactMethod
  public void changeUser(String userId) {
    try {
      // Exceptions from the manager are swallowed, so a failed switch goes unreported to
      // JavaScript.
      BrazeManager.getInstance().changeUser(userId);
    } catch (Exception ignore) {}
  }

  @ReactMethod
  public void isInitialized(Promise promise) {
    promise.resolve(BrazeManager.getInstance().isInitialized());
  }

  @ReactMethod
  public void logCustomEvent(String eventName, ReadableMap eventValues) {
    try {
      // A null map makes the conversion throw inside this try, so the event is dropped silently.
      BrazeManager.getInstance().logCustomEvent(eventName, readableMapToMap(eventValues));
    } catch (Exception ignore) {}
  }

  /**
   * Like the AppsFlyer module's conversion, but typed Map<String, String>: a number or boolean
   * becomes its text (9.99 gives "9.99"), and a null map throws.
   */
  public static Map<String, String> readableMapToMap(ReadableMap readableMap) {
    // Keys come from the iterator while values come from one toHashMap snapshot, so each key is
    // looked up in that snapshot.
    ReadableMapKeySetIterator keys = readableMap.keySetIterator();
    Map<String, String> map = new HashMap<>();
    Map<String, Object> values = readableMap.toHashMap();
    while (keys.hasNextKey()) {
      String key = keys.nextKey();
      // A null value stays null rather than becoming "null". A JavaScript 3 arrives as Double 3.0
      // and so becomes "3.0".
      map.put(key, Objects.toString(values.get(key), null));
    }

    return map;
  }
}
