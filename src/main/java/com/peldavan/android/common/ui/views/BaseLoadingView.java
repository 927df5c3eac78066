/*
 * Base for loading overlays built on FrameLayout: show() makes the view visible, show(color) first
 * sets its background color, and dismiss() sets it to GONE, so it also gives up its space in the
 * parent's layout.
 */
package com.peldavan.android.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

public abstract class BaseLoadingView extends FrameLayout {
    
    public BaseLoadingView(Context context) {
        super(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void dismiss() {
        this.setVisibility(View.GONE);
    }
    
    public void show(@ColorInt int color) {
        // The color is set before visibility changes, so the overlay never appears with its
        // previous background.
        setBackgroundColor(color);
        show();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }
}
