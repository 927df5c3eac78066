/*
 * Checks that EventEmitterModule's static senders reach JavaScript as RCTDeviceEventEmitter.emit
 * calls. It also checks that a campaign offer given to TMobileHelper while JavaScript is not
 * listening is held until the react_emitter_is_ready native event arrives. TMobileHelper is
 * reached through getInstance, so its listening flag is set explicitly before anything is sent.
 */
package com.peldavan.nativemodules.eventemitter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.data.util.TMobileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventEmitterModuleTest {

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());

    @Test
    public void eventsReachJavaScriptAndTheReadySignalReleasesTheHeldOffer() throws Exception {
        NativeModule module = bridge.start(new EventEmitterReactPackage()).get(0);
        // React Native refuses a module with two methods of one name.
        assertEquals(List.of("sendJSEvent", "sendNativeEvent"), ReactBridgeStandIn.register(module).stream().sorted().collect(Collectors.toList()));

        TMobileHelper.getInstance().setReactListening(false); // a new JavaScript side has not said it listens
        JavaOnlyMap offer = JavaOnlyMap.of("braze_campaign", "tmo");
        // The int 1 inside a map shows up as 1.0, while the 7 passed directly stays 7.
        EventEmitterModule.sendJSEvent("update", JavaOnlyMap.of("a", 1));
        EventEmitterModule.sendJSEvent("count", 7);
        TMobileHelper.getInstance().setTmobileCampaignReceived(true, offer);
        // Only the two events are recorded, because the offer is held while listening is false.
        assertEquals(2, bridge.jsCalls.size());

        // The ready signal releases the held offer as af_tmobile_offer_received, after the two
        // earlier events.
        EventEmitterModule.sendNativeEvent("react_emitter_is_ready", null);

        assertEquals(List.of(
                "RCTDeviceEventEmitter.emit [update, {a=1.0}]",
                "RCTDeviceEventEmitter.emit [count, 7]",
                "RCTDeviceEventEmitter.emit [af_tmobile_offer_received, {braze_campaign=tmo}]"), bridge.jsCalls);
    }
}
