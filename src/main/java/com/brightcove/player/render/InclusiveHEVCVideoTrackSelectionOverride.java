package com.brightcove.player.render;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Creates track selection overrides that keep the supported HEVC formats and add the supported
 * non-HEVC formats that don't duplicate them.
 */
public final class InclusiveHEVCVideoTrackSelectionOverride implements TrackSelectionOverrideCreator {
    private static final String HEVC_CODEC_NAME  = "hvc";
    private static final String TAG = "InclusiveHEVCVideoTrackSelectionOverride";
    private final MediaCodecVideoRenderer mediaCodecVideoRenderer;

    @VisibleForTesting
    InclusiveHEVCVideoTrackSelectionOverride(@NonNull MediaCodecVideoRenderer mediaCodecVideoRenderer) {
        // This fails at construction rather than on the first support check.
        Objects.requireNonNull(mediaCodecVideoRenderer);
        this.mediaCodecVideoRenderer = mediaCodecVideoRenderer;
    }

    /**
     * Creates an {@link InclusiveHEVCVideoTrackSelectionOverride}
     *
     * @param context Context to create MediaCodecVideoRenderer used to support formats.
     * @return {@link InclusiveHEVCVideoTrackSelectionOverride}
     */
    public static InclusiveHEVCVideoTrackSelectionOverride create(@NonNull Context context) {
        Objects.requireNonNull(context);

        MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;

        MediaCodecVideoRenderer mediaCodecVideoRenderer = new MediaCodecVideoRenderer(context, mediaCodecSelector);
        return new InclusiveHEVCVideoTrackSelectionOverride(mediaCodecVideoRenderer);
    }

    /**
     * Returns whether or not the given {@link Format currentFormat} is supported by the video renderer.
     *
     * @param currentFormat Format
     * @param parameters Track selection parameters
     * @return true if the given {@link Format currentFormat} is supported by the video renderer, false otherwise.
     */
    private boolean isSupported(@Nullable Format currentFormat,
                                @Nullable DefaultTrackSelector.Parameters parameters) {
        if (currentFormat == null) {
            return false;
        }

        boolean isSupported = false;
        try {
            // Only a handled format can be played as is.
            int formatSupport = mediaCodecVideoRenderer.supportsFormat(currentFormat) & RendererCapabilities.FORMAT_SUPPORT_MASK;
            isSupported = formatSupport != C.FORMAT_EXCEEDS_CAPABILITIES &&
                    formatSupport != C.FORMAT_UNSUPPORTED_TYPE &&
                    formatSupport != C.FORMAT_UNSUPPORTED_SUBTYPE &&
                    formatSupport != C.FORMAT_UNSUPPORTED_DRM;
        } catch (ExoPlaybackException error) {
            // A failed check leaves isSupported false, so the format is skipped rather than
            // aborting the whole selection.
            Log.w(TAG, "Unexpected error occurred when checking Format support", error);
        }

        // With no parameters, only the renderer's own support decides.
        if (parameters != null) {
            return isSupported & isSupportedByParametersConstraints(currentFormat, parameters);
        }

        return isSupported;
    }

    /**
     * Returns whether the {@code currentFormat} parameters satisfies the max video bitrate, resolution and framerate constraints added in
     * {@code parameters}.
     *
     * @param currentFormat Format
     * @param parameters Track selection parameters
     * @return true if the {@code currentFormat} parameters satisfies the max video bitrate, resolution and framerate constraints added in {@code parameters}, false otherwise.
     */
    private boolean isSupportedByParametersConstraints(@NonNull Format currentFormat,
                                                       @NonNull DefaultTrackSelector.Parameters parameters) {
        // A dimension the format doesn't declare (Format.NO_VALUE) passes any limit. A width of
        // 3840 against a parameters.maxVideoWidth of 1920 fails.
        return (currentFormat.width == Format.NO_VALUE || currentFormat.width <= parameters.maxVideoWidth) &&
                (currentFormat.height == Format.NO_VALUE || currentFormat.height <= parameters.maxVideoHeight) &&
                (currentFormat.frameRate == Format.NO_VALUE || currentFormat.frameRate <= parameters.maxVideoFrameRate) &&
                (currentFormat.bitrate == Format.NO_VALUE || currentFormat.bitrate <= parameters.maxVideoBitrate);
    }

    /**
     * Splits the supported formats of the provided track group into two, based on hevc codecs.
     *
     * @param trackGroup TrackGroup
     * @param parameters Track selection parameters
     * @return Pair of the supported HEVC formats and the supported non-HEVC formats.
     */
    private Pair<FormatHolderList, FormatHolderList> splitTrackGroupByHevcCodecs(@NonNull TrackGroup trackGroup,
                                                                                 @Nullable DefaultTrackSelector.Parameters parameters) {
        FormatHolderList hevcCodec = new FormatHolderList();
        FormatHolderList nonHevcCodec = new FormatHolderList();

        for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
            Format format = trackGroup.getFormat(formatIndex);
            // formatIndex is recorded before filtering, so the holder keeps its position in the
            // original group even when earlier formats are dropped.
            if (isSupported(format, parameters)) {
                FormatHolder formatHolder = new FormatHolder(formatIndex, format);

                // Determine which category to put `formatHolder` into
                if (format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME)) {
                    hevcCodec.add(formatHolder);
                } else {
                    nonHevcCodec.add(formatHolder);
                }
            }
        }

        return new Pair<>(hevcCodec, nonHevcCodec);
    }

    /**
     * Creates an override for the given track group that selects the supported HEVC formats and the
     * non-HEVC formats that don't duplicate them; returns the empty override if nothing is selected.
     */
    @Override
    @NonNull
    public TrackSelectionOverride create(@NonNull TrackGroupArray trackGroups, int trackGroupIndex, @Nullable DefaultTrackSelector.Parameters parameters) {
        TrackGroup trackGroup = trackGroups.get(trackGroupIndex);
        TrackSelectionOverride trackSelectionOverride = TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;
        // A missing or empty group, or one with no supported format, yields the empty override
        // instead of an override with no indices.
        if (trackGroup != null && trackGroup.length > 0) {
            Pair<FormatHolderList, FormatHolderList> splitFormats = splitTrackGroupByHevcCodecs(trackGroup, parameters);
            FormatHolderList selectedFormats = splitFormats.first;
            // The HEVC list is the base, so every supported HEVC format is always kept. Non-HEVC
            // formats are only appended after it, which lets them be checked against the HEVC
            // entries.
            selectedFormats.addAllNonHEVCFormatHolder(splitFormats.second);
            if (selectedFormats.size() > 0) {
                ImmutableList formatIndices = selectedFormats.getFormatIndices();
                trackSelectionOverride = new TrackSelectionOverride(trackGroup, formatIndices);
            }
        }
        return trackSelectionOverride;
    }

    /**
     * An ArrayList of {@link FormatHolder}s that can take in non-HEVC formats without duplicates
     * and return the sorted format indices.
     */
    private static final class FormatHolderList extends ArrayList<FormatHolder> {

        /**
         * Appends the non-HEVC elements of the provided {@link FormatHolderList} to the current one, provided
         * they do not duplicate an entry already here: HEVC entries by resolution, other entries by bitrate.
         *
         * @param formatHolderList List from which entries will be added
         */
        private void addAllNonHEVCFormatHolder(@NonNull FormatHolderList formatHolderList) {
            for (FormatHolder format : formatHolderList) {
                addNonHEVCFormatHolder(format);
            }
        }

        private void addNonHEVCFormatHolder(@NonNull FormatHolder format) {
            // The split already routes HEVC formats to the other list, so this only guards direct
            // callers.
            if(format.isHEVC()) {
                return;
            }

            for (FormatHolder selectedFormat : this) {
                // An HEVC entry blocks a non-HEVC format of the same width and height. An earlier
                // non-HEVC entry blocks one of equal bitrate. For example, with HEVC 1920x1080
                // selected, an AVC 1920x1080 is dropped; an AVC 1280x720 at 3000000 is kept, and a
                // later AVC 640x360 also at 3000000 is dropped.
                if (selectedFormat.isHEVC() && selectedFormat.isSameResolution(format) ||
                    !selectedFormat.isHEVC() && selectedFormat.isSameBitrate(format)) {
                    return;
                }
            }

            add(format);
        }

        /**
         * Sorts the entries by index and returns their format indices in ascending order.
         *
         * @return {@link ImmutableList} of the format indices.
         */
        private ImmutableList getFormatIndices() {
            // Appending non-HEVC entries after HEVC ones breaks group order, so the list is sorted
            // in place to restore ascending indices.
            Collections.sort(this);

            List<Integer> myIndices = new ArrayList<>(this.size());
            for (int i = 0; i < this.size(); i++) {
                myIndices.add(this.get(i).index);
            }
            // The copy is taken after sorting, so callers get the indices in ascending order and
            // cannot change them.
            return ImmutableList.copyOf(myIndices);
        }
    }

    /**
     * Holds a track format together with its index in the track group.
     */
    private static final class FormatHolder implements Comparable<FormatHolder> {
        private final int index;
        @NonNull
        private final Format format;
        private final boolean isHEVC;

        /**
         * Returns whether the given {@link FormatHolder otherFormat} has the same bitrate as the current instance.
         *
         * @param otherFormat FormatHolder
         * @return true if the given {@link FormatHolder otherFormat} has the same bitrate as the current instance, false otherwise.
         */
        private boolean isSameBitrate(@NonNull FormatHolder otherFormat) {
            return otherFormat.format.bitrate == this.format.bitrate;
        }

        /**
         * Returns whether the given {@link FormatHolder otherFormat} has the same resolution as the current instance.
         *
         * @param otherFormat FormatHolder
         * @return true if the given {@link FormatHolder otherFormat} has the same resolution as the current instance, false otherwise.
         */
        private boolean isSameResolution(@NonNull FormatHolder otherFormat) {
            return otherFormat.format.width == this.format.width &&
                    otherFormat.format.height == this.format.height;
        }

        private FormatHolder(int index, @NonNull Format format) {
            this.index = index;
            this.format = format;
            this.isHEVC = format.codecs != null && format.codecs.contains(HEVC_CODEC_NAME);
        }

        private boolean isHEVC() {
            return isHEVC;
        }

        @Override
        public int compareTo(FormatHolder o) {
            // Indices are non-negative positions within one group, so the difference keeps the
            // sign of the comparison.
            return this.index - o.index;
        }
    }
}
