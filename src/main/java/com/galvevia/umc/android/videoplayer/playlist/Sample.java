/*
 * These are plain holder types whose public final fields are set once in their constructors. The
 * only logic is in SubtitleInfoList, which turns an intent extra into SubtitleInfo objects. Sample
 * keeps the name, and UriSample adds the stream, its optional DRM, an ad tag and one subtitle
 * track. DrmInfo and SubtitleInfo are the values it holds.
 */
package com.galvevia.umc.android.videoplayer.playlist;

import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A playable item of a playlist: its name, and for a UriSample the stream, its DRM and subtitles.
 */
public abstract class Sample {

    public final String name;

    public Sample(String name) {
        this.name = name;
    }

    public static class DrmInfo {
        public final UUID drmScheme;
        public final String drmLicenseUrl;
        /**
         * The array is kept as passed, so later changes the caller makes to it show here.
         */
        public final String[] drmKeyRequestProperties;
        public final boolean drmMultiSession;

        public DrmInfo(UUID drmScheme, String drmLicenseUrl, String[] drmKeyRequestProperties, boolean drmMultiSession) {
            this.drmScheme = drmScheme;
            this.drmLicenseUrl = drmLicenseUrl;
            this.drmKeyRequestProperties = drmKeyRequestProperties;
            this.drmMultiSession = drmMultiSession;
        }
    }

    public static class SubtitleInfo {
        public final Uri uri;
        public final String mimeType;
        public final String language;

        public SubtitleInfo(Uri uri, String mimeType, String language) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
        }
    }

    public static final class SubtitleInfoList {

        /**
         * The private constructor leaves the static createFromIntent as the only way to use this
         * class.
         */
        private SubtitleInfoList() {
        }

        /**
         * Reads the "subtitles" extra (with the key suffix): a list of maps with uri, mime_type and
         * language, as JavaScript's array of objects arrives in the intent. Entries without a uri are
         * skipped; no extra gives an empty list.
         */
        public static List<SubtitleInfo> createFromIntent(Intent intent, String extrasKeySuffix) {
            List<SubtitleInfo> subtitles = new ArrayList<>();
            Serializable extra = intent.getSerializableExtra(VideoPlaybackInformation.SUBTITLES_EXTRA + extrasKeySuffix);
            // A null extra also fails instanceof, so a missing extra and an extra of another type
            // both give the empty list.
            if (!(extra instanceof List)) {
                return subtitles;
            }
            for (Object entry : (List<?>) extra) {
                // Entries that are not maps are skipped, as are maps without a uri.
                if (entry instanceof Map && ((Map<?, ?>) entry).get("uri") != null) {
                    Map<?, ?> map = (Map<?, ?>) entry;
                    // String.valueOf turns any uri value into text, but mime_type and language are
                    // cast, so a non-String value there throws ClassCastException; missing ones
                    // become null.
                    subtitles.add(new SubtitleInfo(Uri.parse(String.valueOf(map.get("uri"))),
                            (String) map.get("mime_type"), (String) map.get("language")));
                }
            }
            return subtitles;
        }
    }

    /**
     * Each UriSample carries a single SubtitleInfo, unlike the list that createFromIntent returns.
     */
    public static class UriSample extends Sample {
        public final Uri uri;
        public final String extension;
        public final boolean isLive;
        public final DrmInfo drmInfo;
        public final Uri adTagUri;
        public final String sphericalStereoMode;
        public final SubtitleInfo subtitleInfo;

        public UriSample(String name, Uri uri, String extension, boolean isLive, DrmInfo drmInfo, Uri adTagUri,
                String sphericalStereoMode, SubtitleInfo subtitleInfo) {
            super(name);
            this.uri = uri;
            this.extension = extension;
            this.isLive = isLive;
            this.drmInfo = drmInfo;
            this.adTagUri = adTagUri;
            this.sphericalStereoMode = sphericalStereoMode;
            this.subtitleInfo = subtitleInfo;
        }
    }
}
