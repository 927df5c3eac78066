/*
 * Gives ReactBridge an empty static initializer, so loading the class on the JVM tries to load no
 * native library.
 */
package com.peldavan.bridge;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** React Native's JNI library cannot load on the JVM: the bridge's native half is not started. */
@Implements(ReactBridge.class)
public class ShadowReactBridge {
    @Implementation
    protected static void staticInit() {
    }
}
