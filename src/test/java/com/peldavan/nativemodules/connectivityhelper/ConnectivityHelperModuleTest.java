/*
 * Runs ConnectivityHelperModule with MainActivity current and produces network changes by setting
 * Robolectric's active network info and calling every registered NetworkCallback by hand. The main
 * looper is idled after each change before anything is read. Queries resolve promises into the
 * same bridge.jsCalls list as the events, so the final assertion checks the order of start,
 * change, query and loss together.
 */
package com.peldavan.nativemodules.connectivityhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;

import com.peldavan.MainActivity;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The ConnectivityHelper module over the app's ConnectivityHelper, on Robolectric's network. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityHelperModuleTest {

    @Test
    public void stateQueriesAndNetworkChangesReachJavaScript() {
        ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event emitter is started and the activity made current before the module starts, so
        // events sent while the module starts are captured too.
        bridge.start(new EventEmitterReactPackage());
        bridge.context.onHostResume(activity);
        ConnectivityHelperModule module = (ConnectivityHelperModule) bridge.start(new ConnectivityHelperReactPackage()).get(0);
        shadowOf(Looper.getMainLooper()).idle();

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same Network object is passed to onAvailable and onLost, so the callbacks see one
        // network come and go.
        Network wifi = ShadowNetwork.newInstance(1);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The module learns of a change only when its callbacks are called; the shadow lists every
        // callback registered on this ConnectivityManager.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(wifi);
        }
        shadowOf(Looper.getMainLooper()).idle();
        module.getConnectionState(bridge.promise());
        module.isConnected(bridge.promise());
        module.isMetered(bridge.promise());

        // Null active network info together with onLost gives the disconnected state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The first event, connected_metered, comes from before wifi was set. The wifi info then
        // makes the state connected_unmetered, so isConnected resolves true and isMetered false,
        // and the loss yields disconnected_unmetered.
        assertEquals(List.of(
                "RCTDeviceEventEmitter.emit [connectivityhelper_networkstate_change, {networkstate=connected_metered}]",
                "RCTDeviceEventEmitter.emit [connectivityhelper_networkstate_change, {networkstate=connected_unmetered}]",
                "resolve [connected_unmetered]", "resolve [true]", "resolve [false]",
                "RCTDeviceEventEmitter.emit [connectivityhelper_networkstate_change, {networkstate=disconnected_unmetered}]"),
                bridge.jsCalls);
    }
}
