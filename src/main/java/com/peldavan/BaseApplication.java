/*
 * The constructor records the object in a static field. getInstance therefore returns null until
 * Android has created the application, and getApplicationConfig returns null until
 * setApplicationConfig has run.
 */
package com.peldavan;

import android.app.Application;

import com.peldavan.android.common.IApplicationConfig;

/**
 * The application that hands out the app's configuration; the process has one, reached through
 * getInstance().
 */
public class BaseApplication extends Application implements IApplicationConfig<ApplicationData> {
    private static BaseApplication instance;

    private ApplicationData applicationConfig;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void setApplicationConfig(ApplicationData applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    @Override
    public ApplicationData getApplicationConfig() {
        return applicationConfig;
    }
}
