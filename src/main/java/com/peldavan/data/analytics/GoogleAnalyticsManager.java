/*
 * Holds one Google Analytics tracker for the app and forwards get, set and send calls to it. Every
 * call is wrapped in a catch-all, so before a successful initialize, while the tracker is null,
 * get returns an empty string and set and send do nothing.
 */
package com.peldavan.data.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GoogleAnalyticsManager {

    private GoogleAnalytics mGoogleAnalytics;
    private Tracker mGoogleAnalyticsTracker;

    private Application mApplication;

    private static class Holder {
        static final GoogleAnalyticsManager instance = new GoogleAnalyticsManager();
    }

    GoogleAnalyticsManager() {

    }

    public static GoogleAnalyticsManager getInstance() {
        return Holder.instance;
    }

    public String get(String value) {
        try {
            return mGoogleAnalyticsTracker.get(value);
        } catch (Exception e) {
            return "";
        }
    }

    public void initialize(Application application, String trackingId) {
        try {
            mApplication = application;
            mGoogleAnalytics = GoogleAnalytics.getInstance(mApplication.getApplicationContext());
            // If getInstance or newTracker throws, the fields assigned so far keep their values
            // and the rest stay null, which makes isInitialized false.
            mGoogleAnalyticsTracker = mGoogleAnalytics.newTracker(trackingId);
        } catch (Exception e) {
            // catch can be ignored
        }
    }

    public void send(Map<String, String> eventData) {
        try {
            mGoogleAnalyticsTracker.send(eventData);
        } catch (Exception e) {
            // catch can be ignored
        }
    }

    public void set(String key, String value) {
        try {
            mGoogleAnalyticsTracker.set(key, value);
        } catch (Exception e) {
            // catch can be ignored
        }
    }

    public boolean isInitialized() {
        // Requires the application, analytics instance and tracker together.
        return mApplication != null && mGoogleAnalytics != null && mGoogleAnalyticsTracker != null;
    }

}
