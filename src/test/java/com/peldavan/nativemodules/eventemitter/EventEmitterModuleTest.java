package com.peldavan.nativemodules.eventemitter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.data.util.TMobileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventEmitterModuleTest {

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());

    /** The methods JavaScript sees, as React Native lists them (it refuses two methods of one name). */
    @SuppressWarnings("unchecked")
    private static List<String> methodNames(NativeModule module) throws Exception {
        Class<?> wrapper = Class.forName("com.facebook.react.bridge.JavaModuleWrapper");
        Constructor<?> constructor = wrapper.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object instance = constructor.newInstance(null, new ModuleHolder(module));
        java.lang.reflect.Method getMethodDescriptors = wrapper.getMethod("getMethodDescriptors");
        getMethodDescriptors.setAccessible(true);
        List<Object> descriptors = (List<Object>) getMethodDescriptors.invoke(instance);
        return descriptors.stream().map(d -> {
            try {
                java.lang.reflect.Field name = d.getClass().getDeclaredField("name");
                name.setAccessible(true);
                return (String) name.get(d);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).sorted().collect(Collectors.toList());
    }

    @Test
    public void eventsReachJavaScriptAndTheReadySignalReleasesTheHeldOffer() throws Exception {
        NativeModule module = bridge.start(new EventEmitterReactPackage()).get(0);
        assertEquals(List.of("sendJSEvent", "sendNativeEvent"), methodNames(module));

        JavaOnlyMap offer = JavaOnlyMap.of("braze_campaign", "tmo");
        EventEmitterModule.sendJSEvent("update", JavaOnlyMap.of("a", 1));
        EventEmitterModule.sendJSEvent("count", 7);
        TMobileHelper.getInstance().setTmobileCampaignReceived(true, offer);
        assertEquals(2, bridge.jsCalls.size());

        EventEmitterModule.sendNativeEvent("react_emitter_is_ready", null);

        assertEquals(List.of(
                "RCTDeviceEventEmitter.emit [update, {a=1.0}]",
                "RCTDeviceEventEmitter.emit [count, 7]",
                "RCTDeviceEventEmitter.emit [af_tmobile_offer_received, {braze_campaign=tmo}]"), bridge.jsCalls);
    }
}
