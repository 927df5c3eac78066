/*
 * Starts the analytics SDKs at app launch from one place: initialize reads keys and ids from the
 * application config and hands each one to its own singleton manager, which decides for itself
 * what an empty value means.
 */
package com.peldavan.data.analytics;

import android.app.Application;

import com.peldavan.ApplicationData;
import com.peldavan.MainApplication;

public class AnalyticsManager {

    private Application mApplication;

    private static class Holder {
        static final AnalyticsManager instance = new AnalyticsManager();
    }

    AnalyticsManager() {

    }

    public static AnalyticsManager getInstance() {
        return Holder.instance;
    }

    public void initialize(Application application) {
        mApplication = application;
        // The cast requires the Application to be a MainApplication; any other type throws
        // ClassCastException before any manager starts.
        ApplicationData applicationData = ((MainApplication) mApplication).getApplicationConfig();

        AppsFlyerManager.getInstance().initialize(mApplication, applicationData.getAppsFlyerKey());
        BrazeManager.getInstance().initialize(mApplication);
        FacebookManager.getInstance().initialize(mApplication);
        AmplitudeManager.getInstance().initialize(mApplication, applicationData.getAmplitudeKey());
        GoogleAnalyticsManager.getInstance().initialize(mApplication, applicationData.getGoogleAnalyticsId());
        YouboraManager.getInstance().initialize(mApplication, applicationData.getYouboraId());

    }
}
