/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    /**
     * No width or height, unlike the real WebImage.
     */
    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
