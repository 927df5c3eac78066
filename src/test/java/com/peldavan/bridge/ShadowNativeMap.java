/*
 * Robolectric shadow of NativeMap keeping its entries in a JavaOnlyMap filled by
 * ShadowWritableNativeMap; toString prints them, so maps in recorded arguments read as text.
 */
package com.peldavan.bridge;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A native map's values, kept on the JVM side (its C++ half cannot load here). */
@Implements(NativeMap.class)
public class ShadowNativeMap {
    final JavaOnlyMap values = new JavaOnlyMap();

    @Implementation
    @Override
    public String toString() {
        return values.toString();
    }
}
