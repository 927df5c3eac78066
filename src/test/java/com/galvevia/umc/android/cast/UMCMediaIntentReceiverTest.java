/*
 * Sends the framework's notification actions straight to UMCMediaIntentReceiver while a cast
 * session holds one 60 s item, and checks the remote media client after each one: toggle pauses,
 * forward skips, toggle resumes. The shared CastContext keeps its session across calls, so
 * disconnect ends it after every test.
 */
package com.galvevia.umc.android.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UMCMediaIntentReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CastContext castContext = CastContext.getSharedInstance(app);

    @After
    public void disconnect() {
        // The argument true also stops casting on the receiver, rather than only leaving the
        // session.
        castContext.getSessionManager().endCurrentSession(true);
    }

    @Test
    public void notificationActionsReachTheMediaOnTheCastDevice() throws Exception {
        RemoteMediaClient client = castContext.getSessionManager().startSession("Living room").getRemoteMediaClient();
        // The arguments after the list are the start index and the repeat mode; the 60 s duration
        // leaves room for the 30 s skip.
        client.queueLoad(List.of(new MediaQueueItem.Builder(new MediaInfo.Builder("https://localhost/v1.m3u8")
                .setStreamDuration(60_000).build()).build()), 0, 0);

        // The framework sends its actions to the receiver that the manifest registers.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, UMCMediaIntentReceiver.class), 0);
        Intent toggle = new Intent(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK);

        new UMCMediaIntentReceiver().onReceive(app, toggle);
        // The loaded item is playing, so the first toggle pauses it.
        assertFalse(client.isPlaying());
        new UMCMediaIntentReceiver().onReceive(app, new Intent(MediaIntentReceiver.ACTION_FORWARD)
                .putExtra(MediaIntentReceiver.EXTRA_SKIP_STEP_MS, 30_000L));
        // Paused at 0, a 30 000 ms skip step lands on exactly 30 000.
        assertEquals(30_000, client.getApproximateStreamPosition());
        new UMCMediaIntentReceiver().onReceive(app, toggle);
        assertTrue(client.isPlaying());
        // Runs the main looper's pending tasks before disconnect ends the session.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
