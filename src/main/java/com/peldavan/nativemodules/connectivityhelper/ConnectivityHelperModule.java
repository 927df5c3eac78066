/*
 * Exposes the application's shared ConnectivityHelper to JavaScript as ConnectivityHelper. init
 * fetches the helper from MainApplication and, on the UI thread, observes its connection state
 * with the current activity as lifecycle owner. Each state goes to registerNetworkChange, which
 * emits it as a connectivityhelper_networkstate_change event through EventEmitterModule. init runs
 * in initialize and again on each onHostResume, and the promise methods read the helper that init
 * stored.
 */
package com.peldavan.nativemodules.connectivityhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.peldavan.MainApplication;
import com.peldavan.data.util.ConnectivityHelper;
import com.peldavan.nativemodules.eventemitter.EventEmitterModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class ConnectivityHelperModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    public static final String TAG = "ConnectivityHelperModule";
    /**
     * Null until init has run, and the promise methods below need it set.
     */
    ConnectivityHelper mConnectivityHelper;

    ConnectivityHelperModule(@NonNull final ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered here so that onHostResume can run init again.
        reactContext.addLifecycleEventListener(this);
    }

    private void init() {
        try {
            mConnectivityHelper = ((MainApplication) getReactApplicationContext().getApplicationContext()).getConnectivityHelper();

            // Without a current activity this throws. The exception is only logged, and observing
            // starts on a later resume.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mConnectivityHelper.getConnectionState().observe((FragmentActivity) getCurrentActivity(), ConnectivityHelperModule::registerNetworkChange);
                }
            });
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "ConnectivityHelper";
    }

    public static void registerNetworkChange(String networkState) {
        final WritableMap event = Arguments.createMap();

        // JavaScript receives an object of the form {networkstate: <state>}.
        event.putString("networkstate", networkState);

        EventEmitterModule.sendJSEvent("connectivityhelper_networkstate_change", event);
    }

    @ReactMethod
    public void getConnectionState(Promise promise) {
        // Resolves with the current value, the same kind of string that change events carry.
        promise.resolve(mConnectivityHelper.getConnectionState().getValue());
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }


    @Override
    public void initialize() {
        super.initialize();

        Timber.d("initialize");

        init();
    }

    @ReactMethod
    public void isConnected(Promise promise) {
        promise.resolve(mConnectivityHelper.isConnected());
    }

    @ReactMethod
    public void isMetered(Promise promise) {
        promise.resolve(mConnectivityHelper.isMetered());
    }

    @Override
    public void onHostDestroy() {
        Timber.d("onHostDestroy");
    }

    @Override
    public void onHostPause() {
        Timber.d("onHostPause");
    }

    @Override
    public void onHostResume() {
        Timber.d("onHostResume");

        init();
    }

}
