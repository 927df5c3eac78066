/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

/** Introduces the cast button of a menu item: while shown, its title stands over the activity. */
public class IntroductoryOverlay extends TextView {
    private final Activity activity;
    private final MenuItem menuItem;

    private IntroductoryOverlay(Activity activity, MenuItem menuItem, CharSequence titleText) {
        super(activity);
        this.activity = activity;
        this.menuItem = menuItem;
        setText(titleText);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void show() {
        // The title is only laid over the window's decor view; the Cast SDK's overlay also
        // spotlights the menu item's cast button.
        if (getParent() == null) ((ViewGroup) activity.getWindow().getDecorView()).addView(this);
    }

    public void remove() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final Activity activity;
        private final MenuItem menuItem;
        private CharSequence titleText;

        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
            this.menuItem = menuItem;
        }

        public Builder setTitleText(int titleResId) {
            titleText = activity.getString(titleResId);
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(activity, menuItem, titleText);
        }
    }
}
