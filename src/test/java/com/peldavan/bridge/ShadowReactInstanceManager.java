package com.peldavan.bridge;

import com.facebook.react.ReactInstanceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host activity does not start React Native's own JavaScript context (its native half cannot
 * load on the JVM): the bridge stand-in's context plays it.
 */
@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {
    @Implementation
    protected void createReactContextInBackground() {
    }

    @Implementation
    protected void recreateReactContextInBackground() {
    }
}
