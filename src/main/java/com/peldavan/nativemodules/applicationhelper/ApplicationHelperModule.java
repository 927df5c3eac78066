/*
 * Exposes app helpers to JavaScript as ApplicationHelper: the environment name, the device id, a
 * shortcut to this app's notification settings, and activity launches built from JavaScript option
 * maps. startActivityForResult stores its promise in mPromiseMap under the request code. Once
 * initialize has registered the module as an activity event listener, onActivityResult resolves
 * that promise with the returned extras. The static callFunction goes the other way and calls a
 * JavaScript module method. Most failures are caught and ignored rather than reported.
 */
package com.peldavan.nativemodules.applicationhelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavan.MainApplication;
import com.peldavan.util.environment.Environment;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

public class ApplicationHelperModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Pending results, keyed by request code. A later launch with the same code replaces the
     * stored promise, so the earlier promise is never settled.
     */
    private HashMap<Integer, Promise> mPromiseMap = new HashMap<>();

    ApplicationHelperModule(@NonNull final ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // Called from native code: JavaScript cannot pass an Activity or a NativeArray.
    public static void callFunction(Activity activity, String module, String method, NativeArray arguments) {
        try {
            if (activity != null) {
                // Any failure in this chain is swallowed by the catch below, including a
                // ClassCastException if the application is not a MainApplication. The call then
                // does nothing.
                ReactContext reactContext = ((MainApplication) activity.getApplicationContext())
                        .getReactNativeHost()
                        .getReactInstanceManager()
                        .getCurrentReactContext();

                // There is no current context before React has started, and the call is then
                // dropped.
                if (reactContext != null) {
                    reactContext.getCatalystInstance().callFunction(module, method, arguments);
                }
            }
        } catch (Exception ignored) {}
    }

    @ReactMethod
    public static void getEnvironment(Promise promise) {
        promise.resolve(Environment.Companion.getInstance().getName());
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // JavaScript reads this as ApplicationHelper.NAVIGATE_VIDEO, with the value "video".
        constants.put("NAVIGATE_VIDEO", "video");

        return constants;
    }
    @ReactMethod
    void getDeviceId(Promise promise) {
        MainApplication mainApplication = (MainApplication) getReactApplicationContext().getApplicationContext();

        promise.resolve(mainApplication.getApplicationConfig().getDeviceId());
    }

    @NonNull
    @Override
    public String getName() {
        return "ApplicationHelper";
    }

    @Override
    public void initialize() {
        super.initialize();
        // Without this registration onActivityResult is never called, and promises from
        // startActivityForResult never settle.
        getReactApplicationContext().addActivityEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        try {
            // Request codes that startActivityForResult did not store find no promise and are
            // ignored.
            Promise promise = mPromiseMap.get(requestCode);

            if (promise != null) {
                // The intent extras, if any, become the result map, and resultCode is added beside
                // them. An extra that is itself named "resultCode" gets overwritten.
                WritableMap result = Arguments.makeNativeMap(intent != null ? intent.getExtras() : null);
                result.putInt("resultCode", resultCode);

                promise.resolve(result);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        getReactApplicationContext().removeActivityEventListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void openPushNotificationsSettings() {
        try {
            // With no current activity, the NullPointerException is caught below and nothing
            // opens.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent();
                        MainApplication mainApplication  = (MainApplication) getCurrentActivity().getApplicationContext();

                        // API 26 and up uses the public action and EXTRA_APP_PACKAGE. Older
                        // releases use the same action string with app_package and app_uid extras.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mainApplication.getPackageName());
                        } else {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", mainApplication.getPackageName());
                            intent.putExtra("app_uid", mainApplication.getApplicationInfo().uid);
                        }

                        // A launch failure, such as no matching settings screen, is swallowed by
                        // the inner catch.
                        getCurrentActivity().startActivity(intent);
                    } catch (Exception ignored) {}
                }
            });
        } catch (Exception ignored) {}
    }

    /**
     * Copies options onto the given intent and returns it. All steps share one try, so the first
     * failing step stops the rest, but the partly filled intent is still returned.
     */
    private Intent readableMapToIntent(Intent intent, ReadableMap options, Integer requestCode) {
        final Activity activity = getCurrentActivity();

        try {
            // Empty strings are skipped. getString on a non-string value throws, which ends the
            // remaining steps.
            if (options.hasKey("action") && !TextUtils.isEmpty(options.getString("action"))) {
                intent.setAction(options.getString("action"));
            }

            try{
                // This step has its own try. A missing or unusable data value leaves the intent
                // without data, and later options still apply.
                intent.setData(Uri.parse(options.getString("data")));
            } catch (Exception ignored) {}

            if (options.hasKey("className") && !TextUtils.isEmpty(options.getString("className"))) {
                intent.setClassName(activity, options.getString("className"));
            }

            if (options.hasKey("type") && !TextUtils.isEmpty(options.getString("type"))) {
                // Intent.setType clears any data URI set above, so when both data and type are
                // given only the type remains.
                intent.setType(options.getString("type"));
            }

            // Every option, including action, data, className and type, is also added as an extra.
            intent.putExtras(Arguments.toBundle(options));

            // Keys containing android.intent.extra. are put again as string extras, so
            // {android.intent.extra.TEXT: "hi"} gives EXTRA_TEXT "hi". Any key containing
            // android.intent.action. sets ACTION_SEND whatever its value, replacing an earlier
            // action.
            for (ReadableMapKeySetIterator it = options.keySetIterator(); it.hasNextKey();) {
                String key = it.nextKey();

                if(key.contains("android.intent.extra.")) intent.putExtra(key, options.getString(key));
                else if(key.contains("android.intent.action.")) intent.setAction(Intent.ACTION_SEND);
            }

        } catch (Exception ignored) {}

        return intent;
    }

    @ReactMethod
    void startActivity(ReadableMap options) {
        final Activity activity = getCurrentActivity();

        // With no activity the call returns without any signal to JavaScript.
        if (activity == null) {
            return;
        }

        try {
            Intent intent = readableMapToIntent(new Intent(), options, null);

            activity.startActivity(intent);
        } catch (Exception ignored) {}
    }

    @ReactMethod
    void startActivityChooser(ReadableMap options) {
        final Activity activity = getCurrentActivity();

        if (activity == null) {
            return;
        }

        try {
            Intent intent = readableMapToIntent(new Intent(), options, null);

            // The chooser title comes from the option keyed android.intent.extra.TITLE, which the
            // loop above also adds as an extra. Without that option the title is null.
            activity.startActivity(Intent.createChooser(intent, options.hasKey(Intent.EXTRA_TITLE) ? options.getString(Intent.EXTRA_TITLE) : null));
        } catch (Exception ignored) {}
    }

    @ReactMethod
    public void startActivityForResult(int requestCode, ReadableMap options, Promise promise) {
        final Activity activity = getCurrentActivity();

        if (activity != null) {
            try {
                Intent intent = readableMapToIntent(new Intent(), options, requestCode);

                activity.startActivityForResult(intent, requestCode);

            } catch (Exception e) {
                // A failed launch rejects the promise and stores nothing, so no later result can
                // resolve it.
                promise.reject(e);
                return;
            }
        } else {
            promise.reject("", "no current activity");
            return;
        }

        // The promise is registered once the launch happened. It resolves only when
        // onActivityResult later delivers this request code.
        mPromiseMap.put(requestCode, promise);
    }

}
