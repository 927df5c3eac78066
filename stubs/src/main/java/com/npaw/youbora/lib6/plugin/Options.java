/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. */
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/** The plugin's options, each kept under the name of its setter. */
public class Options {
    private final Bundle values;

    /**
     * A new Options here holds no values, so get gives null for every option not set; the plugin's
     * own Options starts with defaults, such as being enabled.
     */
    public Options() {
        this(new Bundle());
    }

    public Options(Bundle values) {
        this.values = new Bundle(values);
    }

    /** A copy of every option, which the Bundle constructor takes back. */
    public Bundle toBundle() {
        return new Bundle(values);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void setAccountCode(String accountCode) { values.putString("accountCode", accountCode); }
    public void setEnabled(boolean enabled) { values.putBoolean("enabled", enabled); }
    public void setAppVersion(String appVersion) { values.putString("appVersion", appVersion); }
    public void setUserId(String userId) { values.putString("userId", userId); }
    public void setUserEmail(String userEmail) { values.putString("userEmail", userEmail); }
    public void setUserName(String userName) { values.putString("userName", userName); }
    public void setProgram(String program) { values.putString("program", program); }
    public void setSeason(String season) { values.putString("season", season); }
    public void setTitle(String title) { values.putString("title", title); }
    public void setEpisode(String episode) { values.putString("episode", episode); }
    public void setContentId(String contentId) { values.putString("contentId", contentId); }
    public void setContentType(String contentType) { values.putString("contentType", contentType); }
    public void setDrm(String drm) { values.putString("drm", drm); }
    public void setSubtitles(String subtitles) { values.putString("subtitles", subtitles); }
    public void setClosedCaptions(String closedCaptions) { values.putString("closedCaptions", closedCaptions); }
    public void setAutoPlay(String autoPlay) { values.putString("autoPlay", autoPlay); }
    public void setPlaybackType(String playbackType) { values.putString("playbackType", playbackType); }
    public void setPlaybackMode(String playbackMode) { values.putString("playbackMode", playbackMode); }
    public void setUserType(String userType) { values.putString("userType", userType); }
    public void setAccountStatus(String accountStatus) { values.putString("accountStatus", accountStatus); }
    public void setMuted(String muted) { values.putString("muted", muted); }
    public void setBitrate(Double bitrate) { values.putSerializable("bitrate", bitrate); }
    public void setOffline(boolean offline) { values.putBoolean("offline", offline); }
    public void setStreamingProtocol(String streamingProtocol) { values.putString("streamingProtocol", streamingProtocol); }
}
