/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. */
package com.npaw.youbora.lib6.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The plugin's app session: begun on a screen, navigated, ended. */
public class Infinity {
    private final List<String> events = new ArrayList<>();

    /** Begins the session on a screen. */
    public void begin(String screenName, Map<String, String> params) {
        // Kept as a string for events() rather than sent.
        events.add("begin " + screenName + " " + params);
    }

    /** Ends the session. */
    public void end() {
        events.add("end");
    }

    /** Reports a navigation to a screen. */
    public void fireNav(String screenName) {
        events.add("nav " + screenName);
    }

    public List<String> events() {
        return events;
    }
}
