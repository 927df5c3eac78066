/*
 * Drives ApplicationHelperModule through ReactBridgeStandIn, with a Robolectric MainActivity made
 * current by onHostResume, and checks what reaches JavaScript and which intents the activity
 * starts. Promise outcomes land in bridge.jsCalls as "resolve [...]" or "reject ..." strings in
 * call order, so assertions index that list. Started intents are read back from the activity's
 * shadow. startActivityForResult is only settled later through bridge.context.onActivityResult, so
 * those tests call the module first and feed the result afterwards.
 */
package com.peldavan.nativemodules.applicationhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.bridge.JavaOnlyMap;
import com.peldavan.MainActivity;
import com.peldavan.bridge.ReactBridgeStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The ApplicationHelper module in the started app, with MainActivity as the current activity. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationHelperModuleTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh bridge, jsCalls list
     * and activity.
     */
    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private ApplicationHelperModule module;

    @Before
    public void startModule() {
        // The package yields a single module, which is why index 0 is taken.
        module = (ApplicationHelperModule) bridge.start(new ApplicationHelperReactPackage()).get(0);
        // Makes the built activity the current one, on which the start-activity methods start
        // their intents; the last test removes it again with onHostDestroy.
        bridge.context.onHostResume(activity);
    }

    @Test
    public void environmentDeviceIdAndNavigateVideoConstant() {
        // Called before ANDROID_ID is set, so jsCalls[0] is a 36-character id of hex digits and
        // dashes, which the regex checks without fixing its value.
        module.getDeviceId(bridge.promise()); // no ANDROID_ID: a random id
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        ApplicationHelperModule.getEnvironment(bridge.promise());
        module.getDeviceId(bridge.promise());

        assertTrue(bridge.jsCalls.get(0), bridge.jsCalls.get(0).matches("resolve \\[[0-9a-f-]{36}\\]"));
        // Entries 1 and 2 follow in call order: first the environment, then the id read back from
        // ANDROID_ID now that it holds device-7.
        assertEquals(List.of("resolve [production]", "resolve [device-7]"), bridge.jsCalls.subList(1, 3));
        assertEquals("video", module.getConstants().get("NAVIGATE_VIDEO"));
    }

    @Test
    public void openPushNotificationsSettingsOpensTheAppsNotificationSettings() {
        module.openPushNotificationsSettings();
        // The settings intent is started from a main-looper task, so the looper runs before the
        // activity is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals("com.peldavan", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void startActivityBuildsTheIntentFromTheMap() {
        // Action and data become the intent's action and URI, and the remaining key, season,
        // arrives as a string extra.
        module.startActivity(JavaOnlyMap.of("action", Intent.ACTION_VIEW, "data", "https://example.org/show", "season", "2"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/show"), opened.getData());
        assertEquals("2", opened.getStringExtra("season"));
    }

    @Test
    public void startActivityChooserWrapsTheIntentWithItsTitle() {
        module.startActivityChooser(JavaOnlyMap.of("type", "text/plain", "android.intent.action.SEND", "",
                Intent.EXTRA_TEXT, "Watch this", Intent.EXTRA_TITLE, "Share"));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The intent to share travels inside the chooser as EXTRA_INTENT, carrying the text extra,
        // while the title sits on the chooser itself.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Watch this", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startActivityForResultIsSettledByTheActivityResult() {
        module.startActivityForResult(7, JavaOnlyMap.of("className",
                "com.galvevia.umc.android.videoplayer.BrightUMCVideoPlayer"), bridge.promise());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvevia.umc.android.videoplayer.BrightUMCVideoPlayer", started.getComponent().getClassName());
        // Nothing settles the promise when the activity starts; it waits for an activity result.
        assertTrue(bridge.jsCalls.isEmpty());

        // A result with request code 8 does not match the 7 given above and leaves the promise
        // open, so only the second call resolves it.
        bridge.context.onActivityResult(activity, 8, Activity.RESULT_OK, new Intent().putExtra("last_position", "1200"));
        bridge.context.onActivityResult(activity, 7, Activity.RESULT_OK, new Intent().putExtra("last_position", "1200"));

        // Activity.RESULT_OK is -1 and arrives as -1.0, next to last_position copied from the
        // result intent's extras.
        assertEquals(List.of("resolve [{last_position=1200, resultCode=-1.0}]"), bridge.jsCalls);
    }

    @Test
    public void startActivityForResultSettlesWithoutResultDataOrActivity() {
        module.startActivityForResult(7, JavaOnlyMap.of("action", Intent.ACTION_VIEW, "data", "https://example.org/show"), bridge.promise());
        // With null data the resolved map holds only resultCode, and RESULT_CANCELED is 0, shown
        // as 0.0.
        bridge.context.onActivityResult(activity, 7, Activity.RESULT_CANCELED, null); // the user backed out

        bridge.context.onHostDestroy(); // no current activity, as in the background
        // With no current activity this call is rejected, while getDeviceId below still resolves
        // because it needs no activity; no ANDROID_ID is set in this test, so its id is random.
        module.startActivityForResult(8, JavaOnlyMap.of("action", Intent.ACTION_VIEW), bridge.promise());
        module.getDeviceId(bridge.promise());

        assertEquals("resolve [{resultCode=0.0}]", bridge.jsCalls.get(0));
        assertTrue(bridge.jsCalls.get(1), bridge.jsCalls.get(1).startsWith("reject "));
        assertTrue(bridge.jsCalls.get(2), bridge.jsCalls.get(2).matches("resolve \\[[0-9a-f-]{36}\\]"));
    }
}
