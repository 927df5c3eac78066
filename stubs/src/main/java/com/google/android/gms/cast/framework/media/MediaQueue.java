/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

/** The receiver's queue, by item id. */
public class MediaQueue {
    private final List<MediaQueueItem> items;

    MediaQueue(List<MediaQueueItem> items) {
        // Keeps the list given, so a later queueLoad is not seen, unlike the real MediaQueue.
        this.items = items;
    }

    /** The index of the item, or -1 when the queue does not hold it. */
    public int indexOfItemWithId(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) return i;
        }
        return -1;
    }
}
