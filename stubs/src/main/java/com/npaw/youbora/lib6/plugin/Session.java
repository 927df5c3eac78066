/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. Its members keep the letters that the code calls. */
package com.npaw.youbora.lib6.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The plugin's app session: begun on a screen, navigated, ended. */
public class Session {
    private final List<String> events = new ArrayList<>();

    /** Begins the session on a screen. */
    public void a(String screenName, Map<String, String> params) {
        events.add("begin " + screenName + " " + params);
    }

    /** Ends the session. */
    public void b() {
        events.add("end");
    }

    /** Reports a navigation to a screen. */
    public void e(String screenName) {
        events.add("nav " + screenName);
    }

    public List<String> events() {
        return events;
    }
}
