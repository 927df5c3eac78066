/*
 * Every getter is abstract, so this class only fixes the set of values. BaseApplicationConfig
 * fills them in from the package manager, ApplicationDataReader and constants.
 */
package com.peldavan;

/**
 * The app's configuration, as the application hands it out (MainApplication.getApplicationConfig()).
 */
public abstract class ApplicationData {
    public abstract boolean isDebug();

    public abstract String getDeviceId();

    public abstract String getVersionName();

    public abstract int getVersionCode();

    public abstract String getServiceName();

    /** The base URL of the app's API (the entitlement call). */
    public abstract String getApiUrl();

    public abstract String getAppsFlyerKey();

    public abstract String getAmplitudeKey();

    public abstract String getGoogleAnalyticsId();

    public abstract String getYouboraId();

    /**
     * The trailer getters below may give the same account and key as these, as they do in
     * BaseApplicationConfig.
     */
    public abstract String getBrightcoveAccountId();

    public abstract String getBrightcovePolicyKey();

    public abstract String getBrightcoveTrailerAccountId();

    public abstract String getBrightcoveTrailerPolicyKey();
}
