/*
 * Extends VideoPlaybackInformation with a start position, a from-downloads flag, a trailer flag
 * and a download id. Values are set through the Builder's chainable with- methods, copied into the
 * object by build(), and written out by toBundle() after the base fields. createFromIntent reads
 * the same values from an Intent's extras, adding a suffix to each key, into a Builder. It then
 * passes that Builder to the base class factory and casts the result back to this class.
 */
package com.peldavan.data

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation
import kotlin.math.roundToLong

class BrightcovePlaybackInformation : VideoPlaybackInformation {

    var startPosition: Long = 0
    var isFromDownloads: Boolean = false
    var isTrailer: Boolean = false
    var bcovDownloadId: String? = null

    /**
     * Private, so the only way in is Builder.build(), and every instance takes its four fields
     * from a builder.
     */
    private constructor(builder: Builder) : super(builder) {
        startPosition = builder.startPosition
        isFromDownloads = builder.isFromDownloads
        isTrailer = builder.isTrailer
        bcovDownloadId = builder.bcovDownloadsId
    }

    override fun toBundle(): Bundle {
        // Starts from the base bundle so the base fields are kept; the extra values go on top, and
        // a null download id is stored as a null string.
        val bundle = super.toBundle()

        bundle.putLong(KEY_START_POSITION, startPosition)
        bundle.putBoolean(KEY_IS_DOWNLOADS, isFromDownloads)
        bundle.putBoolean(KEY_IS_TRAILER, isTrailer)
        bundle.putString(KEY_BCOV_DOWNLOAD_ID, bcovDownloadId)

        return bundle
    }

    class Builder : VideoPlaybackInformation.Builder() {

        /**
         * Internal rather than private so the outer class constructor can read them.
         */
        internal var startPosition: Long = 0
        internal var isFromDownloads: Boolean = false
        internal var isTrailer: Boolean = false
        internal var bcovDownloadsId: String? = null

        fun withStartPosition(startPosition: Long): Builder {
            this.startPosition = startPosition
            return this
        }

        fun withIsFromDownloads(isFromDownloads: Boolean): Builder {
            this.isFromDownloads = isFromDownloads
            return this
        }

        fun withIsTrailer(isTrailer: Boolean): Builder {
            this.isTrailer = isTrailer
            return this
        }

        fun withBcovDownloadsId(bcovDownloadsId: String?): Builder {
            this.bcovDownloadsId = bcovDownloadsId
            return this
        }

        override fun build(): BrightcovePlaybackInformation {
            return BrightcovePlaybackInformation(this)
        }
    }

    companion object {

        /**
         * toBundle writes these keys without a suffix, while createFromIntent reads them with one.
         * start_position is read from the intent as a Double but written to the bundle as a Long.
         */
        const val KEY_START_POSITION = "start_position"
        const val KEY_IS_DOWNLOADS = "is_from_downloads"
        const val KEY_IS_TRAILER = "is_trailer"
        const val KEY_BCOV_DOWNLOAD_ID = "bcov_download_id"
        /**
         * Used only by createFromIntent, for the details image URL; toBundle does not write it.
         */
        const val KEY_IMAGE = "image"

        /**
         * Creates a new BrightcovePlaybackInformation from the given Intent's extras. The extrasKeySuffix is
         * appended to every key read from the intent.
         * @param uri the media uri
         * @param intent the intent that contains extra values
         * @param extrasKeySuffix the suffix appended to the extras keys
         * @return the BrightcovePlaybackInformation for creating a new player
         */
        fun createFromIntent(
            uri: Uri,
            intent: Intent,
            extrasKeySuffix: String
        ): BrightcovePlaybackInformation {
            val builder = Builder()
            // A missing extra falls back to false, 0.0 or null. The start position is multiplied
            // by 1000 and rounded, so 12.3456 becomes 12346.
            builder
                .withIsFromDownloads(intent.getBooleanExtra(KEY_IS_DOWNLOADS + extrasKeySuffix, false))
                .withIsTrailer(intent.getBooleanExtra(KEY_IS_TRAILER + extrasKeySuffix, false))
                .withStartPosition((intent.getDoubleExtra(KEY_START_POSITION + extrasKeySuffix, 0.0) * 1000).roundToLong())
                .withBcovDownloadsId(intent.getStringExtra(KEY_BCOV_DOWNLOAD_ID + extrasKeySuffix))
                .withDetailsImageUrl(intent.getStringExtra(KEY_IMAGE + extrasKeySuffix))
            // The same uri, intent and suffix go to the base factory together with the filled
            // builder.
            return VideoPlaybackInformation.createFromIntent(uri, intent, extrasKeySuffix, builder) as BrightcovePlaybackInformation
        }
    }

}
