/*
 * Shadows WritableNativeArray so each push lands in the inherited JavaOnlyArray values rather than
 * native memory; React Native's callback arguments then print through ShadowNativeArray.toString.
 */
package com.peldavan.bridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** What React Native writes into a native array (the arguments of a callback) stays readable on the JVM. */
@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowNativeArray {
    @Implementation
    protected void pushNull() {
        values.pushNull();
    }

    @Implementation
    protected void pushBoolean(boolean value) {
        values.pushBoolean(value);
    }

    @Implementation
    protected void pushDouble(double value) {
        values.pushDouble(value);
    }

    @Implementation
    protected void pushInt(int value) {
        values.pushInt(value);
    }

    @Implementation
    protected void pushString(String value) {
        values.pushString(value);
    }

    /**
     * Nested arrays and maps are stored as the objects passed in, side by side with the plain
     * values.
     */
    @Implementation
    protected void pushArray(ReadableArray value) {
        values.pushArray(value);
    }

    @Implementation
    protected void pushMap(ReadableMap value) {
        values.pushMap(value);
    }
}
