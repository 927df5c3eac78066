package com.peldavan.data.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.support.BrazeLogger;
import com.facebook.FacebookSdk;
import com.facebook.react.bridge.NativeModule;
import com.galvevia.umc.android.deeplink.BrazePushNotificationsReceiver;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.peldavan.BaseApplicationConfig;
import com.peldavan.MainActivity;
import com.peldavan.MainApplication;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.data.util.TMobileHelper;
import com.peldavan.nativemodules.analytics.AnalyticsManagerReactPackage;
import com.peldavan.nativemodules.eventemitter.EventEmitterModule;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Analytics in the started app: the start-up, the modules, the deferred deep link, the session, the push receiver. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(app);
    private final ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Only the analytics package's modules are kept, keyed by getName, for the call helper to look
     * up.
     */
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    /** The app's own keys stay hidden: the keyed paths run on this test's config. */
    private static class KeyedConfig extends BaseApplicationConfig {
        KeyedConfig(Application application) {
            super(application);
        }

        @Override
        public String getAppsFlyerKey() {
            return "af-test-key";
        }

        @Override
        public String getAmplitudeKey() {
            return "amplitude-test-key";
        }

        @Override
        public String getGoogleAnalyticsId() {
            return "UA-1-1";
        }

        @Override
        public String getYouboraId() {
            return "youbora-test";
        }
    }

    @Before
    public void startModules() {
        // The event emitter's modules are created and initialized but not kept; tests reach it
        // through EventEmitterModule's static sendNativeEvent.
        bridge.start(new EventEmitterReactPackage());
        for (NativeModule module : bridge.start(new AnalyticsManagerReactPackage())) {
            modules.put(module.getName(), module);
        }
        // Makes the set-up activity the modules' current activity, as a resumed React host would.
        bridge.context.onHostResume(activity.get());
    }

    /**
     * The config must be set before initialize, which starts the SDKs from it; calling it again on
     * the same singleton runs start-up again with the new config.
     */
    private void initializeWith(BaseApplicationConfig config) {
        app.setApplicationConfig(config);
        AnalyticsManager.getInstance().initialize(app);
    }

    private void call(String module, String method, Object... args) throws Exception {
        bridge.call(modules.get(module), method, new JSONArray(args));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startUpStartsTheKeyedSdksFromTheConfig() throws Exception {
        initializeWith(new BaseApplicationConfig(app));
        call("AppsFlyerManager", "isInitialized");
        call("AppsFlyerManager", "getAppsFlyerUID");
        // With the default config AppsFlyer is not started: isInitialized resolves false, and the
        // synchronous UID getter returns an empty string, printed as "return ".
        assertEquals(List.of("resolve [false]", "return "), bridge.jsCalls);

        initializeWith(new KeyedConfig(app));
        // Cleared so the list below starts at index 0 for the keyed run.
        bridge.jsCalls.clear();
        call("AppsFlyerManager", "isInitialized");
        call("BrazeManager", "isInitialized");
        call("GoogleAnalyticsManager", "get", "&tid");
        call("AmplitudeManager", "isInitialized");
        call("YouboraManager", "isInitialized");
        // AmplitudeManager answers false whatever its state; the Youbora module answers true.
        assertEquals(List.of("resolve [true]", "resolve [true]", "resolve [UA-1-1]", "resolve [false]", "resolve [true]"), bridge.jsCalls);
        call("AppsFlyerManager", "getAppsFlyerUID");
        // Entry 5 is the UID call, after the five resolves above; with the keyed start it is no
        // longer empty.
        assertFalse(bridge.jsCalls.get(5).equals("return "));
        // The Amplitude key is private to AmplitudeClient, so it is read by reflection from the
        // default instance.
        Field amplitudeKey = AmplitudeClient.class.getDeclaredField("apiKey");
        amplitudeKey.setAccessible(true);
        assertEquals("amplitude-test-key", amplitudeKey.get(Amplitude.getInstance()));
        call("YouboraManager", "startSessionMonitoring", "home", "user-1", "user@example.org");
        // The plugin made by startSessionMonitoring takes accountCode from getYouboraId and userId
        // from the call's second argument.
        assertEquals("youbora-test", YouboraManager.getInstance().getPlugin().getOptions().get("accountCode"));
        assertEquals("1.0 1", YouboraManager.getInstance().getPlugin().getOptions().get("appVersion"));
        assertEquals("user-1", YouboraManager.getInstance().getPlugin().getOptions().get("userId"));
    }

    @Test
    public void googleAnalyticsAndYouboraModulesReachTheirTrackers() throws Exception {
        initializeWith(new KeyedConfig(app));
        call("GoogleAnalyticsManager", "set", "&cd", "Home");
        // The JSONObject reaches send as a one-entry map.
        call("GoogleAnalyticsManager", "send", new JSONObject().put("&t", "screenview"));
        call("GoogleAnalyticsManager", "isInitialized");
        call("YouboraManager", "startSessionMonitoring", "home", "user-1", "user@example.org");
        call("YouboraManager", "startScreenMonitoring", "details");
        call("YouboraManager", "endSessionMonitoring");
        call("YouboraManager", "fireOfflineEvents");

        // Of these calls only isInitialized settles a promise; set, send and the Youbora calls
        // record nothing in jsCalls.
        assertEquals(List.of("resolve [true]"), bridge.jsCalls);
        Plugin plugin = YouboraManager.getInstance().getPlugin();
        // A session monitoring restart makes a new plugin, whose session begins on the default screen.
        assertEquals(List.of("begin MainScreen {}", "nav details", "end"), plugin.getInfinity().events());
        // After fireOfflineEvents the plugin counts one firing and its "offline" option reads
        // false.
        assertEquals(1, plugin.offlineEventsFired());
        assertEquals(false, plugin.getOptions().get("offline"));
    }

    @Test
    public void facebookOptsOutOfDataUseOnceItsSdkIsInitialized() throws Exception {
        // The app's Facebook id is a hidden resource: the test gives its own.
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("test-client-token");
        FacebookSdk.sdkInitialize(app);
        // AnalyticsManager is initialized after the SDK, so isInitialized below resolves true.
        AnalyticsManager.getInstance().initialize(app);
        call("FacebookManager", "isInitialized");
        call("FacebookManager", "setOptOut", true);
        // The data processing options are read straight from the SDK's shared preferences after
        // each setOptOut: opting out stores "LDU" and opting in leaves it out.
        String optedOut = app.getSharedPreferences(FacebookSdk.DATA_PROCESSING_OPTIONS_PREFERENCES, 0).getAll().toString();
        call("FacebookManager", "setOptOut", false);
        String optedIn = app.getSharedPreferences(FacebookSdk.DATA_PROCESSING_OPTIONS_PREFERENCES, 0).getAll().toString();

        assertEquals(List.of("resolve [true]"), bridge.jsCalls);
        assertTrue(optedOut, optedOut.contains("LDU"));
        assertFalse(optedIn, optedIn.contains("LDU"));
    }

    @Test
    public void appsFlyerTracksTheEventInADebugBuild() throws Exception {
        // An anonymous KeyedConfig with isDebug true, the only change from the keyed start.
        initializeWith(new KeyedConfig(app) {
            @Override
            public boolean isDebug() {
                return true;
            }
        });
        // Cleared so that only log lines written after this call can satisfy the check.
        ShadowLog.clear();
        call("AppsFlyerManager", "trackEvent", "af_purchase", new JSONObject().put("af_revenue", "4.99"));

        // A debug build turns AppsFlyer's own log on, which names each event that it sends (on its own thread).
        long deadline = System.currentTimeMillis() + 5_000;
        // Polls up to 5 s; the assertion after the loop repeats the check, so a timeout fails
        // rather than hangs.
        while (ShadowLog.getLogs().stream().noneMatch(item -> item.tag.startsWith("AppsFlyer")
                && item.msg.contains("sendTrackingWithEvent: af_purchase")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item ->
                item.tag.startsWith("AppsFlyer") && item.msg.contains("sendTrackingWithEvent: af_purchase")));
    }

    @Test
    public void brazeTakesTheUserAndItsEvents() throws Exception {
        // The app's Braze key is a hidden resource: the test gives its own, and Braze sends nothing out.
        Braze.configure(app, new BrazeConfig.Builder().setApiKey("test-api-key").build());
        Braze.Companion.enableMockNetworkRequestsAndDropEventsMode();
        // Verbose logging is what writes the "Event dispatched" lines matched below.
        BrazeLogger.setLogLevel(Log.VERBOSE);
        call("BrazeManager", "isInitialized");
        call("BrazeManager", "changeUser", "user-1");
        call("BrazeManager", "logCustomEvent", "sign_up", new JSONObject().put("plan", "monthly"));

        // Braze's own log shows each event that it dispatches, with its properties.
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits up to 10 s for both the dispatched custom event, matched as the exact JSON that
        // Braze logs, and the current user id, which Braze sets on its own threads.
        while ((ShadowLog.getLogs().stream().noneMatch(item -> item.msg.contains("Event dispatched: {\"name\":\"ce\",\"data\":"
                + "{\"n\":\"sign_up\",\"p\":{\"plan\":\"monthly\"}}"))
                || !"user-1".equals(Braze.getInstance(app).getCurrentUser().getUserId()))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // This assertion checks only the event's name and properties, not the whole logged object.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("\"n\":\"sign_up\",\"p\":{\"plan\":\"monthly\"}")));
        assertEquals("user-1", Braze.getInstance(app).getCurrentUser().getUserId());
        assertEquals(List.of("resolve [true]"), bridge.jsCalls);
    }

    @Test
    public void deferredDeepLinkReachesJavaScriptOnceItListens() throws Exception {
        initializeWith(new KeyedConfig(app));
        TMobileHelper.getInstance().setReactListening(false); // a new JavaScript side has not said it listens
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("is_first_launch", true);
        conversion.put("braze_campaign", "tmobile-offer");
        // The conversion data arrives while JavaScript is not listening, so nothing is emitted
        // yet; the deep link is held.
        conversionListener().onConversionDataSuccess(conversion);
        assertTrue(bridge.jsCalls.isEmpty());

        // Signals that the JavaScript side listens; the held link is then emitted through
        // RCTDeviceEventEmitter, with the braze_campaign value as the last path segment.
        EventEmitterModule.sendNativeEvent("react_emitter_is_ready", null);

        assertEquals(List.of("RCTDeviceEventEmitter.emit [af_tmobile_offer_received, "
                + "{af_tmobile_offer=allblk://braze-campaign/tmobile-offer}]"), bridge.jsCalls);
    }

    @Test
    public void youboraContentOptionsWaitForAPlugin() {
        YouboraManager.getInstance().releasePlugin(); // as a closed player leaves it
        YouboraManager.getInstance().updateContentCCOptions(true);
        YouboraManager.getInstance().updateContentSubtitles("fr");
        // With no plugin the content options are dropped, and setting them creates none.
        assertNull(YouboraManager.getInstance().getPlugin());
    }

    @Test
    public void theYouboraSessionFollowsTheProcessToTheForegroundAndBack() {
        initializeWith(new KeyedConfig(app));
        // Android moves the process lifecycle as its activities come and go.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // ON_START with the keyed config begins a session on the default screen.
        List<String> session = YouboraManager.getInstance().getPlugin().getInfinity().events();
        assertEquals("begin MainScreen {}", session.get(0));

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // The list read after ON_START shows later events too; after ON_STOP everything past the
        // start is "end", with at least one entry.
        assertTrue(session.toString(), session.size() > 1 && session.subList(1, session.size()).stream().allMatch("end"::equals));
    }

    @Test
    public void anOpenedPushOpensItsUriOrTheApp() {
        BrazePushNotificationsReceiver receiver = new BrazePushNotificationsReceiver();
        receiver.onReceive(app, new Intent("com.galvevia.umc.android.intent.APPBOY_PUSH_RECEIVED").putExtra("uri", "allblk://show/1"));
        // A push that is only received starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        receiver.onReceive(app, new Intent("com.galvevia.umc.android.intent.APPBOY_NOTIFICATION_OPENED").putExtra("uri", "allblk://show/1"));
        // getNextStartedActivity takes each start off the list, so every check sees only the start
        // made by the receive just before it.
        Intent deepLink = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        assertEquals(Uri.parse("allblk://show/1"), deepLink.getData());

        receiver.onReceive(app, new Intent("com.galvevia.umc.android.intent.APPBOY_NOTIFICATION_OPENED"));
        // Opened without a uri, the push starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The listener that AppsFlyerManager gave the SDK, which calls it with the install's conversion data. */
    private static AppsFlyerConversionListener conversionListener() throws IllegalAccessException {
        // Walks from AppsFlyerLib's runtime class up through its superclasses, since the listener
        // field may sit on any of them and be static or not.
        for (Class<?> type = AppsFlyerLib.getInstance().getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (AppsFlyerConversionListener.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object listener = field.get(java.lang.reflect.Modifier.isStatic(field.getModifiers()) ? null : AppsFlyerLib.getInstance());
                    // The first listener-typed field that holds a value is returned; if none holds
                    // one, the test fails below.
                    if (listener != null) return (AppsFlyerConversionListener) listener;
                }
            }
        }
        throw new AssertionError("AppsFlyer holds no conversion listener");
    }
}
