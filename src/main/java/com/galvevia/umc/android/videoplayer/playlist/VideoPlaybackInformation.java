/*
 * Describes one playable video: its stream URL, optional DRM scheme and license URL, identifiers,
 * artwork URLs, descriptive text, series and episode data, access flags and subtitle list. The
 * title, stream URI and DRM info are also passed to the Sample.UriSample superclass at
 * construction. Instances come only from the nested Builder, which can be filled by hand, seeded
 * from an existing instance with newBuilder(current), filled from a Bundle by fromBundle, or
 * filled from Intent extras by createFromIntent, where each key carries a caller-given suffix.
 * toBundle writes the same KEY_ constants that fromBundle reads. Equality and hashing depend on
 * the integer id alone.
 */
package com.galvevia.umc.android.videoplayer.playlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.galvevia.umc.android.videoplayer.utils.PlayerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class VideoPlaybackInformation extends Sample.UriSample {

    /**
     * These keys name entries in the Bundle that toBundle writes and fromBundle reads. A few of
     * them (video type, franchise name, season, episode, season name) also serve as base names for
     * Intent extras in createFromIntent, where the suffix is appended to them.
     */
    private static final String KEY_BOXART_IMAGE_URL = "boxart_image_url";
    private static final String KEY_CONTENT_IMAGE_URL = "content_image_url";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_DETAILS_IMAGE_URL = "image";
    private static final String KEY_DIRECTOR = "director";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_EPISODE_NUMBER = "episode";
    private static final String KEY_FRANCHISE_NAME = "franchise_name";
    private static final String KEY_ID = "id";
    private static final String KEY_ID2 = "id2";
    private static final String KEY_IS_DRM = "is_drm";
    private static final String KEY_IS_PREMIUM_REQUIRED = "is_premium_required";
    private static final String KEY_IS_REG_REQUIRED = "is_reg_required";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LARGE_IMAGE_URL = "large_image_url";
    private static final String KEY_LICENSE_URL = "license_url";
    private static final String KEY_PARENT_TITLE = "parent_title";
    private static final String KEY_PUB_YEAR = "pub_year";
    private static final String KEY_RATING = "rating";
    private static final String KEY_SEASON_NAME = "season_name";
    private static final String KEY_SEASON_NUMBER = "season";
    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_SHORT_DESCRIPTION = "short_description";
    private static final String KEY_STREAM_URL = "stream_url";
    // Video content timestamp
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_TITLE = "title";
    private static final String KEY_VIDEO_DURATION = "video_duration";
    private static final String KEY_VIDEO_TYPE = "type";
    /**
     * These are base names for Intent extras; createFromIntent appends the caller's suffix, so
     * with suffix "_2" the title is read from "name_2". ID_EXTRA holds the same string as KEY_ID.
     */
    public static final String BCOV_ID_EXTRA = "bcov_id";
    public static final String BCOV_REFERENCE_ID = "bcov_reference_id";
    public static final String BCOV_RESPONSE = "bcov_response";
    public static final String ID_EXTRA = "id";
    public static final String NAME_EXTRA = "name";
    public static final String SUBTITLES_EXTRA = "subtitles";
    /**
     * This is the only value equals and hashCode look at. createFromIntent sets it to 0, so
     * getIdElseId2 then returns id2 for those instances.
     */
    private int id;
    private String id2;
    private String bcovId;
    private String bcovReferenceId;
    private String bcovResponse;
    private String seriesId;
    private String streamUrl;
    /**
     * When this is null, the constructor passes no DrmInfo to the superclass. Only withDrm,
     * withLicenseUrl or a copy through newBuilder(current) can change it.
     */
    private UUID drmScheme = null;
    /**
     * The Builder has no with-method for this array. It differs from the empty default only when
     * newBuilder(current) copies it from an existing instance.
     */
    private String[] drmKeyRequestProperties = new String[0];
    private String licenseUrl;
    private String title;
    private String largeImageUrl;
    private long timestamp;
    /**
     * Holds whole seconds. getDurationMillis multiplies it by 1000, and getDurationSeconds divides
     * the result back down.
     */
    private long duration;
    private String contentImageUrl;
    private String boxartImageUrl;
    private String detailsImageUrl;
    private String description;
    private String shortDescription;
    private String videoType;
    /**
     * Kept apart from duration with no unit conversion. The two values are set and read
     * independently.
     */
    private int videoDuration;
    private int pubYear;
    private String directorName;
    private boolean isRegRequired;
    private boolean isPremiumRequired;
    private boolean isDRM;
    private String language;
    private String rating;
    private int episodeNumber;
    private int seasonNumber;
    private String seasonName;
    private String parentTitle;
    /**
     * May be null when withSubtitles was never called or was given null. getSubtitles and
     * hasVttCaptions both handle the null case.
     */
    private List<Sample.SubtitleInfo> vttList;
    /**
     * Boxed, so it stays null unless withIsInWatchlist is called. fromBundle never calls it, so
     * instances from a bundle have null here.
     */
    private Boolean isInWatchlist;
    private String franchiseName;

    /**
     * Fields are assigned by reference, so the subtitle list and the key request array are shared
     * with the builder. Calling withSubtitles on the same builder later swaps the builder's
     * reference and leaves instances already built unchanged.
     */
    protected VideoPlaybackInformation(Builder builder) {
        // Uri.parse needs a non-null stream URL, so withStreamUrl must run before
        // build(). A DrmInfo goes to the superclass only when a DRM scheme is set. With a null
        // scheme, the license URL and key request properties are still kept in the fields below,
        // but the superclass gets no DRM info.
        super(builder.title, Uri.parse(builder.streamUrl), "", false,
                builder.drmScheme != null ? new Sample.DrmInfo(builder.drmScheme,
                        builder.licenseUrl, builder.drmKeyRequestProperties, false) : null,
                null, "", null);
        id = builder.id;
        id2 = builder.id2;
        bcovId = builder.bcovId;
        bcovReferenceId = builder.bcovReferenceId;
        bcovResponse = builder.bcovResponse;
        seriesId = builder.seriesId;
        streamUrl = builder.streamUrl;
        drmScheme = builder.drmScheme;
        drmKeyRequestProperties = builder.drmKeyRequestProperties;
        licenseUrl = builder.licenseUrl;
        title = builder.title;
        largeImageUrl = builder.largeImageUrl;
        timestamp = builder.timestamp;
        duration = builder.duration;
        contentImageUrl = builder.contentImageUrl;
        boxartImageUrl = builder.boxartImageUrl;
        detailsImageUrl = builder.detailsImageUrl;
        description = builder.description;
        shortDescription = builder.shortDescription;
        videoType = builder.videoType;
        isRegRequired = builder.isRegRequired;
        isPremiumRequired = builder.isPremiumRequired;
        isDRM = builder.isDRM;
        videoDuration = builder.videoDuration;
        pubYear = builder.pubYear;
        directorName = builder.directorName;
        language = builder.language;
        rating = builder.rating;
        episodeNumber = builder.episodeNumber;
        seasonNumber = builder.seasonNumber;
        seasonName = builder.seasonName;
        parentTitle = builder.parentTitle;
        vttList = builder.vttList;
        isInWatchlist = builder.isInWatchlist;
        franchiseName = builder.franchiseName;
    }

    @Nullable
    public static VideoPlaybackInformation fromBundle(Bundle bundle) {
        // A null bundle gives null. Keys missing from the bundle come back as 0, false or null.
        // Subtitles, the bcov fields, the watchlist flag and the DRM key request properties are
        // not read, so they keep the builder defaults. withLicenseUrl also sets the DRM scheme to
        // C.WIDEVINE_UUID.
        return bundle == null
               ? null
               : VideoPlaybackInformation.newBuilder()
                                         .withBoxartImageUrl(bundle.getString(KEY_BOXART_IMAGE_URL))
                                         .withContentImageUrl(bundle.getString(KEY_CONTENT_IMAGE_URL))
                                         .withDescription(bundle.getString(KEY_DESCRIPTION))
                                         .withShortDescription(bundle.getString(KEY_SHORT_DESCRIPTION))
                                         .withDuration(bundle.getLong(KEY_DURATION))
                                         .withVideoDuration(bundle.getInt(KEY_VIDEO_DURATION))
                                         .withId(bundle.getInt(KEY_ID), bundle.getString(KEY_ID2))
                                         .withSeriesId(bundle.getString(KEY_SERIES_ID))
                                         .withIsDRM(bundle.getBoolean(KEY_IS_DRM))
                                         .withIsPremiumRequired(bundle.getBoolean(KEY_IS_PREMIUM_REQUIRED))
                                         .withIsRegRequired(bundle.getBoolean(KEY_IS_REG_REQUIRED))
                                         .withLargeImageUrl(bundle.getString(KEY_LARGE_IMAGE_URL))
                                         .withDetailsImageUrl(bundle.getString(KEY_DETAILS_IMAGE_URL))
                                         .withStreamUrl(bundle.getString(KEY_STREAM_URL))
                                         .withLicenseUrl(bundle.getString(KEY_LICENSE_URL))
                                         .withTimestamp(bundle.getLong(KEY_TIMESTAMP))
                                         .withTitle(bundle.getString(KEY_TITLE))
                                         .withVideoType(bundle.getString(KEY_VIDEO_TYPE))
                                         .withPubYear(bundle.getInt(KEY_PUB_YEAR))
                                         .withDirectorName(bundle.getString(KEY_DIRECTOR))
                                         .withLanguage(bundle.getString(KEY_LANGUAGE))
                                         .withRating(bundle.getString(KEY_RATING))
                                         .withParentTitle(bundle.getString(KEY_PARENT_TITLE))
                                         .withFranchiseName(bundle.getString(KEY_FRANCHISE_NAME))
                                         .withSeasonNumber(bundle.getInt(KEY_SEASON_NUMBER))
                                         .withEpisodeNumber(bundle.getInt(KEY_EPISODE_NUMBER))
                                         .withSeasonName(bundle.getString(KEY_SEASON_NAME))
                                         .build();
    }

    /**
     * The Builder constructor is protected, so this is the public way to start an empty builder.
     * It starts with zeros, false, nulls, no DRM scheme and an empty key request array.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoPlaybackInformation info = (VideoPlaybackInformation) o;
        // Only the integer id is compared. Two instances with id 0 are equal even if their id2,
        // titles or stream URLs differ.
        return id == info.id;
    }

    /**
     * Goes through milliseconds and back, e.g. duration 90 gives 90000 ms and then 90 s. Integer
     * division would drop any remainder, but none arises here because the milliseconds are an
     * exact multiple of 1000.
     */
    public long getDurationSeconds() {
        return getDurationMillis() / 1000L;
    }

    /**
     * A positive id wins and is returned as decimal text, e.g. id 42 gives "42". With id 0 or a
     * negative id, id2 is returned as stored, and it may be null or empty.
     */
    public String getIdElseId2() {
        return getId() > 0 ? String.valueOf(getId()) : getId2();
    }

    /**
     * The null case yields a fresh empty list each time. Otherwise the stored list itself is
     * returned, so changes a caller makes to it are seen by this instance and by any instance
     * sharing the same list.
     */
    public List<Sample.SubtitleInfo> getSubtitles() {
        if (vttList == null) {
            return new ArrayList<>();
        }

        return vttList;
    }

    /**
     * Returns the opposite of getSubtitles().isEmpty(), without creating a list when vttList is
     * null.
     */
    public boolean hasVttCaptions() {
        return vttList != null && vttList.size() > 0;
    }

    /**
     * Writes exactly the fields that fromBundle reads back. The bcov values, subtitle list,
     * watchlist flag, DRM scheme and key request properties are left out. Because fromBundle sets
     * the license URL through withLicenseUrl, a bundle written here reads back with the Widevine
     * scheme even if this instance had no scheme. In that case the superclass then receives a
     * DrmInfo whose license URL may be null.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        bundle.putString(KEY_ID2, id2);
        bundle.putString(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_STREAM_URL, streamUrl);
        bundle.putString(KEY_LICENSE_URL, licenseUrl);
        bundle.putString(KEY_TITLE, title);
        bundle.putLong(KEY_TIMESTAMP, timestamp);
        bundle.putLong(KEY_DURATION, duration);
        bundle.putInt(KEY_VIDEO_DURATION, videoDuration);
        bundle.putString(KEY_LARGE_IMAGE_URL, largeImageUrl);
        bundle.putString(KEY_CONTENT_IMAGE_URL, contentImageUrl);
        bundle.putString(KEY_BOXART_IMAGE_URL, boxartImageUrl);
        bundle.putString(KEY_DETAILS_IMAGE_URL, detailsImageUrl);
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putString(KEY_SHORT_DESCRIPTION, shortDescription);
        bundle.putString(KEY_VIDEO_TYPE, videoType);
        bundle.putBoolean(KEY_IS_REG_REQUIRED, isRegRequired);
        bundle.putBoolean(KEY_IS_PREMIUM_REQUIRED, isPremiumRequired);
        bundle.putBoolean(KEY_IS_DRM, isDRM);
        bundle.putInt(KEY_PUB_YEAR, pubYear);
        bundle.putString(KEY_DIRECTOR, directorName);
        bundle.putString(KEY_LANGUAGE, language);
        bundle.putString(KEY_RATING, rating);
        bundle.putString(KEY_PARENT_TITLE, parentTitle);
        bundle.putString(KEY_FRANCHISE_NAME, franchiseName);
        bundle.putInt(KEY_EPISODE_NUMBER, episodeNumber);
        bundle.putInt(KEY_SEASON_NUMBER, seasonNumber);
        bundle.putString(KEY_SEASON_NAME, seasonName);

        return bundle;
    }

    @Override
    public String toString() {
        // drmKeyRequestProperties goes through Arrays.toString because concatenating an array
        // directly would print only its type and identity, not its contents.
        return "VideoPlaybackInformation{" +
           "id=" + id +
           ", id2='" + id2 + '\'' +
           ", bcovId='" + bcovId + '\'' +
           ", bcovReferenceId='" + bcovReferenceId + '\'' +
           ", bcovResponse='" + bcovResponse + '\'' +
           ", seriesId='" + seriesId + '\'' +
           ", streamUrl='" + streamUrl + '\'' +
           ", drmScheme=" + drmScheme +
           ", drmKeyRequestProperties=" + Arrays.toString(drmKeyRequestProperties) +
           ", licenseUrl='" + licenseUrl + '\'' +
           ", title='" + title + '\'' +
           ", largeImageUrl='" + largeImageUrl + '\'' +
           ", timestamp=" + timestamp +
           ", duration=" + duration +
           ", contentImageUrl='" + contentImageUrl + '\'' +
           ", boxartImageUrl='" + boxartImageUrl + '\'' +
           ", detailsImageUrl='" + detailsImageUrl + '\'' +
           ", description='" + description + '\'' +
           ", shortDescription='" + shortDescription + '\'' +
           ", videoType='" + videoType + '\'' +
           ", videoDuration=" + videoDuration +
           ", pubYear=" + pubYear +
           ", directorName='" + directorName + '\'' +
           ", isRegRequired=" + isRegRequired +
           ", isPremiumRequired=" + isPremiumRequired +
           ", isDRM=" + isDRM +
           ", language='" + language + '\'' +
           ", rating='" + rating + '\'' +
           ", episodeNumber=" + episodeNumber +
           ", seasonNumber=" + seasonNumber +
           ", seasonName='" + seasonName + '\'' +
           ", parentTitle='" + parentTitle + '\'' +
           ", vttList=" + vttList +
           ", isInWatchlist=" + isInWatchlist +
           ", franchiseName='" + franchiseName + '\'' +
           '}';
    }

    /**
     * The builder passed in may already hold values; fields set below overwrite them, and all
     * other fields keep what the caller put there. Every extra key is a base name followed by
     * extrasKeySuffix, e.g. the base "id" and suffix "_1" give "id_1".
     */
    protected static VideoPlaybackInformation createFromIntent(Uri intentData, Intent intent, String extrasKeySuffix,
                                                               Builder builder) {
        // The extras are used without a null check, so the intent must carry an extras Bundle.
        Bundle extras = intent.getExtras();
        // Uri to String here, then back to Uri in the constructor through Uri.parse.
        builder.withStreamUrl(intentData.toString());
        // The integer id is forced to 0, so this instance is identified by the id2 string from the
        // extras.
        builder.withId(0, extras.getString(ID_EXTRA + extrasKeySuffix, ""));
        builder.withBcov(extras.getString(BCOV_ID_EXTRA + extrasKeySuffix, ""),
           extras.getString(BCOV_REFERENCE_ID + extrasKeySuffix, ""),
           extras.getString(BCOV_RESPONSE + extrasKeySuffix, ""));
        builder.withTitle(extras.getString(NAME_EXTRA + extrasKeySuffix, ""));
        // Unlike the neighbouring reads, this one has no default, so a missing extra leaves the
        // video type null.
        builder.withVideoType(extras.getString(KEY_VIDEO_TYPE + extrasKeySuffix));

        // Drm
        builder.withDrm(PlayerUtils.drmSchemeToUUID(extras.getString("drm_scheme" + extrasKeySuffix, "")),
           extras.getString("drm_license_url" + extrasKeySuffix, ""));

        // VTTs
        builder.withSubtitles(Sample.SubtitleInfoList.createFromIntent(intent, extrasKeySuffix));

        // Watchlist designation
        builder.withIsInWatchlist(extras.getBoolean("is_in_watchlist" + extrasKeySuffix, false));

        // Structural information
        builder.withFranchiseName(extras.getString(KEY_FRANCHISE_NAME + extrasKeySuffix, ""));

        // Season and episode numbers arrive as doubles
        builder.withSeasonNumber((int) Math.round((extras.getDouble(KEY_SEASON_NUMBER + extrasKeySuffix, 0))));
        // Math.round returns the nearest long, with halves going up, and the cast narrows it to
        // int. For example 2.5 gives 3, 2.4 gives 2, and a missing key gives 0.0 and so 0.
        builder.withEpisodeNumber((int) Math.round((extras.getDouble(KEY_EPISODE_NUMBER + extrasKeySuffix, 0))));
        // A missing extra gives an empty string here, while fromBundle gives null for the same
        // field.
        builder.withSeasonName(extras.getString(KEY_SEASON_NAME + extrasKeySuffix, ""));

        // Each field this method does not set keeps the value the passed builder held, e.g. a
        // description set before the call.
        return builder.build();
    }

    /**
     * Starts from a fresh builder, so every field not read from the intent keeps its builder
     * default.
     */
    public static VideoPlaybackInformation createFromIntent(Uri intentData, Intent intent, String mExtrasKeySuffix) {
        return createFromIntent(intentData, intent, mExtrasKeySuffix, new Builder());
    }

    /**
     * Copies every field, including the ones toBundle leaves out, so building from this keeps bcov
     * values, subtitles, watchlist flag and DRM settings. The list and array are shared by
     * reference with current. Building again re-runs the constructor, which derives the superclass
     * DRM info anew from the copied scheme.
     */
    public static Builder newBuilder(VideoPlaybackInformation current) {
        Builder builder = new Builder();
        builder.id = current.id;
        builder.id2 = current.id2;
        builder.bcovId = current.bcovId;
        builder.bcovReferenceId = current.bcovReferenceId;
        builder.bcovResponse = current.bcovResponse;
        builder.seriesId = current.seriesId;
        builder.streamUrl = current.streamUrl;
        builder.drmScheme = current.drmScheme;
        builder.drmKeyRequestProperties = current.drmKeyRequestProperties;
        builder.licenseUrl = current.licenseUrl;
        builder.title = current.title;
        builder.largeImageUrl = current.largeImageUrl;
        builder.timestamp = current.timestamp;
        builder.duration = current.duration;
        builder.contentImageUrl = current.contentImageUrl;
        builder.boxartImageUrl = current.boxartImageUrl;
        builder.detailsImageUrl = current.detailsImageUrl;
        builder.description = current.description;
        builder.shortDescription = current.shortDescription;
        builder.videoType = current.videoType;
        builder.isRegRequired = current.isRegRequired;
        builder.isPremiumRequired = current.isPremiumRequired;
        builder.isDRM = current.isDRM;
        builder.videoDuration = current.videoDuration;
        builder.pubYear = current.pubYear;
        builder.directorName = current.directorName;
        builder.language = current.language;
        builder.rating = current.rating;
        builder.episodeNumber = current.episodeNumber;
        builder.seasonNumber = current.seasonNumber;
        builder.seasonName = current.seasonName;
        builder.parentTitle = current.parentTitle;
        builder.vttList = current.vttList;
        builder.isInWatchlist = current.isInWatchlist;
        builder.franchiseName = current.franchiseName;

        return builder;
    }

    public String getBcovId() {
        return bcovId;
    }

    public String getBcovReferenceId() {
        return bcovReferenceId;
    }

    public String getBcovResponse() {
        return bcovResponse;
    }

    public String getBoxartImageUrl() {
        return boxartImageUrl;
    }

    public String getContentImageUrl() {
        return contentImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailsImageUrl() {
        return detailsImageUrl;
    }

    public String getDirectorName() {
        return directorName;
    }

    /**
     * Multiplies seconds by 1000, e.g. 90 gives 90000. A duration above Long.MAX_VALUE / 1000
     * would wrap to a wrong value.
     */
    public long getDurationMillis() {
        return duration * 1000L;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getFranchiseName() {
        return franchiseName;
    }

    /**
     * Changes the franchise name after construction; later calls to toBundle and toString show the
     * new value. It does not affect equals or hashCode.
     */
    public void setFranchiseName(String franchiseName) {
        this.franchiseName = franchiseName;
    }

    public int getId() {
        return id;
    }

    public String getId2() {
        return id2;
    }

    /**
     * Returns null when the flag was never set. Unboxing the result to a boolean without a null
     * check would then throw.
     */
    public Boolean getIsInWatchlist() {
        return isInWatchlist;
    }

    public String getLanguage() {
        return language;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    /**
     * May be non-null even when no DRM scheme is set, because withDrm accepts a null scheme with a
     * URL.
     */
    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public int getPubYear() {
        return pubYear;
    }

    public String getRating() {
        return rating;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoType() {
        return videoType;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since instances that compare equal share the same id and
        // therefore the same hash.
        return id;
    }

    /**
     * Set only through withIsDRM. It is not derived from drmScheme or licenseUrl, so it can
     * disagree with whether the superclass received DrmInfo.
     */
    public boolean isDRM() {
        return isDRM;
    }

    public boolean isPremiumRequired() {
        return isPremiumRequired;
    }

    public boolean isRegRequired() {
        return isRegRequired;
    }

    /**
     * The fields mirror those of the outer class. Each with-method returns this for chaining, and
     * a later call for the same field overwrites an earlier one.
     */
    public static class Builder {

        private String bcovId;
        private String bcovReferenceId;
        private String bcovResponse;
        private String boxartImageUrl;
        private String contentImageUrl;
        private String description;
        private String detailsImageUrl;
        private String directorName;
        private long duration;
        private int episodeNumber;
        private String franchiseName;
        private int id;
        private String id2;
        private boolean isDRM;
        private boolean isPremiumRequired;
        private boolean isRegRequired;
        private String language;
        private String largeImageUrl;
        private String licenseUrl;
        private String parentTitle;
        private int pubYear;
        private String rating;
        private String seasonName;
        private int seasonNumber;
        private String seriesId;
        private String shortDescription;
        private String streamUrl;
        private long timestamp;
        private String title;
        private int videoDuration;
        private String videoType;
        private List<Sample.SubtitleInfo> vttList;
        private Boolean isInWatchlist;
        private UUID drmScheme = null;
        private String[] drmKeyRequestProperties = new String[0];

        protected Builder() {
        }

        /**
         * Each call makes a new instance, so one builder can produce several. Instances built from
         * the same builder share its list and array references.
         */
        public VideoPlaybackInformation build() {
            return new VideoPlaybackInformation(this);
        }

        /**
         * Note that fromBundle calls this, so every instance made from a bundle ends up with the
         * Widevine scheme.
         */
        public Builder withLicenseUrl(String licenseUrl) {
            // This replaces any scheme set earlier through withDrm with C.WIDEVINE_UUID. Call withDrm
            // instead to keep a different scheme. The license URL is stored even when it is null.
            return withDrm(C.WIDEVINE_UUID, licenseUrl);
        }

        /**
         * The three values are set together. createFromIntent passes empty strings for any missing
         * extras, while a plain builder leaves them null.
         */
        public Builder withBcov(String bcovId, String bcovReferenceId, String bcovResponse) {
            this.bcovId = bcovId;
            this.bcovReferenceId = bcovReferenceId;
            this.bcovResponse = bcovResponse;
            return this;
        }

        public Builder withBoxartImageUrl(String url) {
            this.boxartImageUrl = url;
            return this;
        }

        public Builder withContentImageUrl(String url) {
            this.contentImageUrl = url;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withDetailsImageUrl(String url) {
            this.detailsImageUrl = url;
            return this;
        }

        public Builder withDirectorName(String directorName) {
            this.directorName = directorName;
            return this;
        }

        /**
         * A null scheme is accepted and keeps the license URL. The constructor then gives the
         * superclass no DrmInfo.
         */
        public Builder withDrm(UUID scheme, String licenseUrl) {
            this.drmScheme = scheme;
            this.licenseUrl = licenseUrl;
            return this;
        }

        /**
         * The value is taken as seconds, e.g. 120 here makes getDurationMillis return 120000.
         */
        public Builder withDuration(long durationSeconds) {
            this.duration = durationSeconds;
            return this;
        }

        public Builder withEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        public Builder withFranchiseName(String franchiseName) {
            this.franchiseName = franchiseName;
            return this;
        }

        /**
         * Both identifiers are set together. Passing 0 as id makes getIdElseId2 return id2.
         */
        public Builder withId(int id, String id2) {
            this.id = id;
            this.id2 = id2;
            return this;
        }

        public Builder withIsDRM(boolean isDRM) {
            this.isDRM = isDRM;
            return this;
        }

        /**
         * Accepts null, which leaves getIsInWatchlist returning null.
         */
        public Builder withIsInWatchlist(Boolean isInWatchlist) {
            this.isInWatchlist = isInWatchlist;
            return this;
        }

        public Builder withIsPremiumRequired(boolean isPremiumRequired) {
            this.isPremiumRequired = isPremiumRequired;
            return this;
        }

        public Builder withIsRegRequired(boolean isRegRequired) {
            this.isRegRequired = isRegRequired;
            return this;
        }

        public Builder withLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder withLargeImageUrl(String url) {
            this.largeImageUrl = url;
            return this;
        }

        public Builder withParentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        public Builder withPubYear(int pubYear) {
            this.pubYear = pubYear;
            return this;
        }

        public Builder withRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder withSeasonName(String seasonName) {
            this.seasonName = seasonName;
            return this;
        }

        public Builder withSeasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public Builder withSeriesId(String seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        public Builder withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        /**
         * Must be given a non-null value before build, because the constructor parses it into the
         * superclass URI.
         */
        public Builder withStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        /**
         * Stores the reference without copying, and null is allowed. getSubtitles turns null into
         * an empty list.
         */
        public Builder withSubtitles(List<Sample.SubtitleInfo> list) {
            this.vttList = list;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets videoDuration, which is kept apart from the seconds value set by withDuration and
         * is never converted.
         */
        public Builder withVideoDuration(int duration) {
            this.videoDuration = duration;
            return this;
        }

        public Builder withVideoType(String type) {
            this.videoType = type;
            return this;
        }
    }
}
