/*
 * Shadows ReactInstanceManager so the host activity never builds a React context in the
 * background, and forwards its activity results to the context that the newest ReactBridgeStandIn
 * registered.
 */
package com.peldavan.bridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host activity does not start React Native's own JavaScript context (its native half cannot
 * load on the JVM): the bridge stand-in's context plays it, and gets the activity results that the
 * host activity hands on.
 */
@Implements(ReactInstanceManager.class)
public class ShadowReactInstanceManager {
    /**
     * Set by each ReactBridgeStandIn constructor; while it is null, activity results are dropped.
     */
    static ReactContext bridgeContext;

    /**
     * Both context creations do nothing, at first start and on recreation alike.
     */
    @Implementation
    protected void createReactContextInBackground() {
    }

    @Implementation
    protected void recreateReactContextInBackground() {
    }

    @Implementation
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (bridgeContext != null) bridgeContext.onActivityResult(activity, requestCode, resultCode, data);
    }
}
