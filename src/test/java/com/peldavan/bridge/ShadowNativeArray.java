/*
 * Robolectric shadow of NativeArray: values holds the elements on the JVM, filled by the writable
 * subclass shadow, and toString prints them, which is how callback arguments show in jsCalls.
 */
package com.peldavan.bridge;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A native array's values, kept on the JVM side (its C++ half cannot load here). */
@Implements(NativeArray.class)
public class ShadowNativeArray {
    final JavaOnlyArray values = new JavaOnlyArray();

    @Implementation
    @Override
    public String toString() {
        return values.toString();
    }
}
