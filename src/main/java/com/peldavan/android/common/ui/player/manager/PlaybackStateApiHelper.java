/*
 * Connects player events to a playback-position request: each of the four hooks first requires a
 * non-null player and a video that passes isValidTypeForHeartbeat. Only postVPlaybackPosition
 * issues a request, converting the player position to whole seconds and handing the resulting
 * Disposable to the shared subscriptions container, while the pause, play and stop hooks log.
 * release() disposes that container, so it belongs after the last hook call.
 */
package com.peldavan.android.common.ui.player.manager;

import android.text.TextUtils;
import android.util.Log;

import com.peldavan.android.exoplayer.dependencies.IPlaybackStateApi;
import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;

import h.a.a.a.b.b;
import h.a.a.a.b.c;

import com.google.android.exoplayer2.Player;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Helper class for making API calls for playback state.
 */
public class PlaybackStateApiHelper implements IPlaybackStateApi {

    public static final String TAG = "PlaybackStateApiHelper";
    /**
     * Holds each in-flight position request so release() can cancel them together; once disposed,
     * RxJava disposes anything added later at once, so posts made after release are cancelled
     * immediately.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private c applicationData;
    private b repository;

    public PlaybackStateApiHelper(b repository) {
        this.repository = repository;
        this.applicationData = applicationData;
    }

    /**
     * Sends the id, the position in seconds, the duration truncated to int and the series id
     * through the repository; the call runs on the io scheduler and its outcome is only logged, on
     * the main thread.
     */
    private Disposable postPlaybackPosition(VideoPlaybackInformation video, final Integer currentPositionInSeconds) {
        return repository.a()
                .a(video.getId2(), currentPositionInSeconds,
                        (int) video.getDurationSeconds(), video.getSeriesId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> Log.d(TAG, "## success in post playback position"), e -> Log.e(TAG, "error in post playback position", e));
    }

    /**
     * Accepts only a non-null video with a non-empty id whose type equals MOVIE or EPISODE,
     * ignoring case.
     */
    public boolean isValidTypeForHeartbeat(VideoPlaybackInformation video) {
        return video != null &&
                !TextUtils.isEmpty(video.getId2()) &&
                (video.getVideoType().equalsIgnoreCase(peldavan.shudder.data.repo.api.a.a.MOVIE.toString()) ||
                        video.getVideoType().equalsIgnoreCase(peldavan.shudder.data.repo.api.a.a.EPISODE.toString()));
    }

    @Override
    public void postVPause(Player player, VideoPlaybackInformation video) {
        if (player != null && isValidTypeForHeartbeat(video)) {
            final long position = player != null ? player.getCurrentPosition() : 0;
            Log.d(TAG, "## postVPause");
        }
    }

    @Override
    public void postVPlay(Player player, VideoPlaybackInformation video) {
        if (player != null && isValidTypeForHeartbeat(video)) {
            final long position = player != null ? player.getCurrentPosition() : 0;
            Log.d(TAG, "## postVPlay");
        }
    }

    @Override
    public void postVPlaybackPosition(Player player, VideoPlaybackInformation video) {
        if (player != null && isValidTypeForHeartbeat(video)) {
            Log.d(TAG, "## postPlaybackPosition");
            // Player position is in milliseconds and integer division drops the remainder, so
            // 125500 ms posts 125 seconds.
            subscriptions.add(postPlaybackPosition(video, (int) player.getCurrentPosition() / 1000));
        }
    }

    @Override
    public void postVStop(Player player, VideoPlaybackInformation video) {
        if (player != null && isValidTypeForHeartbeat(video)) {
            final long position = player != null ? player.getCurrentPosition() : 0;
            Log.d(TAG, "## postVStop");
        }
    }

    @Override
    public void release() {
        subscriptions.dispose();
    }
}
