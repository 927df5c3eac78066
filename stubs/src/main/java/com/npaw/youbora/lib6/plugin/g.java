/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. Its members keep the letters that the code calls. */
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

/** The plugin: its options, its session, the activity and the player adapter that it follows. */
public class g {
    private a_2 options;
    private final Session session = new Session();
    private Activity activity;
    private Object adapter;
    private int offlineEventsFired;

    public g(a_2 options, Context context) {
        this.options = options;
    }

    public a_2 X2() {
        return options;
    }

    public void T4(a_2 options) {
        this.options = options;
    }

    public Session G2() {
        return session;
    }

    public void Q4(Activity activity) {
        this.activity = activity;
    }

    public void R4(Object adapter) {
        this.adapter = adapter;
    }

    /** Removes the player adapter. */
    public void g4() {
        adapter = null;
    }

    public Object adapter() {
        return adapter;
    }

    /** Sends the views kept while offline. */
    public void x0() {
        offlineEventsFired++;
    }

    public int offlineEventsFired() {
        return offlineEventsFired;
    }
}
