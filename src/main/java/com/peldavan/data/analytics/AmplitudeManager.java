/*
 * Forwards Amplitude setup to AmplitudeTracker through a lazily created singleton, and does
 * nothing when the key is empty.
 */
package com.peldavan.data.analytics;

import android.app.Application;
import android.text.TextUtils;

import tracking.AmplitudeTracker;

public class AmplitudeManager {

    private static class Holder {
        static final AmplitudeManager instance = new AmplitudeManager();
    }

    AmplitudeManager() {

    }

    public static AmplitudeManager getInstance() {
        return Holder.instance;
    }

    public void initialize(Application application, String apiKey) {
        // A null or empty key skips both calls, so tracking never starts; initialize runs before
        // startTracking.
        if (!TextUtils.isEmpty(apiKey)) {
            AmplitudeTracker.getInstance().initialize(application, apiKey);
            AmplitudeTracker.getInstance().startTracking();
        }
    }

    public boolean isInitialized() {
        return false;
    }
}
