/*
 * Builds and drives a media player for a playlist or intent-described sample, turning the loaded
 * data into a media source and moving playback through lifecycle and player events. Control starts
 * in buildPlayer, which reads the playlist from getData, sets startWindow and startPosition in
 * initializePosition, then calls createTopLevelMediaSource, which combines createLeafMediaSource
 * results, subtitle sources and an optional ads source. Lifecycle callbacks load media and release
 * the player in matched pairs, and player callbacks post playback events, retry some errors and
 * restart or finish playback. The inherited fields player, playlist, startWindow, startPosition,
 * trackSelector and adsLoader are shared by all of these steps.
 */
package com.peldavan.android.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peldavan.android.exoplayer.dependencies.IAmcVideoPlayer;
import com.peldavan.android.exoplayer.dependencies.IAmcVideoPlayerArgs;
import com.peldavan.android.exoplayer.dependencies.IMediaLoader;
import com.peldavan.android.exoplayer.manager.AmcLoadErrorHandlingPolicy;
import com.peldavan.android.exoplayer.manager.BaseAmcPlayerManager;
import com.peldavan.android.exoplayer.playlist.Sample;
import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformation;
import com.peldavan.android.exoplayer.playlist.VideoPlaybackInformationList;
import com.peldavan.exoplayer.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.d;
import com.google.android.exoplayer2.ui.e;

import h.e.a.a.a.i_2;
import h.f.b.c.c1.o;
import h.f.b.c.c1.q;
import h.f.b.c.h1.d0;
import h.f.b.c.h1.g0;
import h.f.b.c.h1.i0;
import h.f.b.c.h1.q0;
import h.f.b.c.h1.s0;
import h.f.b.c.h1.u;
import h.f.b.c.j1.c;
import h.f.b.c.j1.h_2;
import h.f.b.c.j1.l_2;
import h.f.b.c.k1.y;
import h.f.b.c.l1.j0;
import h.f.b.c.l1.k_2;
import h.f.b.c.l1.m_2;
import h.f.b.c.m0;
import h.f.b.c.o0;
import h.f.b.c.w;
import h.f.b.c.x;
import h.f.b.c.y0;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AmcPlayerManagerLight extends BaseAmcPlayerManager<VideoPlaybackInformationList> implements IAmcVideoPlayer {

    public static final String DRM_SCHEME_UUID_EXTRA = "drm_scheme_uuid";
    public static final String IS_LIVE_EXTRA = "is_live";
    public static final String URI_EXTRA = "uri";
    public static final String SUBTITLE_URI_EXTRA = "subtitle_uri";
    public static final String SUBTITLE_MIME_TYPE_EXTRA = "subtitle_mime_type";
    public static final String SUBTITLE_LANGUAGE_EXTRA = "subtitle_language";
    /**
     * Both actions are compared with the intent action in createTopLevelMediaSource, and
     * ACTION_VIEW_LIST makes that method skip ad loading.
     */
    public static final String ACTION_VIEW = "com.google.android.exoplayer2.manager.action.VIEW";
    public static final String ACTION_VIEW_LIST = "com.google.android.exoplayer2.manager.action.VIEW_LIST";

    protected ExoPlayerEventLogger eventLogger;
    /**
     * A single scratch object passed into every timeline.n lookup in this class, so no window
     * object is allocated per event.
     */
    protected y0.c window = new y0.c(); //timeline window
    /**
     * Reset to true on each timeline change and set false only when the last window of a non-empty
     * timeline has its d flag set.
     */
    private boolean isTimelineStatic = true;

    /**
     * Set by onPlayerError from the error message provider, so it holds the result for the most
     * recent error.
     */
    Pair<Integer, String> errorMessage;
    e exoSeekBar;
    View backButton;

    /**
     * Passes null configuration and loader, so the configuration block of the full constructor is
     * skipped and every feature flag keeps its base default.
     */
    public AmcPlayerManagerLight(Context context, View view) {
        this(context, view, null, null);
    }

    /**
     * View lookups run only when the base class exposes a view, so exoSeekBar and backButton can
     * stay null and later users must tolerate that.
     */
    public AmcPlayerManagerLight(Context context, View view, IAmcVideoPlayerArgs playerConfiguration, IMediaLoader<VideoPlaybackInformationList> mediaLoader) {
        super(context, view);

        if (getView() != null) {
            exoSeekBar = getView().findViewById(R.id.exo_progress);
            backButton = getView().findViewById(R.id.exo_back_button);

            if (backButton != null) {
                // The back button saves progress through onBackButtonClicked, which posts the
                // position before finishing.
                backButton.setOnClickListener(this::onBackButtonClicked);
            }

            if (playerView != null) {
                //custom player controls are used, so we do not want to show the default controllers
                playerView.setControllerAutoShow(false);
            }
        }

        // The loader is stored even when null, while the configuration flags below are copied only
        // when a configuration was supplied.
        setMediaLoader(mediaLoader);
        setPlayerConfiguration((playerConfiguration == null) ? null : playerConfiguration);
        if (this.getPlayerConfiguration() != null) {
            enableBackgroundPlayback(getPlayerConfiguration().isBackgroundPlaybackEnabled());
            setAudioServiceClass(getPlayerConfiguration().getAudioServiceClass());
            enableLive(getPlayerConfiguration().isLive());
            enableBumper(getPlayerConfiguration().isBumperEnabled());
            setIsOffline(getPlayerConfiguration().isOffline());
        }
    }

    /**
     * Seeks to the playlist's start offset, but only for the first real item, and is called from
     * buildPlayer and on period transitions. For example, a playlist start time of -500 becomes 0
     * through the clamp.
     */
    private void initializePosition() {
        Timber.d("## initializePosition");
        Timber.d("## playlist size -> %s", playlist.getSize());
        Timber.d("## window index -> %s", getCurrentWindowIndex());

        // With bumpers enabled, this passes only when the previous item was a bumper, which makes
        // the item after the bumper the first real one; without bumpers it passes only for window
        // index 0 or below.
        if (!isFirstNonBumperItem()) return;

        startWindow = Math.max(0, startWindow);
        startPosition = Math.max(0, playlist.getStartTimeMillis());
        Timber.d("## currentOffsetMillis -> millis:%s | timestamp:%s", startPosition, PlayerUtilsExt.getStringForTime(startPosition));

        long playlistDurationInMillis = playlist.getPlaylistDurationInMillis();
        // For on-demand content whose saved offset is close to the end, the offset is replaced by
        // -1. Live streams always keep the clamped offset.
        if (!isLive() && isCloseToEnd(playlist, playlistDurationInMillis)) {
            startPosition = -1L;
        }

        try {//because you never know
            getPlayer_2().A(getPlayer_2().j(), startPosition);
        } catch (Exception e) {
        }
    }

    /**
     * Any exception from looking up the current item counts as no captions; the result is only
     * logged in updateLeafMediaSource.
     */
    private boolean isCaptionAvailable() {
        try {//because you never know, really
            return getCurrentPlayItem().hasVttCaptions();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isFirstNonBumperItem() {
        if (isBumperEnabled()) {
            return isBumper(getLastPlayItem());
        }
        return getCurrentWindowIndex() <= 0;
    }

    /**
     * A live stream that ends is reloaded from scratch, while on-demand content posts a stop event
     * and closes.
     */
    private void onPlayerStateEnded() {
        if (isLive()) {//live, start from beginning
            loadMedia();
        } else {//vod, finish
            postVStop();
            finish();
        }
    }

    /**
     * The playlist must be assigned before initializePosition, which reads it. A null source
     * returns early with no listeners or view wiring, because createTopLevelMediaSource has
     * already reported the problem or finished.
     */
    @Override
    protected void buildPlayer() {
        Intent intent = getIntent();
        this.playlist = getData();
        initializePosition();

        this.mediaSource = createTopLevelMediaSource(intent);
        if (this.mediaSource == null) { return; }

        l_2.b trackSelectionFactory;
        // A missing extra or "default" picks c.d and "random" picks h_2.a; any other value shows
        // an error toast and finishes before a track selector exists.
        String abrAlgorithm = intent.getStringExtra("abr_algorithm");
        if (abrAlgorithm == null || "default".equals(abrAlgorithm)) {
            trackSelectionFactory = new c.d();
        } else if ("random".equals(abrAlgorithm)) {
            trackSelectionFactory = new h_2.a();
        } else {
            showToast(i_2.error_unrecognized_abr_algorithm);
            finish();
            return;
        }

        new w(getContext());
        // The track selector is built from the chosen factory, takes the inherited parameters, and
        // is shared with the event logger and with m_2 below.
        trackSelector = new h.f.b.c.j1.e(trackSelectionFactory);
        trackSelector.setParameters(trackSelectorParameters);
        lastSeenTrackGroupArray = null;

        eventLogger = new ExoPlayerEventLogger(trackSelector);

        // This manager is always registered, and the extra listener only when one is provided.
        getPlayer_2().H(this);
        if (getPlayerEventListener() != null) {
            getPlayer_2().H(getPlayerEventListener());
        }

        getPlayer_2().k(startAutoPlay);//setPlayWhenReady
        getPlayer_2().r0(new m_2(trackSelector));
        // Analytics are initialised and then updated with the same current item, so both start
        // from the item being built.
        initAnalytics(getCurrentPlayItem());
        updateAnalytics(getCurrentPlayItem());

        // The view gets the error provider, the player, and this manager as playback preparer, so
        // the view can route retries back here.
        if (playerView != null) {
            if (getErrorMessageProvider() != null) {
                playerView.setErrorMessageProvider(getErrorMessageProvider());
            }

            playerView.setPlayer(getPlayer_2());
            playerView.setPlaybackPreparer(this);
        }

        // The debug helper is created only in debug mode when a debug text view exists.
        if (debug() && debugTextView != null) {
            debugViewHelper = new d(player, debugTextView);
            debugViewHelper.g();
        }

        // An ads loader kept from an earlier load is attached to the new player.
        if (adsLoader != null) {
            adsLoader.a(player);
        }
    }

    /**
     * Sample overload that passes no extension and no DRM manager.
     */
    public d0 createLeafMediaSource(Sample.UriSample parameters) {
        return createLeafMediaSource(parameters.uri, null, null);
    }

    /**
     * Chooses a factory from the type code returned by j0.W. DASH and progressive sources get
     * AmcLoadErrorHandlingPolicy, while SmoothStreaming and HLS keep their factory defaults. Any
     * other code throws IllegalStateException.
     */
    public d0 createLeafMediaSource(Uri uri, @Nullable String extension, @Nullable o<q> drmSessionManager) {
        int type = j0.W(uri, extension);
        switch (type) {
            case 0: // DASH
                DashMediaSource.Factory dashFactory = new DashMediaSource.Factory(dataSourceFactory);
                dashFactory.b(new AmcLoadErrorHandlingPolicy());

                return dashFactory.createMediaSource(uri);
            case 1: // SmoothStreaming
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 2: // HLS
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 3: // other (progressive)
                i0.a mediaFactory =  new i0.a(dataSourceFactory);
                mediaFactory.b(new AmcLoadErrorHandlingPolicy());
                return mediaFactory.a(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }


    }

     /**
      * Only source errors whose cause is a y.c count as non-fatal, and onPlayerError retries
      * those.
      */
     protected boolean isNonFatalPlayerError(x e) {
        return e.a == 0 // source error
                && e.getCause() instanceof y.c;
    }

    /**
     * The base class handles the click first. Here getClosedCaptionsButton returns null, so the
     * caption branch only runs when that method returns a real view.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == getClosedCaptionsButton() && !isShowingTrackSelectionDialog
                && h.e.a.a.a.l_2.o(trackSelector)) {
            // The flag blocks a second dialog until the dismiss listener clears it.
            isShowingTrackSelectionDialog = true;
            DialogFragment dialogFragment =
                    h.e.a.a.a.l_2.e(
                            trackSelector,
                            /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
            // The dialog is shown only when h.e.a.a.a.m.a.d accepts the context, and it uses the
            // fragment manager obtained from that same context.
            if (h.e.a.a.a.m.a.d(getContext())) {
                dialogFragment.show(h.e.a.a.a.m.a.b(getContext()).getSupportFragmentManager(), /* tag= */ null);
            }
        }
    }

    public void onBackButtonClicked(View v) {
        postVPlaybackPosition();
        finish();
    }

    /**
     * onStart and onResume use complementary tests on j0.a, so exactly one of them loads media.
     * onStop and onPause release the player on the same split.
     */
    public void onStart() {
        if (j0.a > 23) {
            loadMedia();
        }
    }

    public void onResume() {
        if (j0.a <= 23) {
            loadMedia();
        }
    }

    /**
     * Only on-demand playback saves a position; live streams resume without one.
     */
    public void onPause() {
        if (player != null && !isLive()) {
            updateStartPosition();
            Timber.d("## savedPosition is %s", PlayerUtilsExt.getStringForTime(startPosition));
        }

        if (j0.a <= 23) {
            onReleasePlayerPostV();
            releasePlayer();
        }
    }

    public void onStop() {
        if (j0.a > 23) {
            onReleasePlayerPostV();
            releasePlayer();
        }
    }

    /**
     * Releases the playback state API, stops the timer, posts final events while the player still
     * exists, and then releases the player and ads loader.
     */
    public void onDestroy() {
        if (getPlaybackStateApi() != null) {
            getPlaybackStateApi().release();
        }

        stopPlayTimer();
        onReleasePlayerPostV();
        releasePlayer();
        releaseAdsLoader();
    }

    /**
     * Posts stop and position events only when a player exists, its timeline is non-empty and the
     * window at startWindow has its c flag. Any exception is swallowed so the release that follows
     * still runs.
     */
    protected void onReleasePlayerPostV() {
        try {
            if (player != null) {
                y0 timeline = getPlayer_2().s();
                if (!timeline.r()) {
                    if (timeline.n(startWindow, window).c) {
                        postVStop();
                        postVPlaybackPosition();
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * With a player present the player itself is retried. Without one, live content reloads media,
     * while on-demand content rebuilds the player so the saved position can be reused.
     */
    public void retry() {
        if (getPlayer_2() != null) {
            getPlayer_2().D0();
        } else {
            if (isLive()) {
                loadMedia();
            } else {
               initializePlayer();
            }
        }
    }

    /**
     * Any exception while checking the current item is treated as not a bumper.
     */
    public boolean isBumperActive() {
        try {
            if (isBumperEnabled() && isBumper(getCurrentPlayItem())) {
                return true;
            }
        } catch (Exception ex) {

        }
        return false;
    }

    ////////////////////////////// Player.EventListener //////////////////////////////

    @Override
    public void onTimelineChanged(y0 timeline, Object manifest, int reason) {
        // The manifest is passed on as null.
        super.onTimelineChanged(timeline, null, reason);
        isTimelineStatic = true;
        if (!timeline.r()) {
            // Only the last window of the timeline decides whether the timeline counts as static.
            isTimelineStatic = !timeline.n(timeline.q() - 1, window).d;
        }
        Timber.d("## onTimelineChanged: isTimelineStatic -> %s", isTimelineStatic);
        Timber.d("## window index -> %s", getCurrentWindowIndex());
    }

    @Override
    public void onTracksChanged(s0 trackGroups, h.f.b.c.j1.m_2 trackSelections) {
        super.onTracksChanged(trackGroups, trackSelections);
        Timber.d("## onTracksChanged");
        Timber.d("## window index -> %s", getCurrentWindowIndex());

        // Player controls are hidden while a bumper plays and restored when the tracks change to a
        // normal item.
        if (playerView != null) {
            playerView.setUseController(!isBumperActive());
        }
    }

    /**
     * The error text is stored before the non-fatal check, so a retried error still leaves its
     * message in errorMessage.
     */
    @Override
    public void onPlayerError(x e) {
        super.onPlayerError(e);

        Timber.e(e, "## onPlayerError " + e.getCause().getMessage());
        if (getErrorMessageProvider() != null) {
            errorMessage = getErrorMessageProvider().getErrorMessage(e);
        }

        if (isNonFatalPlayerError(e)) {
            retry();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        //It is important to keep in mind that this is also
        //called if you seek in the current playing Window
        //(because the playhead then jumps from the old position to the new one).

        Timber.d("## onPositionDiscontinuity");
        Timber.d("## window index -> %s", getCurrentWindowIndex());

        super.onPositionDiscontinuity(reason);
        // On period transition 0, initializePosition runs again, so the first item after a bumper
        // starts at the playlist offset.
        if (reason == 0) { // period transition
           try {//because you never know
               initializePosition();
           } catch (Exception e) {
           }
        }

    }

    /**
     * When playbackState equals...
     *    STATE_ENDED
     *      stop playback reset the window to default and reset the position to default
     *    STATE_BUFFERING
     *       is loading data is not ready to play/has more data to buffer/speculating a seek
     *    STATE_READY
     *      player is ready
     *    STATE_IDLE
     *      player is either stopped, or has encountered an error
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        Timber.d("## onPlayerStateChanged: playWhenReady -> %s", playWhenReady);
        Timber.d("## window index -> %s", getCurrentWindowIndex());
        // The timer is stopped on every state change and restarted only in the ready state with
        // playWhenReady, so it runs only during active playback.
        stopPlayTimer();

        if (playbackState == 4) { //END
            Timber.d("## Exoplayer -> STATE_ENDED");
            // The final position is posted before the end handling, which may finish the screen.
            postVPlaybackPosition();
            onPlayerStateEnded();
        } else if (playbackState == 2) { //BUFFERING
            Timber.d("## Exoplayer -> STATE_BUFFERING");
            showLoading(true);
            // Buffering while playback is wanted also posts the current position.
            if (playWhenReady) {
                postVPlaybackPosition();
            }
        } else if (playbackState == 3) { //READY
            Timber.d("## Exoplayer -> STATE_READY");
            showLoading(false);
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }

            // Ready with playWhenReady posts play and starts the timer; ready without it is
            // treated as a pause and saves the position.
            if (playWhenReady) {
                postVPlay();
                startPlayTimer();
            } else {
                postVPause();
                postVPlaybackPosition();
            }
        } else if (playbackState == 1) { //IDLE
            Timber.d("## Exoplayer -> STATE_IDLE");
        }
    }


    /**
     * This callback and the similar ones below only forward to o0 with this manager as the first
     * argument.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        o0.b(this, isLoading);
    }

    @Override
    public void updateOverlay(VideoPlaybackInformation data) {
        // For live streams the seek bar consumes every touch, so it cannot be dragged. An
        // exception, such as a missing seek bar, is ignored.
        try {
            if (isLive()) {
                exoSeekBar.setOnTouchListener((v, motionEvent) -> true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Player construction starts only after the media loader delivers the playlist.
     */
    @Override
    public void onMediaLoaded(VideoPlaybackInformationList data) {
        initializePlayer();
    }

    /**
     * Returns a new provider on every call, so buildPlayer and onPlayerError always get a non-null
     * provider here.
     */
    @Override
    protected k_2<x> getErrorMessageProvider() {
        return new BaseAmcPlayerManager.AmcPlayerErrorMessageProvider();
    }

    @Override
    public void onPlaybackParametersChanged(m0 playbackParameters) {
        o0.c(this, playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        o0.i(this);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        o0.h(this, repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        o0.j(this, shuffleModeEnabled);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        o0.d(this, playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        o0.a(this, isPlaying);
    }

    /**
     * After the base release, mediaDrm is released and nulled, so a second call does nothing.
     */
    @Override
    public void releaseMediaDrm() {
        super.releaseMediaDrm();
        if (mediaDrm != null) {
            mediaDrm.v();
            mediaDrm = null;
        }
    }

    /**
     * DRM is released before the timer and the base release.
     */
    @Override
    public void releasePlayer() {
        releaseMediaDrm();
        stopPlayTimer();
        super.releasePlayer();
    }

    /**
     * Always false here, so updateLeafMediaSource never adds caption sources.
     */
    public boolean getIsCaptionsOn() {
        return false;
    }

    public void setIsCaptionsOn(boolean mIsCaptionsOn) {
    }

    protected @Nullable
    View getClosedCaptionsButton() {
        return null;
    }


    /**
     * An empty result, which can come from a cancelled request, is ignored. Only the first result
     * decides between reloading media and finishing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == 0) { // permission granted
            loadMedia();
        } else {
            showToast(getContext().getString(R.string.storage_permission_denied));
            finish();
        }
    }

    /**
     * Acts only on a non-null source whose sample is a VideoPlaybackInformation without
     * subtitleInfo. The main source stays first, and each VTT subtitle is added after it when
     * captions are on.
     */
    private d0 updateLeafMediaSource(d0 mediaSource, Sample.UriSample parameters) {
        //Add SubTitle
        Timber.d("## isCaptionsOn: %b", getIsCaptionsOn());
        if (mediaSource != null && parameters instanceof VideoPlaybackInformation) {
            if (parameters.subtitleInfo == null) {
                VideoPlaybackInformation data = (VideoPlaybackInformation) parameters;

                List<d0> mediaSourceList = new ArrayList();
                mediaSourceList.add(mediaSource);

                if (data != null && data.hasVttCaptions() && getIsCaptionsOn()) {
                    Timber.d("## isCaptionAvailable(): %b", isCaptionAvailable());
                    List<Sample.SubtitleInfo> subtitleInfos = data.getSubtitles();
                    for (Sample.SubtitleInfo subtitleInfo : subtitleInfos) {
                        h.f.b.c.d0 format = h.f.b.c.d0.w(null, subtitleInfo.mimeType, 1, subtitleInfo.language);
                        q0 subtitleMediaSource = new q0.b(dataSourceFactory).a(subtitleInfo.uri, format, -9223372036854775807L);
                        //Add subtitle
                        mediaSourceList.add(subtitleMediaSource);
                    }
                }
                // Even with no subtitles added, the source is wrapped in a g0 holding one element.
                mediaSource = new g0(mediaSourceList.toArray(new d0[mediaSourceList.size()]));
            }
        }
        return mediaSource;
    }

    /**
     * Checks the intent action, gets the sample from getData or from the intent, builds one leaf
     * per child with an optional subtitle, and then decides about ads. It returns null after a
     * toast or finish, or with no toast when j0.f0 rejects a uri.
     */
    @Nullable
    protected d0 createTopLevelMediaSource(Intent intent) {
        String action = intent.getAction();
        boolean actionIsListView = ACTION_VIEW_LIST.equals(action);
        // For an unknown action, sample data decides list mode by whether it is a PlaylistSample;
        // anything else shows an error toast and finishes.
        if (!actionIsListView && !ACTION_VIEW.equals(action)) {
            if ((getData() instanceof Sample)) {
                actionIsListView = getData() instanceof Sample.PlaylistSample;
            } else {
                showToast(getString(i_2.unexpected_intent_action, action));
                finish();
                return null;
            }
        }

        Sample data;
        if (getData() instanceof Sample) {
            data = (Sample) getData();
        } else {
            data = Sample.createFromIntent(intent);
        }

        Sample.UriSample[] children =
                data instanceof Sample.PlaylistSample
                        ? ((Sample.PlaylistSample) data).children
                        : new Sample.UriSample[]{(Sample.UriSample) data};

        d0[] mediaSources = new d0[children.length];
        boolean hasAds = false;
        // Any child with an ad tag sets hasAds, but only the first child's tag is used below.
        for (Sample.UriSample uriSample : children) {
            hasAds |= uriSample.adTagUri != null;
        }

        for (int i = 0; i < children.length; i++) {
            Sample.UriSample parameters = children[i];
            // When j0.k rejects a uri, the cleartext-not-permitted toast is shown and nothing is
            // built.
            if (j0.k(parameters.uri)) {
                if (j0.f0(h.e.a.a.a.m.a.a(getContext()), parameters.uri)) {
                    return null;
                }
            } else {
                showToast(i_2.error_cleartext_not_permitted);
                return null;
            }

            mediaSources[i] = createLeafMediaSource(children[i]);
            if (children[i].subtitleInfo != null) {
                Sample.SubtitleInfo subtitleInfo = children[i].subtitleInfo;
                h.f.b.c.d0 format = h.f.b.c.d0.w(null, subtitleInfo.mimeType, 1, subtitleInfo.language);
                q0 subtitleMediaSource = new q0.b(dataSourceFactory).a(subtitleInfo.uri, format, -9223372036854775807L);
                // A child with subtitleInfo gets its leaf and one subtitle source combined in a
                // g0.
                mediaSources[i] = new g0(mediaSources[i], subtitleMediaSource);
            }
        }
        // One child is used directly; for example, three children become one u built over all
        // three sources.
        d0 mediaSource = mediaSources.length == 1 ? mediaSources[0] : new u(mediaSources);
        if (hasAds) {
            Uri adTagUri = children[0].adTagUri;
            // List playback, or a first item without a tag, does not load ads. It only shows an
            // error toast and keeps the plain source.
            if (actionIsListView || adTagUri == null) {
                showToast(i_2.error_generic);
            } else {
                // The ads loader is released and replaced only when the tag changes, so reloading
                // the same tag reuses the existing loader.
                if (!adTagUri.equals(loadedAdTagUri)) {
                    releaseAdsLoader();
                    loadedAdTagUri = adTagUri;
                }
                d0 adsMediaSource = createAdsMediaSource(mediaSource, adTagUri);
                if (adsMediaSource != null) {
                    mediaSource = adsMediaSource;
                } else {
                    // When no ads source can be built, a toast is shown and playback continues
                    // with the plain source.
                    showToast(i_2.ima_not_loaded);
                }
            }
        } else {
            // Without ads, any loader kept from an earlier load is released.
            releaseAdsLoader();
        }

        return mediaSource;
    }

    /**
     * A null item is never a bumper, and the video type is compared without regard to case.
     */
    public boolean isBumper(VideoPlaybackInformation playItem) {
        return playItem != null && playItem.getVideoType().equalsIgnoreCase("bumper");
    }
}
