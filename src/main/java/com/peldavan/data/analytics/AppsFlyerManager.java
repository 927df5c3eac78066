/*
 * Wraps the AppsFlyer SDK as a singleton: initialize stores the key and app, builds a conversion
 * listener, and starts the SDK only when the key is non-empty, and later calls check the same
 * isEnabled test. The listener logs attribution data, turns a braze_campaign value into a campaign
 * link handed to TMobileHelper, and feeds conversion data into a static text summary. initialize
 * must run before the other instance methods that use mApplication, since they read it.
 */
package com.peldavan.data.analytics;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.peldavan.ApplicationData;
import com.peldavan.MainApplication;
import com.peldavan.data.util.TMobileHelper;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.Objects;

import java.util.Map;

import timber.log.Timber;

public class AppsFlyerManager {
    private String mApiKey;
    private Application mApplication;

    /**
     * Text summary of install attribution, built by setInstallData and shared at class level.
     */
    private static String InstallConversionData = "";
    private static final String CAMPAIGN_INTENT_BASE = "allblk://braze-campaign/";
    private static final String AF_TMOBILE_OFFER_RECEIVED = "af_tmobile_offer_received";

    private ApplicationData mApplicationData;

    /**
     * Counts summaries written; once it is 1, setInstallData appends nothing more.
     */
    private static int sessionCount;

    private static class Holder {
        static final AppsFlyerManager instance = new AppsFlyerManager();
    }

    AppsFlyerManager() {

    }

    static void recordInstallData(Map conversionData) {
        setInstallData(conversionData);
    }

    public static AppsFlyerManager getInstance() {
        return Holder.instance;
    }

    private static void setInstallData(Map<String, Object> conversionData) {
        // Only the first call appends; for example af_status Non-organic and media_source x give
        // the lines "Install Type: Non-organic" and "Media Source: x", and an absent key prints as
        // null.
        if (sessionCount == 0) {
            String installType = "Install Type: " + conversionData.get("af_status") + "\n";
            String mediaSource = "Media Source: " + conversionData.get("media_source") + "\n";
            String installTime = "Install Time(GMT): " + conversionData.get("install_time") + "\n";
            String clickTime = "Click Time(GMT): " + conversionData.get("click_time") + "\n";
            String firstLaunch = "Is First Launch: " + conversionData.get("is_first_launch") + "\n";
            InstallConversionData = InstallConversionData + installType + mediaSource + installTime + clickTime + firstLaunch;
            sessionCount++;
        }
    }

    //Returns AppsFlyer Unique Device ID
    public String getAppsFlyerUID() {
        // Without an API key the SDK was never started, so an empty string is returned instead of
        // a UID.
        if (isEnabled()) {
            return AppsFlyerLib.getInstance().getAppsFlyerUID(mApplication.getApplicationContext());
        } else {
            return "";
        }
    }

    public void initialize(Application application, String apiKey) {
        mApplication = application;
        mApiKey = apiKey;

        if (mApplication instanceof MainApplication) {
            mApplicationData = ((MainApplication) mApplication).getApplicationConfig();
        }

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                Timber.d("AF attribute: onConversionDataSuccess start");
                for (String attrName : map.keySet())
                    Timber.d("AF attribute Conversion attribute: " + attrName + " = " + map.get(attrName));
                Object afStatus = map.get("af_status");
                // requireNonNull throws NullPointerException when af_status or is_first_launch is
                // absent, ending the callback before recordInstallData runs.
                if (Objects.requireNonNull(afStatus).toString().equals("Non-organic")) {
                    if (Objects.requireNonNull(map.get("is_first_launch")).toString().equals("true")) {
                        Timber.d("Conversion: First Launch");
                        // A braze_campaign on the first launch of a non-organic install is treated
                        // as a deferred deep link and forwarded like an app-open link.
                        if (map.containsKey("braze_campaign")) {
                            //deferred deep link
                            Timber.d("Conversion: This is deferred deep linking.");
                            sendTMobileEvent(String.valueOf(map.get("braze_campaign")));
                        }
                    } else {
                        Timber.d("Conversion: Not First Launch");
                    }
                } else {
                    Timber.d("Conversion: This is an organic install.");
                }

                // Runs for organic and non-organic installs alike, but setInstallData keeps only
                // the first.
                AppsFlyerManager.recordInstallData(map);
            }

            @Override
            public void onConversionDataFail(String s) {
                Timber.d("AF attribute: error getting conversion data: " + s);
            }

            @Override
            public void onAttributionFailure(String s) {
                Timber.d("AF attribute: error onAttributionFailure : " + s);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                Timber.d("AF attribute: onAppOpenAttribution start ");
                for (String attrName : map.keySet())
                    Timber.d("AF attribute: onAppOpenAttribution " + attrName + " = " + map.get(attrName));

                // Unlike the conversion path, app-open links forward braze_campaign with no
                // install-status or first-launch checks.
                if (map.containsKey("braze_campaign")) {
                    sendTMobileEvent(map.get("braze_campaign"));
                }
            }
        };

        // With an empty key no listener is registered and nothing starts; debug logging follows
        // the config's debug flag.
        if (isEnabled()) {
            AppsFlyerLib.getInstance().init(apiKey, conversionListener, application);

            AppsFlyerLib.getInstance().startTracking(application);
            if (mApplicationData.isDebug()) {
                AppsFlyerLib.getInstance().setDebugLog(true);
            }
        }
    }

    public boolean isEnabled() {
        // A null or empty key counts as disabled; isInitialized returns the same value, so it
        // reflects only that a key was given.
        return !TextUtils.isEmpty(mApiKey);
    }

    public boolean isInitialized() {
        return isEnabled();
    }

    public void sendTMobileEvent(String campaignName) {
        String campaign = CAMPAIGN_INTENT_BASE + campaignName;
        WritableMap params = Arguments.createMap();
        params.putString("af_tmobile_offer", campaign);
        TMobileHelper.getInstance().setTmobileCampaignReceived(true, params);
    }

    public void setOptOut(Boolean optOut) {
        if (isEnabled()) {
            // Opting out applies the sharing filter for all partners; opting back in calls
            // startTracking again. A null optOut throws when unboxed.
            if (optOut) {
                //opt-out
                AppsFlyerLib.getInstance().setSharingFilterForAllPartners();
            } else {
                //opt-in
                AppsFlyerLib.getInstance().startTracking(mApplication.getApplicationContext());
            }
        }
    }

    public void setUserId(String userId) {
        if (isEnabled()) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
        }
    }

    /**
     * Track Event in {@link AppsFlyerManager}
     *
     * @param event     String for the event created from AppsFlyer
     * @param eventData Map
     */
    public void trackEvent(String event, @Nullable Map<String, Object> eventData) {
        // eventData may be null, as annotated, and is passed to the SDK as is; calls are dropped
        // while disabled.
        if (isEnabled()) {
            AppsFlyerLib.getInstance().trackEvent(mApplication.getApplicationContext(), event, eventData);
        }
    }
}
