/*
 * Checks GoogleCastModule over the shared CastContext: its synchronous cast state, the
 * cast_state_changed events it emits to JavaScript and the dialog its cast button opens.
 * CastContext.getSharedInstance hands every test the same instance, so the @Before step ends any
 * session and clears device availability to give each test the same starting point. startModules
 * starts the event emitter package before the cast package and idles the main looper before
 * returning the module. Tests then change CastContext and read the results from the module or from
 * bridge.jsCalls.
 */
package com.peldavan.nativemodules.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;

import com.facebook.react.bridge.ReactMethod;
import com.galvevia.umc.android.cast.UMCExpandedControlsActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleCastModuleTest {

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
    private final CastContext castContext = CastContext.getSharedInstance(RuntimeEnvironment.getApplication());

    @Before
    public void disconnect() {
        castContext.getSessionManager().endCurrentSession(true);
        castContext.setDevicesAvailable(false);
        // Robolectric resets the framework's media router between tests; androidx keeps its own
        // process-wide router on top of it, so the framework's state is made again.
        RuntimeEnvironment.getApplication().getSystemService(Context.MEDIA_ROUTER_SERVICE);
    }

    private GoogleCastModule startModules() {
        bridge.start(new EventEmitterReactPackage());
        // The event emitter package is started first, as in every test here that expects
        // RCTDeviceEventEmitter calls in jsCalls.
        GoogleCastModule module = (GoogleCastModule) bridge.start(new GoogleCastReactPackage()).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        return module;
    }

    @Test
    public void castStateIsAnsweredSynchronouslyAndEachChangeReachesJavaScript() throws Exception {
        GoogleCastModule module = startModules();

        // React Native returns a value to JavaScript only from a blocking synchronous method.
        assertTrue(GoogleCastModule.class.getMethod("getChromeCastState")
                .getAnnotation(ReactMethod.class).isBlockingSynchronousMethod());

        // Each getChromeCastState value is read right after the change that causes it: 0 with no
        // devices, 4 once devices are available, 3 with a session.
        assertEquals(0, module.getChromeCastState());
        castContext.setDevicesAvailable(true);
        assertEquals(4, module.getChromeCastState());
        castContext.getSessionManager().startSession("Living room");
        assertEquals(3, module.getChromeCastState());
        castContext.getSessionManager().endCurrentSession(true);

        // The three changes above, the session end included, produce these four events in this
        // order; the list is compared whole, so an extra or missing event fails the test.
        assertEquals(List.of(
                "RCTDeviceEventEmitter.emit [cast_state_changed, 4]",
                "RCTDeviceEventEmitter.emit [cast_state_changed, 2]",
                "RCTDeviceEventEmitter.emit [cast_state_changed, 3]",
                "RCTDeviceEventEmitter.emit [cast_state_changed, 4]"), bridge.jsCalls);
    }

    @Test
    public void castButtonOpensTheChooserWithoutSessionAndTheControllerWithOne() {
        GoogleCastModule module = startModules();
        // The cast button needs a current activity with a support fragment manager to show its
        // dialog in, so this activity is built and resumed.
        UMCExpandedControlsActivity activity = Robolectric.buildActivity(UMCExpandedControlsActivity.class).setup().get();
        bridge.context.onHostResume(activity);

        module.onChromeCastButtonTapped();
        // The dialog is shown from a main-looper task, so the looper is idled before the fragments
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastDialog(activity) instanceof MediaRouteChooserDialogFragment);

        castContext.getSessionManager().startSession("Living room");
        module.onChromeCastButtonTapped();
        shadowOf(Looper.getMainLooper()).idle();
        // After startSession, the same tap shows the controller dialog instead of the chooser.
        assertTrue(lastDialog(activity) instanceof MediaRouteControllerDialogFragment);
    }

    /**
     * Returns the fragment added last to the activity, which is the dialog just shown; fails if
     * the manager gives null.
     */
    private static Fragment lastDialog(UMCExpandedControlsActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertNotNull(fragments);
        return fragments.get(fragments.size() - 1);
    }
}
