/*
 * Nothing is cached: each getter asks the application, DeviceUtils or ApplicationDataReader again
 * on every call. The version getters look up the package info each time through packageInfo, and
 * the trailer getters reuse the main account getters.
 */
package com.peldavan;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peldavan.android.common.util.DeviceUtils;

/**
 * The configuration of this build: the device and package as Android gives them, and the app's own
 * values as ApplicationDataReader keeps them. The analytics keys are not among those values, so
 * they stay unset here (each SDK that needs one is then not started).
 */
public class BaseApplicationConfig extends ApplicationData {
    private final Application application;

    public BaseApplicationConfig(Application application) {
        this.application = application;
    }

    @Override
    public boolean isDebug() {
        // True when the debuggable flag is set in the application's flags, whatever the other bits
        // are.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceId(application);
    }

    @Override
    public String getVersionName() {
        PackageInfo info = packageInfo();
        // Falls back to an empty name when the package cannot be found.
        return info == null ? "" : info.versionName;
    }

    @Override
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // Falls back to 0 in the same case.
        return info == null ? 0 : info.versionCode;
    }

    @Override
    public String getServiceName() {
        return ApplicationDataReader.getServiceName(this);
    }

    @Override
    public String getApiUrl() {
        return ApplicationDataReader.getApiUrl(this);
    }

    @Override
    public String getAppsFlyerKey() {
        // The four analytics keys return empty strings rather than null, so callers always get a
        // string.
        return "";
    }

    @Override
    public String getAmplitudeKey() {
        return "";
    }

    @Override
    public String getGoogleAnalyticsId() {
        return "";
    }

    @Override
    public String getYouboraId() {
        return "";
    }

    @Override
    public String getBrightcoveAccountId() {
        return ApplicationDataReader.getBrightcoveAccountId(this);
    }

    @Override
    public String getBrightcovePolicyKey() {
        return ApplicationDataReader.getBrightcovePolicyKey(this);
    }

    /** Trailers come from the same Brightcove account as the rest. */
    @Override
    public String getBrightcoveTrailerAccountId() {
        return getBrightcoveAccountId();
    }

    @Override
    public String getBrightcoveTrailerPolicyKey() {
        // Same as the main policy key, paired with the account id above.
        return getBrightcovePolicyKey();
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 asks for the basic package info only; NameNotFoundException turns into null,
            // which both version getters handle.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
