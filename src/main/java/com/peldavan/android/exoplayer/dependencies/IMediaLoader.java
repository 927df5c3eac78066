/*
 * Starts loading with loadMedia and receives the result through the inherited onMediaLoaded.
 */
package com.peldavan.android.exoplayer.dependencies;

import com.peldavan.android.exoplayer.OnMediaLoadedListener;

public interface IMediaLoader<T> extends OnMediaLoadedListener<T> {

    void loadMedia();

}
