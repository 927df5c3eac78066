/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.pictureinpicture;

import android.graphics.Rect;

/** Keeps the part of the screen that picture-in-picture shows. */
public class PictureInPictureManager {
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();

    private Rect sourceRectHint;

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void setSourceRectHint(Rect sourceRectHint) {
        this.sourceRectHint = sourceRectHint;
    }

    public Rect getSourceRectHint() {
        return sourceRectHint;
    }
}
