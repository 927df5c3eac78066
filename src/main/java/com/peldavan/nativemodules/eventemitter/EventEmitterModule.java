/*
 * Keeps the React context and device event emitter in static fields, so native code anywhere can
 * push named events to JavaScript through the static sendJSEvent overloads. The constructor stores
 * the context and initialize fetches the emitter. Events sent before that, or while no catalyst
 * instance is active, are dropped. sendNativeEvent carries signals from JavaScript, where
 * react_emitter_is_ready marks React as listening in a shared helper.
 */
package com.peldavan.nativemodules.eventemitter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavan.data.util.TMobileHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Objects;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class EventEmitterModule extends ReactContextBaseJavaModule {

  /**
   * Null before initialize. Emitting then throws inside the try, and the event is lost.
   */
  private static DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
  private static ReactApplicationContext reactApplicationContext;

  EventEmitterModule(@NonNull final ReactApplicationContext reactContext) {
    super(reactContext);
    // A later instance overwrites this, so events go to the newest context.
    EventEmitterModule.reactApplicationContext = reactContext;
  }

  @NonNull
  @Override
  public String getName() {

    return "EventEmitter";

  }

  @ReactMethod
  public static void sendJSEvent(String event, @Nullable ReadableMap data) {
    if (reactApplicationContext == null) return;
    if (!reactApplicationContext.hasActiveCatalystInstance()) return;

    try {
      Timber.d(String.format("onJSEvent: %s emitted", event));

      eventEmitter.emit(event, data);
    } catch (Exception e) {
    }
  }

  /**
   * Same checks as the overload above, for a plain integer payload. It is not exposed to
   * JavaScript.
   */
  public static void sendJSEvent(String event, @Nullable Integer data) {
    if (reactApplicationContext == null) return;
    if (!reactApplicationContext.hasActiveCatalystInstance()) return;

    try {
      Timber.d(String.format("onJSEvent: %s emitted", event));

      eventEmitter.emit(event, data);
    } catch (Exception e) {
    }
  }

  @ReactMethod
  public static void sendNativeEvent(String event, @Nullable ReadableMap data) {
    try {
      Timber.d(String.format("onNativeEvent: %s emitted", event));

      // Objects.equals keeps a null event name from throwing. Any other name is only logged.
      if (Objects.equals(event, "react_emitter_is_ready")) {
        TMobileHelper.getInstance().setReactListening(true);
      }
    } catch (Exception e) {
    }
  }

  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    final Map<String, Object> constants = new HashMap<>();

    return constants;
  }

  @Override
  public void initialize() {
    super.initialize();

    eventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
  }
}
