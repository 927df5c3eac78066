/*
 * Holds one static playlist for every caller: savePlaybackData replaces it, and getPlaylist
 * returns it or null until something is saved.
 */
package com.peldavan.util;

import com.peldavan.data.Playlist;

/**
 * What the app keeps in memory between screens: the playlist last played, which the player falls
 * back to and which a cast session's end hands back.
 */
public final class AppCache {
    /**
     * Public, so BrightUMCVideoPlayerTest resets it directly before each test.
     */
    public static Playlist playlist;

    private AppCache() {
    }

    public static void savePlaybackData(Playlist playlist) {
        AppCache.playlist = playlist;
    }

    public static Playlist getPlaylist() {
        return playlist;
    }
}
