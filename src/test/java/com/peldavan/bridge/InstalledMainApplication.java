/*
 * Grants INTERNET and ACCESS_NETWORK_STATE on the application's shadow before MainApplication's
 * own onCreate runs, so code there that checks them finds them granted.
 */
package com.peldavan.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.peldavan.MainApplication;

/**
 * MainApplication as Android installs it: the normal permissions of its manifest are granted
 * before it starts (Robolectric grants none by itself).
 */
public class InstalledMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
