/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaQueueData {
    private final List<MediaQueueItem> items;
    private final int startIndex;

    private MediaQueueData(List<MediaQueueItem> items, int startIndex) {
        this.items = items;
        this.startIndex = startIndex;
    }

    public List<MediaQueueItem> getItems() {
        return items;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * This stub's builder keeps only the items and the start index, while the Cast framework's
     * also takes settings such as the repeat mode and the queue type.
     */
    public static class Builder {
        private List<MediaQueueItem> items = new ArrayList<>();
        private int startIndex;

        public Builder setItems(List<MediaQueueItem> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public Builder setStartIndex(int startIndex) {
            this.startIndex = startIndex;
            return this;
        }

        public MediaQueueData build() {
            return new MediaQueueData(items, startIndex);
        }
    }
}
