/*
 * Produces a device identifier by falling back through sources: the Settings.Secure ANDROID_ID,
 * then the telephony device id when ANDROID_ID is null and READ_PHONE_STATE is granted, and
 * finally a random UUID when the result is still empty.
 */
package com.peldavan.android.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

import timber.log.Timber;

public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Application application) {
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(application.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (deviceId == null && ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) application.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            // A failure while reading either source is logged and execution continues to the UUID
            // fallback, so the method never returns null or an empty string.
            Timber.e(e, "getDeviceId() error");
        }

        // The UUID is not stored, so every call that reaches this fallback returns a different
        // value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }

        return deviceId;
    }
}
