/*
 * Shadows WritableNativeMap so every put lands in the inherited JavaOnlyMap values, keeping maps
 * made by React Native readable and printable on the JVM, as in recorded emit arguments.
 */
package com.peldavan.bridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What React Native writes into a native map (Arguments.makeNativeMap) stays readable on the JVM. */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap extends ShadowNativeMap {
    @Implementation
    protected void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }

    @Implementation
    protected void putDouble(String key, double value) {
        values.putDouble(key, value);
    }

    @Implementation
    protected void putInt(String key, int value) {
        values.putInt(key, value);
    }

    @Implementation
    protected void putNull(String key) {
        values.putNull(key);
    }

    @Implementation
    protected void putString(String key, String value) {
        values.putString(key, value);
    }

    @Implementation
    protected void putMap(String key, ReadableMap value) {
        values.putMap(key, value);
    }

    @Implementation
    protected void putArray(String key, ReadableArray value) {
        values.putArray(key, value);
    }
}
