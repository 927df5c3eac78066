/*
 * Callback that receives media of type T once it has been loaded.
 */
package com.peldavan.android.exoplayer;

public interface OnMediaLoadedListener<T> {
    void onMediaLoaded(T media);
}
