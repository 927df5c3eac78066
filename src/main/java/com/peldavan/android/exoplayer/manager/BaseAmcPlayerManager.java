/*
 * Base player manager that subclasses finish by implementing updateOverlay. It holds feature flags
 * and optional collaborators: a media loader, a playback state API, an analytics listener and an
 * event listener. Each collaborator is null-checked before use, so an unset one simply turns its
 * feature off. Playback reports are made for the playlist item at the player's current window
 * index. A five-second Rx interval, started and stopped through the play timer methods, reports
 * the position on the main thread. The listener callbacks near the end hand their arguments to
 * static helpers on o0.
 */
package com.peldavan.android.exoplayer.manager;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.peldavan.android.exoplayer.PlayerUtilsExt;
import com.peldavan.android.exoplayer.dependencies.IAmcVideoPlayer;
import com.peldavan.android.exoplayer.dependencies.IAmcVideoPlayerArgs;
import com.peldavan.android.exoplayer.dependencies.IAnalyticsListener;
import com.peldavan.android.exoplayer.dependencies.IMediaLoader;
import com.peldavan.android.exoplayer.dependencies.IPlaybackStateApi;
import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;
import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformationList;
import com.peldavan.android.exoplayer.util.Rx2Utils;
import com.peldavan.exoplayer.R;
import com.google.android.exoplayer2.ui.g_2;

import h.e.a.a.a.f_2;
import h.e.a.a.a.k_2;
import h.f.b.c.e1.d;
import h.f.b.c.g0;
import h.f.b.c.m0;
import h.f.b.c.o0;
import h.f.b.c.p0;
import h.f.b.c.u;
import h.f.b.c.x;
import h.f.b.c.y0;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base player manager that wires playlist, analytics, playback state reporting and the playback timer.
 *
 * @param <D> playlist type
 */
public abstract class BaseAmcPlayerManager<D extends VideoPlaybackInformationList> extends k_2<D> implements IAmcVideoPlayer {
    /**
     * The four buffer durations below, in milliseconds, are passed in this order to the load
     * control builder in getLoadControl.
     */
    private static final String TAG = BaseAmcPlayerManager.class.getSimpleName();
    public static final int DEFAULT_MIN_BUFFER_MS = 15000;
    public static final int DEFAULT_MAX_BUFFER_MS = 250000;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;
    /**
     * Manager state codes; managerState starts at STATE_IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUMPER = 1;
    public static final int STATE_INIT = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    /**
     * Every item lookup goes through getPlaylist, and nothing in this class assigns this field, so
     * lookups yield null until it is set.
     */
    protected VideoPlaybackInformationList playlist;
    protected IAnalyticsListener youboraListener;
    /**
     * Kept here as well as passed to super, so that showLoading and showToast can reach it.
     */
    protected EventListener eventListener;
    private IMediaLoader<D> mediaLoader;
    private int managerState = STATE_IDLE;
    private IAmcVideoPlayerArgs config;
    private IPlaybackStateApi playbackStateApi;
    /**
     * Holds the running position timer, so startPlayTimer can refuse to start a second one and
     * stopPlayTimer can dispose it.
     */
    private Disposable intervalTimerSubscription;
    private p0.a playerEventListener;
    private boolean mEnableBackgroundPlayback = false;
    private Class<?> mAudioSeriviceClass = null;
    private boolean mEnableLive = false;
    private boolean mEnableDrm = false;
    private boolean mIsOffline = false;
    private boolean mEnableBumper = false;

    public BaseAmcPlayerManager(final Context context, final View rootView) {
        super(context, rootView);
    }

    public void enableBackgroundPlayback(boolean enable) {
        mEnableBackgroundPlayback = enable;
    }

    public void enableBumper(boolean enable) {
        mEnableBumper = enable;
    }

    public void enableLive(boolean isLive) {
        mEnableLive = isLive;
    }

    protected IAnalyticsListener getAnalyticsListener() {
        return youboraListener;
    }

    @Override
    public Class<?> getAudioServiceClass() {
        return mAudioSeriviceClass;
    }

    /**
     * Returns null instead of throwing: any exception from the lookup is swallowed, including one
     * from a null playlist or an index getItem rejects.
     */
    public VideoPlaybackInformation getCurrentPlayItem() {
        VideoPlaybackInformation currentItem = null;
        try {
            currentItem = getPlaylist().getItem(getCurrentWindowIndex());
        } catch (Exception e) {
            //no item at this index
        }
        return currentItem;
    }

    public int getCurrentWindowIndex() {
        // With no player yet, the index falls back to 0, so lookups target the first item.
        return getPlayer_2() != null ? getPlayer_2().j() : 0;
    }

    public VideoPlaybackInformation getLastPlayItem() {
        VideoPlaybackInformation currentItem = null;
        try {
            // At the first window this asks for index -1; whatever getItem does with it, any
            // exception ends as a null result.
            currentItem = getPlaylist().getItem(getCurrentWindowIndex() - 1);
        } catch (Exception e) {
            //no item at this index
        }
        return currentItem;
    }

    @Override
    public g0 getLoadControl() {
        u.a builder = new u.a();
        // Arguments are min buffer, max buffer, buffer before playback starts and buffer after a
        // rebuffer: 15 s, 250 s, 2.5 s and 5 s.
        builder.c(DEFAULT_MIN_BUFFER_MS, DEFAULT_MAX_BUFFER_MS, DEFAULT_BUFFER_FOR_PLAYBACK_MS, DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS);
        return builder.a();
    }

    protected IMediaLoader getMediaLoader() {
        return mediaLoader;
    }

    protected IPlaybackStateApi getPlaybackStateApi() {
        return playbackStateApi;
    }

    protected IAmcVideoPlayerArgs getPlayerConfiguration() {
        return config;
    }

    protected p0.a getPlayerEventListener() {
        return playerEventListener;
    }

    public VideoPlaybackInformationList getPlaylist() {
        return playlist;
    }

    protected String getString(@StringRes int resourceId) {
        return getContext().getString(resourceId);
    }

    @Override
    public void initAnalytics(VideoPlaybackInformation videoItem) {
        if (getAnalyticsListener() != null) {
            getAnalyticsListener().initAnalytics(videoItem);
        }
    }

    @Override
    public boolean isBackgroundPlaybackEnabled() {
        return mEnableBackgroundPlayback;
    }

    @Override
    public boolean isBumperEnabled() {
        return mEnableBumper;
    }

    protected boolean isCloseToEnd(VideoPlaybackInformationList playlist, long lastPosition) {
        // Live streams and a last position of 0 never count as near the end. Otherwise the
        // playlist start time, the position and a 0.975 fraction are passed to PlayerUtilsExt.
        return !isLive() && lastPosition != 0 && PlayerUtilsExt.isCloseToEnd(playlist.getStartTimeMillis(), lastPosition, 0.975f);
    }

    @Override
    public boolean isLive() {
        return mEnableLive;
    }

    @Override
    public boolean isOffline() {
        return mIsOffline;
    }

    @Override
    public boolean isPodcast() {
        // Without a configuration, content is treated as not a podcast.
        if (getPlayerConfiguration() != null) {
            return getPlayerConfiguration().isPodcast();
        }
        return false;
    }

    @Override
    public void loadMedia() {
        // With a loader, loading is delegated to it; without one, the player is initialized
        // directly. preparePlayback relies on this choice.
        if (getMediaLoader() != null) {
            getMediaLoader().loadMedia();
        } else {
            initializePlayer();
        }
    }

    @Override
    public void onPlayTimerElapsed() {
        Log.d(TAG, "## onIntervalTimerElapsed");
        // Runs on each five-second timer tick.
        postVPlaybackPosition();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        super.onVisibilityChange(visibility);
        // The visibility is also passed to the context when it implements g_2.d.
        if (getContext() instanceof g_2.d) {
            ((g_2.d) getContext()).onVisibilityChange(visibility);
        }
    }

    @Override
    public void postVPause() {
        // Each postV method is a no-op without a playback state API. Otherwise it passes the
        // player and the current item, which may be null.
        if (getPlaybackStateApi() != null) {
            getPlaybackStateApi().postVPause(player, getCurrentPlayItem());
        }
    }

    @Override
    public void postVPlay() {
        if (getPlaybackStateApi() != null) {
            getPlaybackStateApi().postVPlay(player, getCurrentPlayItem());
        }
    }

    @Override
    public void postVPlaybackPosition() {
        if (getPlaybackStateApi() != null) {
            getPlaybackStateApi().postVPlaybackPosition(player, getCurrentPlayItem());
        }
    }

    @Override
    public void postVStop() {
        if (getPlaybackStateApi() != null) {
            getPlaybackStateApi().postVStop(player, getCurrentPlayItem());
        }
    }

    @Override
    public void preparePlayback() {
        loadMedia();
    }

    public void setAnalyticsListener(IAnalyticsListener youboraListener) {
        this.youboraListener = youboraListener;
    }

    public void setAudioServiceClass(Class<?> serviceClass) {
        mAudioSeriviceClass = serviceClass;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
        // Registering with super as well keeps both copies pointing at the same listener.
        super.setEventListener(eventListener);
    }

    public void setIsOffline(boolean isOffline) {
        mIsOffline = isOffline;
    }

    protected void setMediaLoader(IMediaLoader<D> mediaLoader) {
        this.mediaLoader = mediaLoader;
    }

    public void setPlaybackStateApi(IPlaybackStateApi playbackStateApi) {
        this.playbackStateApi = playbackStateApi;
    }

    protected void setPlayerConfiguration(IAmcVideoPlayerArgs config) {
        this.config = config;
    }

    /**
     * Stored only; nothing in this class registers this listener with the player.
     */
    public void setPlayerEventListener(p0.a playerEventListener) {
        this.playerEventListener = playerEventListener;
    }

    protected void showLoading(boolean isLoading) {
        // Without an event listener, loading state changes are dropped.
        if (eventListener != null) {
            eventListener.onShowLoading(isLoading);
        }
    }

    protected void showToast(@StringRes int messageId) {
        showToast(getString(messageId));
    }

    @Override
    public void startPlayTimer() {
        // Starting twice would run two timers and double the position reports, hence the in-flight
        // check. Ticks are observed on the Android main thread. The empty error consumer swallows
        // timer errors, which RxJava would otherwise route to its global error handler.
        if (!Rx2Utils.inFlight(intervalTimerSubscription)) {
            Log.d(TAG, "## startIntervalTimer");
            //Report the playback position every five seconds
            intervalTimerSubscription = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(tick -> onPlayTimerElapsed(), e -> {
                    });
        } else {
            Log.d(TAG, "## startIntervalTimer already running");
        }
    }

    @Override
    public void stopPlayTimer() {
        Log.d(TAG, "## stopIntervalTimer");
        // Disposes the timer subscription when one is active; calling it with no timer running is
        // allowed.
        Rx2Utils.unSubscribeIfNeeded(intervalTimerSubscription);
    }

    @Override
    public void updateAnalytics(VideoPlaybackInformation videoItem) {
        if (getAnalyticsListener() != null) {
            getAnalyticsListener().updateAnalytics(videoItem);
        }
    }

    @Override
    public void updateButtonVisibility() {
        super.updateButtonVisibility();
        // After the parent updates its buttons, the overlay is refreshed for the current item,
        // which may be null.
        updateOverlay(getCurrentPlayItem());
    }

    @Override
    public void updateStartPosition() {
        super.updateStartPosition();
        // Reports the position right after the parent updates the start position, rather than
        // waiting for the next timer tick.
        postVPlaybackPosition();
    }

    protected String getString(@StringRes int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    protected void showToast(String message) {
        showToast(message, null);
    }

    protected void showToast(String message, Throwable throwable) {
        if (eventListener != null) {
            // Nothing is displayed here; the message is wrapped in an Exception with the optional
            // cause and sent to onError. It is dropped when no event listener is set.
            eventListener.onError(message, new Exception(message, throwable));
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // This and the following overridden callbacks each pass this and their arguments to the
        // matching static method on o0.
        o0.a(this, isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        o0.b(this, isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(m0 playbackParameters) {
        o0.c(this, playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        o0.d(this, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        o0.g(this, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        o0.h(this, repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        o0.i(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        o0.j(this, shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(y0 timeline, @Nullable Object manifest, int reason) {
        o0.k(this, timeline, manifest, reason);
    }

    /**
     * Called from updateButtonVisibility with the current item, so implementations must accept
     * null.
     */
    @Override
    public abstract void updateOverlay(VideoPlaybackInformation videoItem);

    /**
     * Adds onShowLoading to the error and finish callbacks, for use by showLoading.
     */
    public interface EventListener extends f_2.a {
        @Override
        void onError(String message, Exception exception);

        @Override
        void onFinish();

        void onShowLoading(boolean isLoading);
    }

    /**
     * This is an inner class rather than a static one, so it can use the manager's getString and
     * resources.
     */
    public class AmcPlayerErrorMessageProvider implements h.f.b.c.l1.k_2<x> {
        @Override
        public Pair<Integer, String> getErrorMessage(x e) {
            // The code is always 0; only the message varies.
            int errorCode = 0;
            String errorString = getString(R.string.error_generic);
            // Only errors whose field a equals 1 are inspected; every other error gets the generic
            // message.
            if (e.a == 1) {
                Exception cause = e.e();
                // Only decoder exceptions of type h.f.b.c.e1.b.a change the message; any other
                // cause keeps the generic one.
                if (cause instanceof h.f.b.c.e1.b.a) {
                    h.f.b.c.e1.b.a decoderException = (h.f.b.c.e1.b.a) cause;
                    // With c null, the message is chosen in order: a d.c cause means decoder
                    // querying failed, then b selects the secure-decoder message, otherwise the
                    // plain no-decoder message. Both of the latter are formatted with a.
                    if (decoderException.c == null) {
                        if (decoderException.getCause() instanceof d.c) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderException.b) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderException.a);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderException.a);
                        }
                    } else {
                        // With c set, the instantiation message is formatted with c.
                        errorString = getString(R.string.error_instantiating_decoder, decoderException.c);
                    }
                }
            }
            return Pair.create(errorCode, errorString);
        }
    }
}
