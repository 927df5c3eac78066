package com.galvevia.umc.android.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.galvevia.umc.android.R;
import com.galvevia.umc.android.delegates.CastStreamPositionReporter;
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UMCExpandedControlsActivityTest {

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
    private final CastContext castContext = CastContext.getSharedInstance(RuntimeEnvironment.getApplication());

    @After
    public void disconnect() {
        castContext.getSessionManager().endCurrentSession(true);
    }

    @Test
    public void castButtonIsBoundToTheRemotePlaybackRoutes() {
        UMCExpandedControlsActivity activity = Robolectric.buildActivity(UMCExpandedControlsActivity.class).setup().get();
        Menu menu = new MenuBuilder(activity);

        activity.onCreateOptionsMenu(menu);

        MediaRouteActionProvider provider = (MediaRouteActionProvider)
                MenuItemCompat.getActionProvider(menu.findItem(R.id.media_route_menu_item));
        assertTrue(provider.getRouteSelector().hasControlCategory("android.media.intent.category.REMOTE_PLAYBACK"));
    }

    @Test
    public void positionsAreReportedEveryTenSecondsInFrontThenOnPauseAndFinishBehind() {
        bridge.start(new EventEmitterReactPackage());
        RemoteMediaClient client = castContext.getSessionManager().startSession("Living room").getRemoteMediaClient();
        client.queueLoad(List.of(new MediaQueueItem.Builder(new MediaInfo.Builder("https://localhost/v1.m3u8")
                .setStreamDuration(60_000).build()).build()), 0, 0);
        CastStreamPositionReporter.INSTANCE.setCurrentPlayingVideo(VideoPlaybackInformation.newBuilder()
                .withId(0, "v1").withBcov("b1", "ref-1", "").withStreamUrl("https://localhost/v1.m3u8")
                .withDuration(60).build());

        ActivityController<UMCExpandedControlsActivity> screen =
                Robolectric.buildActivity(UMCExpandedControlsActivity.class).setup();
        idle(10_000);
        assertEquals(1, bridge.jsCalls.size());
        assertTrue(bridge.jsCalls.get(0), bridge.jsCalls.get(0).contains("last_position=10000.0"));

        screen.pause();
        idle(10_000);
        assertEquals(1, bridge.jsCalls.size());
        client.pause();
        idle(0);
        long pausedAt = client.getApproximateStreamPosition();
        assertTrue(pausedAt >= 20_000);
        assertTrue(bridge.jsCalls.get(1), bridge.jsCalls.get(1).contains("last_position=" + (double) pausedAt));

        client.play();
        idle(40_000);
        assertEquals(3, bridge.jsCalls.size());
        assertTrue(bridge.jsCalls.get(2), bridge.jsCalls.get(2).contains("last_position=60000.0"));
        assertTrue(bridge.jsCalls.get(2).contains("bcov_reference_id=ref-1"));
        assertTrue(bridge.jsCalls.get(2).contains("VIDEO_STOPPED"));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
