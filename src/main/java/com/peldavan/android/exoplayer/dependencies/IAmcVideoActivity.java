/*
 * Extends the base player contract with a screen name string and a layout resource id.
 */
package com.peldavan.android.exoplayer.dependencies;

public interface IAmcVideoActivity extends IAmcBaseVideoPlayer {
    String getNewRelicScreenName();
    int getLayoutId();
}
