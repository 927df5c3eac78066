/*
 * Playback labels from toString, e.g. "Resume"; updatePlugin picks one per playback, and Offline
 * overrides the rest.
 */
package com.peldavan.data.analytics.enums;

public enum PlaybackType {

    OFFLINE("Offline"),
    PLAY("Play"),
    RESUME("Resume"),
    AUTOPLAY("Autoplay");

    private final String name;

    PlaybackType(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
