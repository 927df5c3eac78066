/*
 * Activates Facebook app-event logging and sets data-processing options through static FacebookSdk
 * calls, acting only when the SDK reports itself initialized. Each method catches any exception
 * and logs it through Timber instead of passing it on.
 */
package com.peldavan.data.analytics;

import android.app.Application;

import com.peldavan.MainApplication;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import timber.log.Timber;

public class FacebookManager {

    private static class Holder {
        static final FacebookManager instance = new FacebookManager();
    }

    FacebookManager() {

    }

    public static FacebookManager getInstance() {
        return Holder.instance;
    }

    public void initialize(Application application) {
        try {
            // Nothing is set up unless FacebookSdk.isInitialized() returns true; the debug flag is taken from
            // config only for a MainApplication.
            if (FacebookSdk.isInitialized()) {
                if (application instanceof MainApplication) {
                    FacebookSdk.setIsDebugEnabled(((MainApplication) application).getApplicationConfig().isDebug());
                }
                AppEventsLogger.activateApp(application);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Reports the SDK's own state, whether or not initialize ran here.
     */
    public boolean isInitialized() {
        return FacebookSdk.isInitialized();
    }

    public void setOptOut(Boolean optOut) {
        try {
            if (FacebookSdk.isInitialized()) {
                // Opting out sets the single LDU option; opting in replaces it with one empty
                // string, and a null optOut throws on unboxing and is caught and logged.
                if (optOut) {
                    FacebookSdk.setDataProcessingOptions(new String[]{"LDU"});
                } else {
                    FacebookSdk.setDataProcessingOptions(new String[]{""});
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
