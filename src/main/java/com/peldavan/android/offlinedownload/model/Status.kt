/*
 * Models download states as a sealed class of singleton objects plus two classes that carry
 * progress, each tagged with an integer code. fromStatus turns a Brightcove DownloadStatus into
 * one of these states by matching its code. A null status or an unmatched code falls back to
 * Unknown.
 */
package com.peldavan.android.offlinedownload.model

import com.brightcove.player.network.DownloadStatus

sealed class Status(val code: Int) {

    //Downloadable Status
    object Deleted : Status(100)
    object Canceled : Status(101)
    object Cancelling : Status(-2)
    object Deleting : Status(-3)
    object DownloadExpired : Status(102)
    object LicenceExpired : Status(103)
    object ExpiringSoon : Status(104)
    object LeavingSoon : Status(105)
    object DownloadStarted : Status(106)
    object Downloadable : Status(107)
    object Unknown : Status(108)
    object NotQueued : Status(0)

    // Not Downloadable Status
    object VideoNotFound : Status(200)
    object LicenceDownloadFailed : Status(201)
    object NonDownloadable : Status(202)

    companion object {
        // Maps Brightcove download status codes; anything else is Unknown
        fun fromStatus(status: DownloadStatus?): Status {
            if (status == null) {
                return Unknown
            }
            when (status.code) {
                DownloadStatus.STATUS_FAILED -> return Failed
                DownloadStatus.STATUS_COMPLETE -> return Complete
                // toInt drops any fraction, so a progress of 42.9 becomes 42.
                DownloadStatus.STATUS_DOWNLOADING -> return Downloading(status.progress.toInt())
                DownloadStatus.STATUS_PAUSED -> return Paused(status.progress.toInt())
                DownloadStatus.STATUS_PENDING -> return Pending
                -1 -> return Queueing
                4 -> return Retry
                DownloadStatus.STATUS_NOT_QUEUED -> return NotQueued
                -2 -> return Cancelling
                -3 -> return Deleting
            }

            return Unknown
        }
    }

    // States reported while a download is in progress
    object Retry : Status(4)
    object Failed : Status(16)
    object Complete : Status(8)
    object Queueing : Status(-1)
    object Pending : Status(1)
    /**
     * These are classes, not objects, so each call makes a new instance; compare them by type or
     * code, not by identity.
     */
    class Downloading(val progress: Int = 0) : Status(2)
    class Paused(val progress: Int = 0) : Status(-4)
}
