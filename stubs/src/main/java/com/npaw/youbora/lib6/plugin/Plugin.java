/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. */
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

/** The plugin: its options, its session, the activity and the player adapter that it follows. */
public class Plugin {
    private Options options;
    private final Infinity infinity = new Infinity();
    private Activity activity;
    private Object adapter;
    private int offlineEventsFired;

    public Plugin(Options options, Context context) {
        // The context is neither kept nor used here; the real plugin uses it.
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Infinity getInfinity() {
        return infinity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public void removeAdapter() {
        adapter = null;
    }

    public Object getAdapter() {
        return adapter;
    }

    /** Sends the views kept while offline. */
    public void fireOfflineEvents() {
        // Only counted here, for offlineEventsFired; nothing is sent.
        offlineEventsFired++;
    }

    public int offlineEventsFired() {
        return offlineEventsFired;
    }
}
