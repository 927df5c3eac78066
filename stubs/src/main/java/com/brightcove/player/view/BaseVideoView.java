/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served; this video view renders nothing. */
package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays its videos on the clock: while playing, "progress" (playheadPosition, duration) goes out
 * on the event emitter each second, and "completed" at the end of the video.
 */
public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final List<Video> videos = new ArrayList<>();
    private final VideoDisplayComponent videoDisplay = new VideoDisplayComponent();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private BrightcoveMediaController mediaController = new BrightcoveMediaController(this);
    private int currentIndex = -1;
    private boolean playing;
    private long position;
    private long positionSetAt;
    private boolean closedCaptioningEnabled;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        videos.add(video);
        if (currentIndex < 0) {
            currentIndex = 0;
            position = 0;
            emit("didSetVideo");
        }
    }

    public void clear() {
        pause();
        videos.clear();
        currentIndex = -1;
        position = 0;
    }

    public Video getCurrentVideo() {
        return currentIndex < 0 ? null : videos.get(currentIndex);
    }

    public void start() {
        if (playing || getCurrentVideo() == null) return;
        positionSetAt = SystemClock.uptimeMillis();
        playing = true;
        emit("play");
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
        emit("pause");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, getDuration()));
        positionSetAt = SystemClock.uptimeMillis();
        emit("seekTo");
    }

    public int getCurrentPosition() {
        long now = playing ? position + SystemClock.uptimeMillis() - positionSetAt : position;
        return (int) Math.min(now, getDuration());
    }

    public int getDuration() {
        Video video = getCurrentVideo();
        return video == null ? 0 : (int) video.getDuration();
    }

    public void setClosedCaptioningEnabled(boolean enabled) {
        closedCaptioningEnabled = enabled;
    }

    public boolean isClosedCaptioningEnabled() {
        return closedCaptioningEnabled;
    }

    /** Stops the clock and every listener of the view's events. */
    public void removeListeners() {
        // Only the playback clock stops here; the SDK's removeListeners also takes the view's own
        // listeners off its event emitter.
        handler.removeCallbacks(tick);
        playing = false;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    /** Only taking the controls away (null) is supported. */
    public void setMediaController(MediaController controller) {
        if (controller == null) mediaController = null;
    }

    public VideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    /** The video fills the view. */
    public int getMeasuredVideoWidth() {
        return getMeasuredWidth();
    }

    public int getMeasuredVideoHeight() {
        return getMeasuredHeight();
    }

    private void tick() {
        if (!playing) return;
        if (getCurrentPosition() >= getDuration()) {
            position = getDuration();
            playing = false;
            emit("completed");
            return;
        }
        emit("progress");
        handler.postDelayed(tick, 1000);
    }

    private void emit(String type) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", getCurrentVideo());
        properties.put("playheadPosition", getCurrentPosition());
        properties.put("duration", getDuration());
        eventEmitter.emit(type, properties);
    }
}
