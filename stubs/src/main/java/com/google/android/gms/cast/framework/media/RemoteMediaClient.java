/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the receiver device plays: a queue, the current item, the player state and the position,
 * which moves on with the clock while playing. Reaching the item's duration finishes it (idle,
 * finished), and the next item of the queue plays. Listeners hear of each change on the main
 * looper, progress listeners at their period.
 */
public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    /** Hears of the receiver's changes, as Listener does. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private long[] activeTrackIds = new long[0];
    private int nextItemId = 1;
    private final Map<ProgressListener, Runnable> progressListeners = new LinkedHashMap<>();
    private final Runnable finish = this::finishCurrentItem;
    private List<MediaQueueItem> queue = new ArrayList<>();
    private int currentIndex = -1;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long position;
    private long positionSetAt;

    /** Loads the request's queue and plays (or, without autoplay, pauses) its start item at its time. */
    public PendingResult load(MediaLoadRequestData request) {
        // Only the queue data, its start index, the current time and autoplay are read here; the
        // real client sends the whole request to the receiver.
        MediaQueueData queueData = request.getQueueData();
        queueLoad(queueData.getItems(), queueData.getStartIndex(), request.getCurrentTime(),
                request.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
        // This stub always gives status code 0, the Play services success code, whereas a real
        // request can fail.
        return new PendingResult(new Status(0));
    }

    /** Loads the items on the receiver and plays the one at startIndex from playPosition. */
    public void queueLoad(List<MediaQueueItem> items, int startIndex, long playPosition) {
        queueLoad(items, startIndex, playPosition, MediaStatus.PLAYER_STATE_PLAYING);
    }

    private void queueLoad(List<MediaQueueItem> items, int startIndex, long playPosition, int state) {
        queue = new ArrayList<>(items);
        // Item ids are given here and count on across loads (three items, then two, get 1 to 3 and
        // then 4 and 5); with a real device, the receiver assigns them.
        for (MediaQueueItem item : queue) item.setItemId(nextItemId++);
        currentIndex = startIndex;
        moveTo(playPosition, state);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onQueueStatusUpdated();
            listener.onMetadataUpdated();
        }
    }

    public MediaQueue getMediaQueue() {
        return new MediaQueue(queue);
    }

    /** The tracks (by id) that the receiver shows, such as captions. */
    public PendingResult setActiveMediaTracks(long[] trackIds) {
        activeTrackIds = trackIds.clone();
        return new PendingResult(new Status(0));
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds.clone();
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public MediaQueueItem getCurrentItem() {
        return currentIndex >= 0 && currentIndex < queue.size() ? queue.get(currentIndex) : null;
    }

    public MediaStatus getMediaStatus() {
        return currentIndex < 0 ? null : new MediaStatus(playerState, idleReason);
    }

    public long getStreamDuration() {
        MediaQueueItem item = getCurrentItem();
        return item == null ? 0 : item.getMedia().getStreamDuration();
    }

    public long getApproximateStreamPosition() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) {
            return position;
        }
        return Math.min(position + SystemClock.uptimeMillis() - positionSetAt, getStreamDuration());
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public void play() {
        if (getCurrentItem() != null) {
            moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    public void pause() {
        if (getCurrentItem() != null) {
            moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_PAUSED);
        }
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void seek(long positionMs) {
        if (getCurrentItem() != null) {
            moveTo(Math.max(0, Math.min(positionMs, getStreamDuration())), playerState);
        }
    }

    public void queueNext() {
        if (currentIndex + 1 < queue.size()) {
            currentIndex++;
            moveTo(0, MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    public void queuePrev() {
        if (currentIndex > 0) {
            currentIndex--;
            moveTo(0, MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    public void stop() {
        if (getCurrentItem() != null) {
            // Stopping here sets idle reason none, whereas a real receiver reports idle with
            // reason cancelled.
            moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_IDLE);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                handler.postDelayed(this, periodMs);
            }
        };
        removeProgressListener(listener);
        progressListeners.put(listener, tick);
        handler.postDelayed(tick, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = progressListeners.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private void moveTo(long positionMs, int newState) {
        position = positionMs;
        positionSetAt = SystemClock.uptimeMillis();
        playerState = newState;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        handler.removeCallbacks(finish);
        if (newState == MediaStatus.PLAYER_STATE_PLAYING) {
            handler.postDelayed(finish, Math.max(0, getStreamDuration() - positionMs));
        }
        notifyStatus();
    }

    private void finishCurrentItem() {
        position = getStreamDuration();
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = MediaStatus.IDLE_REASON_FINISHED;
        notifyStatus();
        // the receiver plays the next item of its queue on
        queueNext();
    }

    /**
     * Listeners and callbacks are called at once on the caller's thread, inside the call that made
     * the change; the real client tells them on the main thread, when the receiver's status
     * arrives.
     */
    private void notifyStatus() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }
}
