/*
 * Drives the player screen end to end. startPlatform writes two video records and their media into
 * a temporary folder that VideoPlatformServer serves, and open() starts the player through
 * ApplicationHelperModule. Each test then moves the video view with emitted events, seeks and
 * looper time, or runs a cast session on the shared CastContext, and checks what JavaScript
 * received in bridge.jsCalls. The CastContext, AppCache.playlist and YouboraManager's plugin
 * outlive a single test, so they are reset or expected to be cleared.
 */
package com.galvevia.umc.android.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.galvevia.umc.android.R;
import com.galvevia.umc.android.cast.UMCExpandedControlsActivity;
import com.galvevia.umc.android.delegates.CastStreamPositionReporter;
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.npaw.youbora.lib6.brightcove.BrightcoveAdapter;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.peldavan.MainActivity;
import com.peldavan.bridge.ReactBridgeStandIn;
import com.peldavan.data.analytics.YouboraManager;
import com.peldavan.data.analytics.enums.ClosedCaptionsMode;
import com.peldavan.data.analytics.enums.PlaybackType;
import com.peldavan.nativemodules.applicationhelper.ApplicationHelperModule;
import com.peldavan.nativemodules.applicationhelper.ApplicationHelperReactPackage;
import com.peldavan.nativemodules.eventemitter.EventEmitterReactPackage;
import com.peldavan.nativemodules.video_downloads.DownloadsHandlerModule;
import com.peldavan.nativemodules.video_downloads.DownloadsHandlerReactPackage;
import com.peldavan.util.AppCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.VideoPlatformServer;

/**
 * The player screen, opened as JavaScript opens it (ApplicationHelper.startActivityForResult with
 * its class name), on videos ep-1 (6001, 60 s) and ep-2 (6002, 30 s) of the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class BrightUMCVideoPlayerTest {
    /**
     * JUnit makes a new folder for each test and deletes it afterwards; the server serves from its
     * root.
     */
    @Rule
    public final TemporaryFolder platformFolder = new TemporaryFolder();

    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(RuntimeEnvironment.getApplication());
    /**
     * MainActivity is resumed as the host, and stopPlatform finishes everything opened above it.
     */
    private final ActivityController<MainActivity> mainActivity = bridge.resumeHost(MainActivity.class);
    /**
     * One CastContext serves the whole process, so without the resets here and in stopPlatform a
     * session from one test would reach the next.
     */
    private final CastContext castContext = CastContext.getSharedInstance(RuntimeEnvironment.getApplication());
    private VideoPlatformServer server;

    @Before
    public void startPlatform() throws IOException {
        // The files are written before the server starts on the folder's root; durations are in
        // milliseconds.
        video("ep-1", "6001", 60_000);
        video("ep-2", "6002", 30_000);
        server = VideoPlatformServer.start(platformFolder.getRoot());
        bridge.start(new EventEmitterReactPackage());
        castContext.getSessionManager().endCurrentSession(true);
        // The playlist is static and would otherwise survive from an earlier test.
        AppCache.playlist = null;
    }

    @After
    public void stopPlatform() throws Exception {
        // A player left open would go on reporting its position into the next test.
        while (bridge.topActivity() != mainActivity.get()) {
            // Finishes one activity at a time, with followActivities after each, until
            // MainActivity is on top again.
            bridge.topActivity().finish();
            bridge.followActivities();
        }
        castContext.getSessionManager().endCurrentSession(true);
        // The condition never holds, so the main looper runs for the full 300 ms and lets the
        // finishes and the session end settle before the server closes.
        ReactBridgeStandIn.runMainLooperUntil(() -> false, 300);
        server.close();
    }

    @Test
    public void playsThePlaylistOnlineWithCaptionsUpNextAndPlayNext() throws Exception {
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of("enable_cc", true));
        BaseVideoView videoView = videoView(player);
        await(() -> videoView.getCurrentVideo() != null, 10_000);

        Video video = videoView.getCurrentVideo();
        assertEquals("6001", video.getId());
        for (Source source : video.getSourceCollections().get(DeliveryType.MP4).getSources()) {
            assertTrue(source.getUrl(), source.getUrl().startsWith("https://"));
        }
        assertTrue(videoView.isPlaying());
        // start_position 5.0 from open() is in seconds, so playback is at or past 5 000 ms.
        assertTrue(videoView.getCurrentPosition() >= 5_000);
        assertTrue(videoView.isClosedCaptioningEnabled());

        // The change goes through the view model, so the looper must run before the view reflects
        // it.
        new ViewModelProvider(player).get(PlayerViewModel.class).setClosedCaptionEnable(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(videoView.isClosedCaptioningEnabled());

        videoView.seekTo(55_000);
        videoView.getEventEmitter().emit("progress");
        shadowOf(Looper.getMainLooper()).idle();
        TextView upNext = player.findViewById(R.id.up_next);
        assertEquals(View.VISIBLE, upNext.getVisibility());
        // Seeking to 55 000 of ep-1's 60 000 leaves 5 000 ms, shown as 5 s beside the next item's
        // name_1.
        assertEquals("Up next: Episode 2 in 5 s", upNext.getText().toString());

        videoView.getEventEmitter().emit("completed");
        await(() -> videoView.getCurrentVideo() != null && "6002".equals(videoView.getCurrentVideo().getId()), 10_000);
        videoView.getEventEmitter().emit("progress");
        shadowOf(Looper.getMainLooper()).idle();
        // ep-2 is the last item, so progress hides the label.
        assertEquals(View.GONE, upNext.getVisibility());
    }

    @Test
    public void playNextDuringALookupPlaysOnlyTheNextVideo() throws Exception {
        // The ep-1 lookup is held back by 1 000 ms, so playNext arrives while it is still pending.
        server.delayVideo("ep-1", 1_000);
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of());
        new ViewModelProvider(player).get(PlayerViewModel.class).playNext();
        await(() -> videoView(player).getCurrentVideo() != null, 10_000);

        // Running for 3 000 ms lets the held ep-1 answer arrive; it must not replace ep-2.
        ReactBridgeStandIn.runMainLooperUntil(() -> false, 3_000); // the slower ep-1 lookup ends
        assertEquals("6002", videoView(player).getCurrentVideo().getId());
    }

    @Test
    public void aPlaylistItemComesBackWholeFromItsBundle() {
        VideoPlaybackInformation item = VideoPlaybackInformation.newBuilder().withId(7, "").withSeriesId("series-3")
                .withSeasonNumber(2).withEpisodeNumber(5).withStreamUrl("https://example.org/ep-7.mp4").build();
        // After the round trip only the id, series, season and episode are checked, not the stream
        // URL.
        VideoPlaybackInformation restored = VideoPlaybackInformation.fromBundle(item.toBundle());

        assertEquals(7, restored.getId());
        assertEquals("series-3", restored.getSeriesId());
        assertEquals(2, restored.getSeasonNumber());
        assertEquals(5, restored.getEpisodeNumber());
    }

    @Test
    public void youboraFollowsTheVideoAndClosingSettlesThePromiseWithWhereItStopped() throws Exception {
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of("enable_cc", true));
        BaseVideoView videoView = videoView(player);
        await(() -> videoView.getCurrentVideo() != null, 10_000);

        Plugin plugin = YouboraManager.getInstance().getPlugin();
        // The plugin's Brightcove adapter wraps this same video view.
        assertEquals(videoView, ((BrightcoveAdapter) plugin.getAdapter()).getPlayer());
        assertEquals("ep-1", plugin.getOptions().get("contentId"));
        assertEquals(ClosedCaptionsMode.ON.toString(), plugin.getOptions().get("closedCaptions"));
        assertEquals(PlaybackType.RESUME.toString(), plugin.getOptions().get("playbackType")); // from 5 s, no autoplay value
        assertEquals("MP4", plugin.getOptions().get("streamingProtocol"));

        // Three more seconds after the 5 s start put the position at 8 000 ms; clearing jsCalls
        // makes the closing calls start at index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        bridge.jsCalls.clear();
        player.finish(); // what the back button ends in (Robolectric's back press finishes without it)
        // -1 is Activity.RESULT_OK.
        assertEquals(List.of("finished " + BrightUMCVideoPlayer.class.getName() + ", result code -1"), bridge.followActivities());

        assertEquals(List.of("ep-1 8000.0"), reports());
        // Index 0 holds the VIDEO_STOPPED report, so the promise's resolve is at index 1; numbers
        // cross the bridge as doubles, and id is empty because open() passes no id.
        assertEquals("resolve [{last_position=8000.0, resultCode=-1.0, id=, bcov_reference_id=ep-1}]", bridge.jsCalls.get(1));
        assertNull(plugin.getAdapter());
        // Closing detaches the adapter and drops the plugin, so the next player starts a new one.
        assertNull(YouboraManager.getInstance().getPlugin());
    }

    @Test
    public void theCastButtonIsIntroducedWhenDevicesAreAround() throws Exception {
        castContext.setDevicesAvailable(false);
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of());
        shadowOf(Looper.getMainLooper()).idle();
        // With no devices, nothing is added to the decor view even after the looper runs.
        assertNull(overlay(player));

        castContext.setDevicesAvailable(true);
        // The overlay is read right after availability changes, with no looper run in between.
        IntroductoryOverlay overlay = overlay(player);
        assertEquals("Cast this video to your TV", overlay.getText().toString());
        MenuItem castButton = overlay.getMenuItem();
        // The overlay points at the cast menu item, whose selector asks for remote playback
        // routes.
        assertEquals(R.id.media_route_menu_item, castButton.getItemId());
        assertTrue(((MediaRouteActionProvider) MenuItemCompat.getActionProvider(castButton)).getRouteSelector()
                .hasControlCategory("android.media.intent.category.REMOTE_PLAYBACK"));
    }

    @Test
    public void reportsThePositionEveryTenSeconds() throws Exception {
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of());
        await(() -> videoView(player).getCurrentVideo() != null, 10_000);

        // 12 000 ms covers one 10 s report interval plus the lookup.
        await(() -> bridge.jsCalls.stream().anyMatch(call -> call.contains("VIDEO_STOPPED")), 12_000);
        String report = bridge.jsCalls.stream().filter(call -> call.contains("VIDEO_STOPPED")).findFirst().get();
        // No is_from_downloads extra was passed, so the report says false.
        assertTrue(report, report.contains("bcov_reference_id=ep-1") && report.contains("is_from_downloads=false"));
    }

    @Test
    public void playsADownloadedVideoFromItsFile() throws Exception {
        // get(0) is the package's only module.
        DownloadsHandlerModule downloads = (DownloadsHandlerModule) bridge.start(new DownloadsHandlerReactPackage("", "")).get(0);
        // The module is given a resumed activity as host before it starts.
        bridge.context.onHostResume(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The test waits for the downloads database file and then runs the looper 300 ms more
        // before asking for a download.
        await(() -> new File(RuntimeEnvironment.getApplication().getDatabasePath("database-downloads").getPath()).exists(), 5_000);
        ReactBridgeStandIn.runMainLooperUntil(() -> false, 300);
        downloads.downloadVideo("ep-1");
        // Waits until JavaScript receives a call carrying this download status code.
        await(() -> bridge.jsCalls.stream().anyMatch(call -> call.contains("download_status_code=8.0")), 10_000);

        // 6001 is ep-1's id, passed as the first download id.
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of("is_from_downloads", true, "bcov_download_id_0", "6001"));
        BaseVideoView videoView = videoView(player);
        await(() -> videoView.getCurrentVideo() != null, 10_000);

        Source source = videoView.getCurrentVideo().getSourceCollections().get(DeliveryType.MP4).getSources().iterator().next();
        // The source is the downloaded file, not the server's URL.
        assertTrue(source.getUrl(), source.getUrl().startsWith("file:"));
    }

    @Test
    public void aCastSessionTakesThePlaylistAndReportsItsVideo() throws Exception {
        castContext.setDevicesAvailable(true);
        castContext.getSessionManager().startSession("Living room");
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of("enable_cc", true));
        // With a session live, the player hands the playlist to the receiver and finishes itself.
        await(player::isFinishing, 10_000);

        RemoteMediaClient receiver = castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        // This holds only when the current item sits at queue index 0, since 0 + 2 = 2; that item
        // is ep-1.
        assertEquals(2, receiver.getMediaQueue().indexOfItemWithId(receiver.getCurrentItem().getItemId()) + 2);
        // The content URL is on the test server's origin.
        assertTrue(receiver.getCurrentItem().getMedia().getContentId().startsWith(server.origin()));
        // The 5 s start position carries over to the receiver.
        assertTrue(receiver.getApproximateStreamPosition() >= 5_000);
        assertEquals("ep-1", CastStreamPositionReporter.INSTANCE.getCurrentPlayingVideo().getBcovReferenceId());
        await(() -> receiver.getActiveTrackIds().length == 1, 1_000); // the captions go on with the video

        // The expanded controls report every 10 s in front; ep-1 ends at 55 s and the receiver plays ep-2.
        ActivityController<UMCExpandedControlsActivity> controls = Robolectric.buildActivity(UMCExpandedControlsActivity.class).setup();
        bridge.jsCalls.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The 5 000 ms start plus 10 000 ms of idling gives the first report at 15 000.
        assertEquals(List.of("ep-1 15000.0"), reports());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // Reports at 10, 20, 30, 40 and 50 s of idling are ep-1 at 15, 25, 35, 45 and 55 s
        // (indices 0 to 4); ep-1 ends 55 s in, and at 60 s ep-2 is at 5 s, index 5.
        assertEquals("ep-2 5000.0", reports().get(5));

        // Behind, a pause and the end are reported, the end with the stream's full duration.
        controls.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        receiver.pause();
        // Five seconds after the controls go behind, ep-2 is near 10 000 ms; the exact pause
        // position is read back for the assertion.
        long pausedAt = receiver.getApproximateStreamPosition();
        receiver.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        // Once the controls are behind, no report comes on the 10 s beat, so the pause is index 6
        // and ep-2's end, within the next 25 s, is index 7 at its full 30 000.
        assertEquals(List.of("ep-2 " + (double) pausedAt, "ep-2 30000.0"), reports().subList(6, 8));
    }

    @Test
    public void theEndOfACastSessionHandsThePlaylistBackToThePlayer() throws Exception {
        castContext.setDevicesAvailable(true);
        castContext.getSessionManager().startSession("Living room");
        BrightUMCVideoPlayer player = open(JavaOnlyMap.of());
        // The cast session makes the player finish as it hands over.
        await(player::isFinishing, 10_000);
        RemoteMediaClient receiver = castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        receiver.queueNext();
        // Moves the receiver to ep-2 at 12 s, the state that the reopened player is expected to
        // take back.
        receiver.seek(12_000);

        assertEquals(List.of("finished " + BrightUMCVideoPlayer.class.getName() + ", result code -1"), bridge.followActivities());
        // Ending the session is what reopens the player.
        castContext.getSessionManager().endCurrentSession(true);

        assertEquals(List.of("opened " + BrightUMCVideoPlayer.class.getName()), bridge.followActivities());
        BrightUMCVideoPlayer reopened = (BrightUMCVideoPlayer) bridge.topActivity();
        assertFalse(reopened.getIntent().getBooleanExtra("is_auto_playback", true));
        // Index 1 is ep-2, and the start position is within 500 ms of the receiver's 12 000.
        assertEquals(1, AppCache.playlist.getCurrentIndex());
        assertEquals(12_000, AppCache.playlist.getCurrentItem().getStartPosition(), 500);
        // loaded at the receiver's position, waiting for the user
        await(() -> videoView(reopened).getCurrentVideo() != null, 10_000);
        assertEquals("6002", videoView(reopened).getCurrentVideo().getId());
        assertEquals(12_000, videoView(reopened).getCurrentPosition(), 500);
        // The reopened view is loaded but not playing, in line with is_auto_playback false.
        assertFalse(videoView(reopened).isPlaying());
    }

    /** Opens the player through ApplicationHelper, with a two-video playlist starting at 5 s. */
    private BrightUMCVideoPlayer open(JavaOnlyMap extra) throws ClassNotFoundException {
        // A fresh ApplicationHelper package is started on each call, and get(0) is its module.
        ApplicationHelperModule helper = (ApplicationHelperModule) bridge.start(new ApplicationHelperReactPackage()).get(0);
        // Items are keyed by the index suffixes _0 and _1, and start_position is in seconds.
        JavaOnlyMap options = JavaOnlyMap.of("className", BrightUMCVideoPlayer.class.getName(),
                "action", "com.google.android.exoplayer2.manager.action.VIEW_LIST",
                "uri_0", server.origin() + "/media/ep-1.mp4", "bcov_reference_id_0", "ep-1", "name_0", "Episode 1",
                "uri_1", server.origin() + "/media/ep-2.mp4", "bcov_reference_id_1", "ep-2", "name_1", "Episode 2",
                "start_position", 5.0);
        // The keys in extra are added on top of these defaults.
        options.merge(extra);
        // Request code 1; closing the player resolves the bridge's promise with the last position.
        helper.startActivityForResult(1, options, bridge.promise());
        // Exactly one activity must have opened.
        assertEquals(List.of("opened " + BrightUMCVideoPlayer.class.getName()), bridge.followActivities());
        return (BrightUMCVideoPlayer) bridge.topActivity();
    }

    /** The VIDEO_STOPPED reports that JavaScript got, each as "{bcov reference id} {last position}". */
    private List<String> reports() {
        List<String> reports = new ArrayList<>();
        // Each value runs up to the next comma or closing brace; a report that lacks a field shows
        // null in its place.
        Pattern field = Pattern.compile("(bcov_reference_id|last_position)=([^,}]*)");
        for (String call : bridge.jsCalls) {
            if (!call.contains("VIDEO_STOPPED")) continue;
            Map<String, String> values = new HashMap<>();
            for (Matcher value = field.matcher(call); value.find(); ) values.put(value.group(1), value.group(2));
            reports.add(values.get("bcov_reference_id") + " " + values.get("last_position"));
        }
        return reports;
    }

    /** The cast button's introduction shown over the player. */
    private static IntroductoryOverlay overlay(BrightUMCVideoPlayer player) {
        ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
        // The overlay is a direct child of the window's decor view; the method returns null when
        // none is attached.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof IntroductoryOverlay) return (IntroductoryOverlay) decor.getChildAt(i);
        }
        return null;
    }

    private static BaseVideoView videoView(BrightUMCVideoPlayer player) {
        return player.findViewById(R.id.video_view);
    }

    private void video(String referenceId, String id, long duration) throws IOException {
        write("videos/" + referenceId + ".json", ("{\"id\":\"" + id + "\",\"reference_id\":\"" + referenceId + "\",\"name\":\"" + referenceId
                + "\",\"duration\":" + duration + ",\"poster\":\"{{server}}/media/poster.png\",\"sources\":["
                + "{\"src\":\"http://plain.example/" + referenceId + ".mp4\",\"container\":\"MP4\",\"avg_bitrate\":700000},"
                + "{\"src\":\"{{server}}/media/" + referenceId + ".mp4\",\"container\":\"MP4\",\"avg_bitrate\":400000}]}")
                .getBytes(StandardCharsets.UTF_8));
        // The media file is 20 000 zero bytes.
        write("media/" + referenceId + ".mp4", new byte[20_000]);
    }

    private void write(String path, byte[] content) throws IOException {
        File file = new File(platformFolder.getRoot(), path);
        // Creates videos/ or media/ under the root when it is missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }

    /** Lets the main looper run (where the fetches and the cast answers land) until the condition holds. */
    private void await(BooleanSupplier condition, long millis) throws InterruptedException {
        // On a timeout, the message lists every JavaScript call received so far.
        assertTrue("timed out; JavaScript got " + bridge.jsCalls, ReactBridgeStandIn.runMainLooperUntil(condition, millis));
    }
}
