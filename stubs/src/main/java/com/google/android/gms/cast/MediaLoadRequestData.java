/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast;

public class MediaLoadRequestData {
    private final MediaQueueData queueData;
    private final boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(MediaQueueData queueData, boolean autoplay, long currentTime) {
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }

    public MediaQueueData getQueueData() {
        return queueData;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * This stub's builder has no setter for media info, so a load request here carries only queue
     * data, autoplay and a start time; the Cast framework's builder can also load a single
     * MediaInfo.
     */
    public static class Builder {
        private MediaQueueData queueData;
        private boolean autoplay = true;
        private long currentTime;

        public Builder setQueueData(MediaQueueData queueData) {
            this.queueData = queueData;
            return this;
        }

        public Builder setAutoplay(Boolean autoplay) {
            this.autoplay = autoplay == null || autoplay;
            return this;
        }

        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        public MediaLoadRequestData build() {
            return new MediaLoadRequestData(queueData, autoplay, currentTime);
        }
    }
}
