/*
 * Controls a playback timer: start, stop, and a callback for when it elapses.
 */
package com.peldavan.android.exoplayer.dependencies;

public interface IPlaybackTimer {
    void startPlayTimer();
    void stopPlayTimer();
    void onPlayTimerElapsed();
}
