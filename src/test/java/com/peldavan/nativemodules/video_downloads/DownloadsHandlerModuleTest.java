/*
 * Drives DownloadsHandlerModule the way JavaScript does, against VideoPlatformServer serving files
 * from a temporary folder. It checks the on_download_status_updated events, the promise results,
 * the downloaded file and the database-downloads database. Each test waits on the main looper with
 * await, up to 15 seconds, and matches status events by code and reference id, not by position.
 * @Before writes the catalog JSON and media, starts the server and module, resumes a plain
 * FragmentActivity and waits for the guest user's row before clearing jsCalls; @After drains the
 * looper before closing the server. Files land under offline-videos/ plus the video id, so file
 * checks use 6001 while the calls use ep-1.
 */
package com.peldavan.nativemodules.video_downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.fragment.app.FragmentActivity;

import com.peldavan.bridge.ReactBridgeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.VideoPlatformServer;

/**
 * The DownloadsHandler module as JavaScript drives it, on the Brightcove stand-in and the
 * replacement video platform server: video 6001 (reference ep-1) has an http source, which is
 * never taken, and two https MP4 renditions, 400 kb/s (40,000 bytes) and 1.5 Mb/s (100,000 bytes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadsHandlerModuleTest {
    /**
     * {{server}} is replaced by the server's origin, as the image_uri expected by the
     * fetchDownloads test shows.
     */
    private static final String VIDEO_JSON = "{\"id\":\"6001\",\"reference_id\":\"ep-1\",\"name\":\"Episode 1\",\"duration\":60000,"
            + "\"poster\":\"{{server}}/media/poster.png\",\"text_tracks\":[{\"src\":\"{{server}}/media/ep-1.vtt\",\"srclang\":\"es\"}],"
            + "\"sources\":[{\"src\":\"http://plain.example/ep-1.mp4\",\"container\":\"MP4\",\"avg_bitrate\":700000},"
            + "{\"src\":\"{{server}}/media/ep-1-high.mp4\",\"container\":\"MP4\",\"avg_bitrate\":1500000},"
            + "{\"src\":\"{{server}}/media/ep-1-low.mp4\",\"container\":\"MP4\",\"avg_bitrate\":400000},"
            + "{\"type\":\"application/x-mpegURL\",\"src\":\"{{server}}/media/ep-1.m3u8\"}]}";

    /**
     * Holds the server's videos and media; a new folder is made for each test.
     */
    @Rule
    public final TemporaryFolder platformFolder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactBridgeStandIn bridge = new ReactBridgeStandIn(app);
    private VideoPlatformServer server;
    private DownloadsHandlerModule module;
    private FragmentActivity host;

    @Before
    public void startPlatformAndModule() throws Exception {
        write("videos/ep-1.json", VIDEO_JSON.getBytes(StandardCharsets.UTF_8));
        // The sizes match the two renditions, 40,000 bytes at 400,000 and 100,000 at 1,500,000, so
        // a file length or an estimate tells which rendition was taken.
        write("media/ep-1-low.mp4", new byte[40_000]);
        write("media/ep-1-high.mp4", new byte[100_000]);
        server = VideoPlatformServer.start(platformFolder.getRoot());
        module = (DownloadsHandlerModule) bridge.start(new DownloadsHandlerReactPackage("1234", "policy-key")).get(0);
        // A plain FragmentActivity is enough as host; pausing it, as one test below does, makes
        // status and size requests fail.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        bridge.context.onHostResume(host);
        // The storage adds the guest user's row in the background; a download's row needs it.
        await("the guest user", () -> rows("RoomUser") == 1);
        // The repository outlives a test: its last status, replayed to the new observer, is not news.
        bridge.jsCalls.clear();
    }

    @After
    public void stopPlatform() throws Exception {
        // LiveData's postValue posts its next dispatch only once the last one ran: the main looper
        // runs what the test left before Robolectric empties it, or the repository would go quiet.
        ReactBridgeStandIn.runMainLooperUntil(() -> false, 300);
        server.close();
    }

    @Test
    public void downloadVideoSavesTheHttpsRenditionForTheBitrateAndTheUserRow() throws Exception {
        download();

        // 40,000 bytes is the low rendition, which is taken when no bitrate was set.
        assertEquals(40_000, media().length());
        try (SQLiteDatabase database = database();
             Cursor row = database.rawQuery("SELECT userId, downloadExpiryTime FROM UserVideo WHERE videoId = 'ep-1'", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("default-user-id", row.getString(0));
            // The expiry is 30 days after the download, with 60,000 ms allowed either way because
            // the clock moved during the download.
            assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30), row.getLong(1), 60_000);
        }
    }

    @Test
    public void protectedVideoWithoutLicenceIsNotDownloaded() throws Exception {
        // This video's only source carries a licence URL under key_systems, and no licence file is
        // written in the platform folder, so the download ends with status 201.
        write("videos/ep-drm.json", ("{\"id\":\"6002\",\"reference_id\":\"ep-drm\",\"sources\":[{\"src\":\"{{server}}/media/ep-1-low.mp4\","
                + "\"container\":\"MP4\",\"key_systems\":{\"com.widevine.alpha\":{\"license_url\":\"{{server}}/licence\"}}}]}").getBytes(StandardCharsets.UTF_8));
        module.downloadVideo("ep-drm");
        awaitStatus(201, "ep-drm");

        // Neither media nor a folder for video id 6002 was written.
        assertFalse(new File(app.getFilesDir(), "offline-videos/6002").exists());
    }

    @Test
    public void checkVideoDownloadStatusSyncResolvesTheStatus() throws Exception {
        module.checkVideoDownloadStatusSync("ep-1", bridge.promise());
        // Before any download the status code is 0; afterwards it is 8.
        awaitResolved("download_status_code=0.0", "reference_id=ep-1");
        download();

        module.checkVideoDownloadStatusSync("ep-1", bridge.promise());
        awaitResolved("download_status_code=8.0", "reference_id=ep-1");
    }

    @Test
    public void statusAndSizeRequestsAreRefusedWhileTheHostIsPaused() {
        // The refusals come at once, so no await is needed before counting them.
        bridge.context.onHostPause();
        module.checkVideoDownloadStatusSync("ep-1", bridge.promise());
        module.estimateVideoDownloadSize("ep-1", bridge.promise());

        assertEquals(2, bridge.jsCalls.size());
        assertTrue(bridge.jsCalls.toString(), bridge.jsCalls.stream().allMatch(call -> call.startsWith("reject ")));
    }

    @Test
    public void eachStatusReachesJavaScriptOnceAfterTheHostResumesAgain() throws Exception {
        // Two pause-and-resume rounds happen before any download.
        for (int i = 0; i < 2; i++) {
            bridge.context.onHostPause();
            bridge.context.onHostResume(host);
        }
        // Lets anything the rounds posted run and then drops it, so only the download's own events
        // are counted.
        ReactBridgeStandIn.runMainLooperUntil(() -> false, 300);
        bridge.jsCalls.clear();
        download();

        // Exactly one status 8 event is expected, even after the repeated resumes.
        assertEquals(1, bridge.jsCalls.stream().filter(call -> call.contains("download_status_code=8.0")).count());
    }

    @Test
    public void checkVideoDownloadStatusSendsTheStatusOrVideoNotFound() throws Exception {
        download();
        bridge.jsCalls.clear();
        module.checkVideoDownloadStatus("ep-1");
        // A downloaded video reports status 8 again on request, while an unknown reference id
        // gives 200.
        awaitStatus(8, "ep-1");

        module.checkVideoDownloadStatus("ep-404");
        awaitStatus(200, "ep-404");
    }

    @Test
    public void completeDownloadsPastTheirWindowOrLicenceAreReportedOrDeleted() throws Exception {
        download();
        // An expiry one millisecond in the past puts the download window behind, and status 102
        // reports it.
        execute("UPDATE UserVideo SET downloadExpiryTime = ?", System.currentTimeMillis() - 1);
        bridge.jsCalls.clear();
        module.checkVideoDownloadStatus("ep-1");
        awaitStatus(102, "ep-1");

        // An expired licence instead deletes the video, so the wait is on its folder disappearing.
        execute("UPDATE RoomVideoMetaData SET licenseExpiryDate = ?", System.currentTimeMillis() - 1);
        module.checkVideoDownloadStatus("ep-1");
        await("the expired licence's video deleted", () -> !media().getParentFile().exists());
    }

    @Test
    public void fetchDownloadsResolvesTheDownloads() throws Exception {
        // Overwrites the low rendition with 3,200,000 bytes before downloading; the module reports
        // that file as size_in_mb 3.0.
        write("media/ep-1-low.mp4", new byte[3_200_000]);
        download();
        module.fetchDownloads(bridge.promise());
        // The parts are matched separately, so the order of fields inside the map does not matter.
        awaitResolved("[[{", "image_uri=" + server.origin() + "/media/poster.png", "reference_id=ep-1", "video_id=6001", "size_in_mb=3.0", "}]]");
    }

    @Test
    public void estimateVideoDownloadSizeResolvesTheRenditionSize() throws Exception {
        module.estimateVideoDownloadSize("ep-1", bridge.promise());
        // Without a bitrate set, the estimate is the low rendition's 40,000 bytes, reported as a
        // double.
        await("the size", () -> bridge.jsCalls.contains("resolve [{download_size=40000.0}]"));
    }

    @Test
    public void setVideoBitrateChoosesTheRendition() throws Exception {
        // 2,000,000 is above both renditions; the estimate is then the 1,500,000 rendition's
        // 100,000 bytes.
        module.setVideoBitrate(2_000_000);
        module.estimateVideoDownloadSize("ep-1", bridge.promise());
        await("the size", () -> bridge.jsCalls.contains("resolve [{download_size=100000.0}]"));
    }

    @Test
    public void pauseAndResumeVideoDownload() throws Exception {
        // Slows the media so the download is still running when status 2 arrives and the pause
        // lands mid-file, leaving the file under 40,000 bytes.
        server.throttleMedia(20_000);
        module.downloadVideo("ep-1");
        awaitStatus(2, "ep-1");
        module.pauseVideoDownload("ep-1");
        awaitStatus(-4, "ep-1");
        assertTrue(media().length() < 40_000);

        // Resuming completes to status 8 with the full 40,000 bytes.
        module.resumeVideoDownload("ep-1");
        awaitStatus(8, "ep-1");
        assertEquals(40_000, media().length());
    }

    @Test
    public void cancelVideoDownloadDropsTheFilesAndTheUserRow() throws Exception {
        server.throttleMedia(20_000);
        module.downloadVideo("ep-1");
        awaitStatus(2, "ep-1");
        module.cancelVideoDownload("ep-1");
        // Cancelling yields 101, after which the video's folder and the UserVideo row are gone.
        awaitStatus(101, "ep-1");

        assertFalse(media().getParentFile().exists());
        assertEquals(0, rows("UserVideo"));
    }

    @Test
    public void deleteVideoDropsTheFilesAndTheUserRow() throws Exception {
        download();
        // deleteVideo takes the video id 6001, yet its status event carries the reference id ep-1.
        module.deleteVideo("6001");
        awaitStatus(100, "ep-1");

        assertFalse(media().getParentFile().exists());
        assertEquals(0, rows("UserVideo"));
    }

    @Test
    public void deleteVideoByReferenceIdDropsTheFiles() throws Exception {
        download();
        module.deleteVideoByReferenceID("ep-1");
        awaitStatus(100, "ep-1");

        assertFalse(media().getParentFile().exists());
    }

    @Test
    public void retryDownloadVideoDownloadsAgainAfterAFailure() throws Exception {
        // With the file removed, the media request fails and the download ends with status 16.
        new File(platformFolder.getRoot(), "media/ep-1-low.mp4").delete();
        module.downloadVideo("ep-1");
        awaitStatus(16, "ep-1");

        // The file is back before the retry, which then downloads it whole.
        write("media/ep-1-low.mp4", new byte[40_000]);
        module.retryDownloadVideo("ep-1");
        awaitStatus(8, "ep-1");
        assertEquals(40_000, media().length());
    }

    @Test
    public void toastShowsTheMessage() {
        module.toast("Descarga completa");
        // The toast is recorded at once, with no looper run before the check.
        assertEquals("Descarga completa", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Starts ep-1 and waits for status 8, the completion status used throughout these tests.
     */
    private void download() throws InterruptedException {
        module.downloadVideo("ep-1");
        awaitStatus(8, "ep-1");
    }

    /**
     * Passes once any resolve entry contains every part, in any order.
     */
    private void awaitResolved(String... parts) throws InterruptedException {
        await("a promise resolved with " + String.join(" ", parts), () -> bridge.jsCalls.stream().anyMatch(call ->
                call.startsWith("resolve ") && Arrays.stream(parts).allMatch(call::contains)));
    }

    private void awaitStatus(int code, String referenceId) throws InterruptedException {
        // Codes are ints but arrive in the event map as doubles, hence the ".0" appended to the
        // code.
        await("status " + code + " of " + referenceId, () -> bridge.jsCalls.stream().anyMatch(call ->
                call.startsWith("RCTDeviceEventEmitter.emit [on_download_status_updated, ")
                        && call.contains("download_status_code=" + code + ".0") && call.contains("reference_id=" + referenceId)));
    }

    /** Lets the main looper run (where the repository and the catalog answer) until the condition holds. */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 15,000 ms; on timeout the message names the awaited thing and shows all of
        // jsCalls.
        assertTrue("timed out waiting for " + what + "; JavaScript got " + bridge.jsCalls,
                ReactBridgeStandIn.runMainLooperUntil(condition, 15_000));
    }

    private File media() {
        // Media is stored by video id, not by reference id.
        return new File(app.getFilesDir(), "offline-videos/6001/media.mp4");
    }

    private void execute(String sql, Object argument) {
        try (SQLiteDatabase database = database()) {
            // The argument is bound to the single ? in sql.
            database.execSQL(sql, new Object[]{argument});
        }
    }

    private SQLiteDatabase database() {
        // Opens the same file the module writes, read-write, so tests can change rows directly;
        // each caller closes it.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("database-downloads").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** The rows of the table, or -1 while the database is not made yet. */
    private int rows(String table) {
        if (!app.getDatabasePath("database-downloads").exists()) return -1;
        // A table not yet created raises SQLiteException, which also gives -1, so a wait for rows
        // == 1 keeps waiting.
        try (SQLiteDatabase database = database(); Cursor rows = database.rawQuery("SELECT * FROM " + table, null)) {
            return rows.getCount();
        } catch (SQLiteException e) {
            return -1;
        }
    }

    private void write(String path, byte[] content) throws IOException {
        File file = new File(platformFolder.getRoot(), path);
        // Creates parent folders such as videos and media on first write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
    }
}
