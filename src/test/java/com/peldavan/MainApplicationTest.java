/*
 * Starts the application under Robolectric and checks that every native module given by its
 * ReactNativeHost's packages is created, in package order, through ReactBridgeStandIn.startApp.
 */
package com.peldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.facebook.react.bridge.NativeModule;
import com.peldavan.bridge.ReactBridgeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startsAndCreatesEveryModuleThroughItsPackages() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // A non-null connectivity helper shows that the application's onCreate has run before any
        // module is made.
        assertNotNull("onCreate ran through", app.getConnectivityHelper());

        List<String> names = new ArrayList<>();
        for (NativeModule module : new ReactBridgeStandIn(app).startApp(app)) {
            names.add(module.getName());
        }
        // The names come back in the order of the host's packages, and within each package in its
        // module order, so any reordering fails the test.
        assertEquals(List.of("EventEmitter", "ApplicationHelper", "InAppPurchase", "ConnectivityHelper",
                "AmplitudeManager", "FacebookManager", "GoogleAnalyticsManager", "BrazeManager", "AppsFlyerManager",
                "AnalyticsManager", "YouboraManager", "DownloadsHandler", "ChromecastManager"), names);
    }
}
