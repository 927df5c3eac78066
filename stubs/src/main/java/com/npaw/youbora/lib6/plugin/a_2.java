/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. Its members keep the letters that the code calls. */
package com.npaw.youbora.lib6.plugin;

import android.os.Bundle;

/** The plugin's options, each kept under the letter of its setter. */
public class a_2 {
    private final Bundle values;

    public a_2() {
        this(new Bundle());
    }

    public a_2(Bundle values) {
        this.values = new Bundle(values);
    }

    /** A copy of every option, which the Bundle constructor takes back. */
    public Bundle F4() {
        return new Bundle(values);
    }

    public Object get(String letters) {
        return values.get(letters);
    }

    public void Q1(String accountCode) { values.putString("Q1", accountCode); }
    public void W3(boolean enabled) { values.putBoolean("W3", enabled); }
    public void p2(String appVersion) { values.putString("p2", appVersion); }
    public void D4(String userId) { values.putString("D4", userId); }
    public void z4(String userEmail) { values.putString("z4", userEmail); }
    public void T2(String userName) { values.putString("T2", userName); }
    public void B3(String program) { values.putString("B3", program); }
    public void v3(String season) { values.putString("v3", season); }
    public void d3(String title) { values.putString("d3", title); }
    public void C2(String episode) { values.putString("C2", episode); }
    public void h3(String contentId) { values.putString("h3", contentId); }
    public void F3(String contentType) { values.putString("F3", contentType); }
    public void W2(String drm) { values.putString("W2", drm); }
    public void z3(String subtitles) { values.putString("z3", subtitles); }
    public void U2(String closedCaptions) { values.putString("U2", closedCaptions); }
    public void B2(String autoPlay) { values.putString("B2", autoPlay); }
    public void O2(String playbackType) { values.putString("O2", playbackType); }
    public void N2(String playbackMode) { values.putString("N2", playbackMode); }
    public void Q2(String userType) { values.putString("Q2", userType); }
    public void R2(String accountStatus) { values.putString("R2", accountStatus); }
    public void S2(String muted) { values.putString("S2", muted); }
    public void X2(Double bitrate) { values.putSerializable("X2", bitrate); }
    public void d4(boolean offline) { values.putBoolean("d4", offline); }
    public void y3(String streamingProtocol) { values.putString("y3", streamingProtocol); }
}
