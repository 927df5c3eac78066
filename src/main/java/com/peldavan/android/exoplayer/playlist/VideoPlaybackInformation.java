/*
 * Carries the metadata and playback settings of one video, and passes its title, parsed stream URL
 * and any DRM details up to Sample.UriSample on construction. Every object is made from a Builder,
 * which is filled from intent extras in createFromIntent, from a Bundle in fromBundle, or from an
 * existing object in newBuilder(source). toBundle writes a subset of fields under the KEY_
 * constants that fromBundle reads back, so a round trip keeps only that subset. Apart from
 * setFranchiseName, fields are set once in the constructor, and equality and hashing depend on the
 * numeric id alone.
 */
package com.peldavan.android.exoplayer.playlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peldavan.android.exoplayer.PlayerUtils;

import com.google.android.exoplayer2.C;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoPlaybackInformation extends Sample.UriSample {

	/**
	 * The *_EXTRA names are base keys for intent extras; createFromIntent appends a caller-given
	 * suffix to each, so "name" with suffix "_2" is read as "name_2".
	 */
	public static final String ID_EXTRA = "id";
	public static final String BCOV_ID_EXTRA = "bcov_id";
	public static final String BCOV_REFERENCE_ID = "bcov_reference_id";
	public static final String BCOV_RESPONSE = "bcov_response";
	public static final String SUBTITLES_EXTRA = "subtitles";
	public static final String NAME_EXTRA = "name";

	/**
	 * KEY_ constants name the entries that toBundle writes and fromBundle reads; both methods must
	 * use the same constant for a field or its value is lost on the round trip. KEY_VIDEO_TYPE,
	 * KEY_FRANCHISE_NAME, KEY_SEASON_NUMBER and KEY_EPISODE_NUMBER also serve, with a suffix, as
	 * intent-extra keys in createFromIntent.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_ID2 = "id2";
	private static final String KEY_SERIES_ID = "series_id";
	private static final String KEY_STREAM_URL = "stream_url";
	private static final String KEY_LICENSE_URL = "license_url";
	private static final String KEY_TITLE = "title";
	private static final String KEY_TIMESTAMP = "timestamp";
	private static final String KEY_DURATION = "duration";
	private static final String KEY_VIDEO_DURATION = "video_duration";
	private static final String KEY_SHORT_DESCRIPTION = "short_description";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_DETAILS_IMAGE_URL = "image";
	private static final String KEY_LARGE_IMAGE_URL = "large_image_url";
	private static final String KEY_CONTENT_IMAGE_URL = "content_image_url";
	private static final String KEY_BOXART_IMAGE_URL = "boxart_image_url";
	private static final String KEY_IS_REG_REQUIRED = "is_reg_required";
	private static final String KEY_IS_PREMIUM_REQUIRED = "is_premium_required";
	private static final String KEY_IS_DRM = "is_drm";
	private static final String KEY_VIDEO_TYPE = "type";
	private static final String KEY_PUB_YEAR = "pub_year";
	private static final String KEY_DIRECTOR = "director";
	private static final String KEY_LANGUAGE = "language";
	private static final String KEY_RATING = "rating";
	private static final String KEY_PARENT_TITLE = "parent_title";
	private static final String KEY_FRANCHISE_NAME = "franchise_name";
	private static final String KEY_SEASON_NUMBER = "season";
	private static final String KEY_EPISODE_NUMBER = "episode";

	/**
	 * Numeric identity used by equals and hashCode; getIdElseId2 falls back to the string id2 when
	 * this is 0 or negative, which is the case for every object from createFromIntent.
	 */
	private int id;
	private String id2;
	private String bcovId;
	private String bcovReferenceId;
	private String bcovResponse;
	private String seriesId;

	private String streamUrl;
	private UUID drmScheme = null;
	/**
	 * No Builder method sets this, so it stays an empty array unless carried over by
	 * newBuilder(source).
	 */
	private String[] drmKeyRequestProperties = new String[0];
	private String licenseUrl;

	private String title;
	private String largeImageUrl;

	private long timestamp;
	/**
	 * Treated as seconds by getDurationMillis, which multiplies it by 1000.
	 */
	private long duration;
	private String shortDescription;
	private String contentImageUrl;
	private String boxartImageUrl;
	private String detailsImageUrl;
	private String description;

	private String videoType;
	private boolean isRegRequired;
	private boolean isPremiumRequired;
	private boolean isDRM;
	private int videoDuration;
	private int pubYear;
	private String directorName;
	private String language;
	private String rating;
	private String parentTitle;
	private String franchiseName;
	private int episodeNumber;
	private int seasonNumber;

	/**
	 * May be null; getSubtitles and hasVttCaptions both treat null as no subtitles.
	 */
	private List<Sample.SubtitleInfo> vttList;
	/**
	 * Boxed so that null can mean not given: it stays null unless withIsInWatchlist is called, as
	 * createFromIntent does with a default of false.
	 */
	private Boolean isInWatchlist;

	protected VideoPlaybackInformation(Builder builder) {
		// Uri.parse is handed builder.streamUrl directly, so the stream URL must be set before
		// build. DRM info is built only when a scheme is present; withLicenseUrl always sets one,
		// so anything built through it, including every fromBundle result, gets Widevine DRM info
		// even when the license URL is null.
		super(builder.title, Uri.parse(builder.streamUrl), "", false, builder.drmScheme != null
				? new Sample.DrmInfo(builder.drmScheme, builder.licenseUrl, builder.drmKeyRequestProperties, false) : null,
				null, "", null);

		id = builder.id;
		id2 = builder.id2;
		bcovId = builder.bcovId;
		bcovReferenceId = builder.bcovReferenceId;
		bcovResponse = builder.bcovResponse;
		seriesId = builder.seriesId;

		streamUrl = builder.streamUrl;
		drmScheme = builder.drmScheme;
		// Assigned by reference, so the array is shared with the builder and with any builder
		// later made by newBuilder(this).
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
		parentTitle = builder.parentTitle;

		// Stored as given, not copied; later changes to the caller's list show through
		// getSubtitles.
		vttList = builder.vttList;
		isInWatchlist = builder.isInWatchlist;
		franchiseName = builder.franchiseName;
	}

	/**
	 * Public entry that supplies a plain Builder; the protected overload lets a subclass pass its
	 * own builder.
	 */
	public static VideoPlaybackInformation createFromIntent(Uri uri, Intent intent, String extrasKeySuffix) {
		return createFromIntent(uri, intent, extrasKeySuffix, new Builder());
	}

	@Nullable
	public static VideoPlaybackInformation fromBundle(Bundle bundle) {
		if (bundle == null) {
			return null;
		}

		// Missing keys read back as Bundle defaults: null strings, 0 for numbers and false for
		// flags. Bcov values, subtitles, the watchlist flag and key-request properties are not in
		// the bundle, so after a toBundle/fromBundle round trip they are at builder defaults, and
		// withLicenseUrl sets the Widevine scheme whatever scheme the source had.
		return VideoPlaybackInformation.newBuilder()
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
				.build();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		// Only id is compared, so objects with different titles or id2 values but the same id are
		// equal; all objects from createFromIntent have id 0 and so compare equal to each other.
		return id == ((VideoPlaybackInformation) obj).id;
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

	public long getDurationMillis() {
		// Worked: a stored duration of 90 gives 90000. A very large stored value overflows the
		// long multiply.
		return this.duration * 1000;
	}

	public long getDurationSeconds() {
		// Goes through milliseconds and back, so it returns the stored value, e.g. 90 to 90000 to
		// 90, as long as the multiply does not overflow.
		return this.getDurationMillis() / 1000;
	}

	public int getEpisodeNumber() {
		return episodeNumber;
	}

	public String getFranchiseName() {
		return franchiseName;
	}

	public int getId() {
		return id;
	}

	public String getId2() {
		return id2;
	}

	public String getIdElseId2() {
		// Example: id 42 gives "42"; id 0 with id2 "abc" gives "abc". Returns null or "" when id
		// is not positive and id2 was never set or was read as "".
		return this.getId() > 0 ? String.valueOf(this.getId()) : this.getId2();
	}

	public Boolean getIsInWatchlist() {
		return isInWatchlist;
	}

	public String getLanguage() {
		return language;
	}

	public String getLargeImageUrl() {
		return largeImageUrl;
	}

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

	public List<Sample.SubtitleInfo> getSubtitles() {
		// With no stored list a fresh empty list is returned on each call, so items added to it
		// are not kept; otherwise the stored list itself is returned and changes to it persist in
		// this object.
		return this.vttList == null ? new ArrayList<Sample.SubtitleInfo>() : this.vttList;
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

	public boolean hasVttCaptions() {
		return this.vttList != null && this.vttList.size() > 0;
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares only id.
		return id;
	}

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
	 * The only setter; franchise name takes no part in equals or hashCode, so changing it does not
	 * move the object within hash-based collections.
	 */
	public void setFranchiseName(String franchiseName) {
		this.franchiseName = franchiseName;
	}

	public Bundle toBundle() {
		// Writes only the fields below; bcov values, DRM scheme, key-request properties, subtitles
		// and the watchlist flag are left out.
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

		return bundle;
	}

	@Override
	public String toString() {
		// Omits bcov values, parent title, franchise name, season, episode, subtitles and the
		// watchlist flag.
		return "VideoPlaybackInformation{" +
				"id=" + id +
				", id2=" + id2 +
				", seriesId=" + seriesId +
				", streamUrl='" + streamUrl + '\'' +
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
				", videoType=" + videoType +
				", videoDuration=" + videoDuration +
				", pubYear=" + pubYear +
				", directorName='" + directorName + '\'' +
				", isRegRequired=" + isRegRequired +
				", isPremiumRequired=" + isPremiumRequired +
				", isDRM=" + isDRM +
				", language=" + language +
				", rating=" + rating +
				'}';
	}

	/**
	 * Requires the intent to carry extras: getExtras returns null when it has none, and the calls
	 * below dereference the result. Every key read is a base name followed by extrasKeySuffix.
	 */
	protected static VideoPlaybackInformation createFromIntent(Uri uri, Intent intent, String extrasKeySuffix,
	                                                           Builder builder) {
		Bundle extras = intent.getExtras();
		String suffix = extrasKeySuffix;

		// The stream URL comes from the uri argument, not from the extras.
		builder.withStreamUrl(uri.toString());
		// The "id" extra goes into the string id2 while the numeric id is fixed at 0.
		builder.withId(0, extras.getString(ID_EXTRA + suffix, ""));
		builder.withBcov(extras.getString(BCOV_ID_EXTRA + suffix, ""),
				extras.getString(BCOV_REFERENCE_ID + suffix, ""),
				extras.getString(BCOV_RESPONSE + suffix, ""));
		builder.withTitle(extras.getString(NAME_EXTRA + suffix, ""));
		builder.withVideoType(extras.getString(KEY_VIDEO_TYPE + suffix));

		// The drm_scheme string is converted by PlayerUtils.drmSchemeToUUID; if that gives null,
		// the constructor passes no DRM info to the parent although the license URL is still
		// stored.
		builder.withDrm(PlayerUtils.drmSchemeToUUID(extras.getString("drm_scheme" + suffix, "")),
				extras.getString("drm_license_url" + suffix, ""));

		// Subtitles are read from the same intent with the same suffix.
		builder.withSubtitles(Sample.SubtitleInfoList.createFromIntent(intent, suffix));

		builder.withIsInWatchlist(extras.getBoolean("is_in_watchlist" + suffix, false));

		builder.withFranchiseName(extras.getString(KEY_FRANCHISE_NAME + suffix, ""));
		// Read as a double and rounded to the nearest whole number, e.g. 2.0 gives 2 and 2.5 gives
		// 3; a missing extra gives 0. Bundle.getDouble returns the default when the stored value
		// has another type, so an int extra also yields 0.
		builder.withSeasonNumber((int) Math.round(extras.getDouble(KEY_SEASON_NUMBER + suffix, 0)));
		builder.withEpisodeNumber((int) Math.round(extras.getDouble(KEY_EPISODE_NUMBER + suffix, 0)));

		return builder.build();
	}

	/**
	 * Copies every field, including those toBundle leaves out, so a modified copy keeps bcov
	 * values and subtitles. The subtitle list and key-request array are shared with source, not
	 * copied.
	 */
	public static Builder newBuilder(VideoPlaybackInformation source) {
		Builder builder = new Builder();
		builder.id = source.id;
		builder.id2 = source.id2;
		builder.bcovId = source.bcovId;
		builder.bcovReferenceId = source.bcovReferenceId;
		builder.bcovResponse = source.bcovResponse;
		builder.seriesId = source.seriesId;

		builder.streamUrl = source.streamUrl;
		builder.drmScheme = source.drmScheme;
		builder.drmKeyRequestProperties = source.drmKeyRequestProperties;
		builder.licenseUrl = source.licenseUrl;

		builder.title = source.title;
		builder.largeImageUrl = source.largeImageUrl;

		builder.timestamp = source.timestamp;
		builder.duration = source.duration;
		builder.contentImageUrl = source.contentImageUrl;
		builder.boxartImageUrl = source.boxartImageUrl;
		builder.detailsImageUrl = source.detailsImageUrl;
		builder.description = source.description;
		builder.shortDescription = source.shortDescription;

		builder.videoType = source.videoType;
		builder.isRegRequired = source.isRegRequired;
		builder.isPremiumRequired = source.isPremiumRequired;
		builder.isDRM = source.isDRM;
		builder.videoDuration = source.videoDuration;
		builder.pubYear = source.pubYear;
		builder.directorName = source.directorName;
		builder.language = source.language;
		builder.rating = source.rating;
		builder.episodeNumber = source.episodeNumber;
		builder.seasonNumber = source.seasonNumber;
		builder.parentTitle = source.parentTitle;

		builder.vttList = source.vttList;
		builder.isInWatchlist = source.isInWatchlist;
		builder.franchiseName = source.franchiseName;
		return builder;
	}

	/**
	 * Unchecked mutable holder: each with-method overwrites earlier values and returns this for
	 * chaining. build can be called more than once, and each result shares the list and array
	 * references held here.
	 */
	public static class Builder {
		private int id;
		private String id2;
		private String bcovId;
		private String bcovReferenceId;
		private String bcovResponse;
		private String seriesId;
		private String streamUrl;
		private UUID drmScheme = null;
		private String[] drmKeyRequestProperties = new String[0];
		private String licenseUrl;
		private String title;
		private String largeImageUrl;
		private long timestamp;
		private long duration;
		private String contentImageUrl;
		private String boxartImageUrl;
		private String detailsImageUrl;
		private String description;
		private String shortDescription;
		private String videoType;
		private boolean isRegRequired;
		private boolean isPremiumRequired;
		private boolean isDRM;
		private int videoDuration;
		private int pubYear;
		private String directorName;
		private String language;
		private String rating;
		private String parentTitle;
		private String franchiseName;
		private int episodeNumber;
		private int seasonNumber;
		private List<Sample.SubtitleInfo> vttList;
		private Boolean isInWatchlist;

		/**
		 * Protected, so instances come from newBuilder or from subclasses.
		 */
		protected Builder() {
		}

		public VideoPlaybackInformation build() {
			return new VideoPlaybackInformation(this);
		}

		public Builder withBcov(String bcovId, String referenceId, String bcovResponse) {
			this.bcovId = bcovId;
			this.bcovReferenceId = referenceId;
			this.bcovResponse = bcovResponse;
			return this;
		}

		public Builder withBoxartImageUrl(String boxartImageUrl) {
			this.boxartImageUrl = boxartImageUrl;
			return this;
		}

		public Builder withContentImageUrl(String contentImageUrl) {
			this.contentImageUrl = contentImageUrl;
			return this;
		}

		public Builder withDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder withDetailsImageUrl(String detailsImageUrl) {
			this.detailsImageUrl = detailsImageUrl;
			return this;
		}

		public Builder withDirectorName(String directorName) {
			this.directorName = directorName;
			return this;
		}

		/**
		 * A null scheme makes the constructor skip DRM info for the parent even when a license URL
		 * is set.
		 */
		public Builder withDrm(UUID drmScheme, String licenseUrl) {
			this.drmScheme = drmScheme;
			this.licenseUrl = licenseUrl;
			return this;
		}

		public Builder withDuration(long duration) {
			this.duration = duration;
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
		 * Sets both identifiers together, so a call meant for one also overwrites the other.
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

		public Builder withLargeImageUrl(String largeImageUrl) {
			this.largeImageUrl = largeImageUrl;
			return this;
		}

		/**
		 * Also replaces any DRM scheme set earlier with C.WIDEVINE_UUID. A later withDrm call overrides both
		 * the scheme and the URL.
		 */
		public Builder withLicenseUrl(String licenseUrl) {
			return withDrm(C.WIDEVINE_UUID, licenseUrl);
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

		public Builder withStreamUrl(String streamUrl) {
			this.streamUrl = streamUrl;
			return this;
		}

		public Builder withSubtitles(List<Sample.SubtitleInfo> vttList) {
			this.vttList = vttList;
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

		public Builder withVideoDuration(int videoDuration) {
			this.videoDuration = videoDuration;
			return this;
		}

		public Builder withVideoType(String videoType) {
			this.videoType = videoType;
			return this;
		}
	}
}
