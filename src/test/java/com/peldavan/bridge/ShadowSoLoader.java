/*
 * Shadows SoLoader so that init does nothing and every loadLibrary call reports success without
 * loading anything, letting code that loads native libraries at start run on the JVM.
 */
package com.peldavan.bridge;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM has none of the app's native libraries: SoLoader finds nothing to set up or load. */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        return true;
    }
}
