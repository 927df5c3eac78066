/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.network;

/** The state of one offline download, with its progress in percent. */
public class DownloadStatus {
    public static final int STATUS_NOT_QUEUED = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETE = 8;
    public static final int STATUS_FAILED = 16;
    public static final int STATUS_PAUSED = -4;

    private final int code;
    private final long bytesDownloaded;
    private final long maxSize;

    public DownloadStatus(int code, long bytesDownloaded, long maxSize) {
        this.code = code;
        this.bytesDownloaded = bytesDownloaded;
        this.maxSize = maxSize;
    }

    public int getCode() {
        return code;
    }

    public double getProgress() {
        return maxSize > 0 ? bytesDownloaded * 100.0 / maxSize : 0.0;
    }
}
