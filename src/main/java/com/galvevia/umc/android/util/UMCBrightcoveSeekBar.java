package com.galvevia.umc.android.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.mediacontroller.BrightcoveSeekBar;
import com.galvevia.umc.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * UMC extension of Brightcove's BrightcoveSeekBar that draws markers on the
 * progress track.
 **/
public class UMCBrightcoveSeekBar extends BrightcoveSeekBar {

    /**
     * The tag uses the parent class name, so these log lines appear under BrightcoveSeekBar.
     */
    private static final String TAG = BrightcoveSeekBar.class.getSimpleName();

    /* Keeps the list of markers added to the seekbar. */
    private SortedSet<Integer> markers = new TreeSet<Integer>();
    /* Paint instance uses to draw the markers */
    private Paint paint = new Paint();
    /* Stores the requested setting for drawing markers over the seek bar thumb */
    private boolean shouldOverdrawThumb = true;
    /* Indicates the height of the markers */
    private int markerHeight;

    /**
     * Constructs a new UMC seek bar using a context.
     *
     * @param context The context to which this seek bar belongs
     */
    public UMCBrightcoveSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Constructs a new UMC seek bar using a context and set of attributes.
     *
     * @param context The context to which this seek bar belongs
     * @param attrs   The attributes defined for this seek bar.
     */
    public UMCBrightcoveSeekBar(Context context, AttributeSet attrs) {
        // Passing seekBarStyle as the default style attribute makes the platform seek bar style
        // apply when attrs gives none.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    /**
     * Constructs a new UMC seek bar using a context, set of attributes and default style.
     *
     * @param context  The context to which this seek bar belongs
     * @param attrs    The attributes defined for this seek bar.
     * @param defStyle The default style applied to this seek bar.
     */
    public UMCBrightcoveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /* Adjust the seek bar markers size to the TV mode */
        if (BrightcoveMediaController.checkTvMode(context)) {
            // Outside TV mode markerHeight stays 0 unless setMarkerHeight is called. Zero means
            // markers span the full track height.
            markerHeight = (int) getResources().getDimension(R.dimen.player_seekbar_stroke_width);
        }
    }

    /**
     * Add a specific marker to the list
     *
     * @param marker Marker to add to the list
     */
    @Override
    public void addMarker(int marker) {
        // markers is a TreeSet. Adding an existing position is a no-op, and markers are drawn in
        // ascending order. The invalidate call forces a redraw so the new marker appears.
        markers.add(marker);
        invalidate();
    }

    /**
     * Restore original seek bar state. This means no markers.
     */
    @Override
    public void clearMarkers() {
        markers.clear();
        invalidate();
    }

    /**
     * Used to get the marker color.
     *
     * @return the marker color as a string.
     */
    @Override
    public String getMarkerColor() {
        return String.valueOf(paint.getColor());
    }

    /**
     * Used to get the marker stroke width.
     *
     * @return the width of the marker line.
     */
    @Override
    public float getMarkerWidth() {
        return paint.getStrokeWidth();
    }

    /**
     * Provides a copy of the list of markers added to the seek bar.
     *
     * @return Copy of markers list
     */
    @Override
    public List<Integer> getMarkers() {
        List<Integer> markersList = new ArrayList<Integer>();
        // The markers are copied into a new list, so callers cannot modify the internal set
        // through it.
        markersList.addAll(markers);
        Log.d(TAG, String.format(Locale.getDefault(),
                "The markers are: {%s}.", markersList));

        return markersList;
    }

    /**
     * Customized canvas draw to add markers to the seek bar.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The parent draws first so that the markers are painted on top of the track and thumb.
        super.onDraw(canvas);
        drawMarkers(canvas);
    }

    /**
     * Remove a specific marker from markers list
     *
     * @param marker Marker to remove
     */
    @Override
    public void removeMarker(Integer marker) {
        markers.remove(marker);
    }

    /**
     * Used to set the marker color.
     *
     * @param markerColor the color of the marker line.
     */
    @Override
    public void setMarkerColor(int markerColor) {
        paint.setColor(markerColor);
    }

    /**
     * Used to set the marker stroke width.
     *
     * @param markerWidth the width of the marker line.
     */
    @Override
    public void setMarkerWidth(float markerWidth) {
        paint.setStrokeWidth(markerWidth);
    }

    @Override
    public int getMarkerHeight() {
        return markerHeight;
    }

    @Override
    public void setMarkerHeight(int markerHeight) {
        this.markerHeight = markerHeight;
    }

    @Override
    public void setShouldMarkerOverdrawThumb(boolean shouldMarkerOverdrawThumb) {
        this.shouldOverdrawThumb = shouldMarkerOverdrawThumb;
    }

    /**
     * Traverse list of markers and draw them one at a time starting
     * from the left of the seek bar.
     *
     * @param canvas
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void drawMarkers(Canvas canvas) {

        // An empty set draws nothing and never reads the progress drawable.
        if (markers.size() > 0) {
            Drawable progressDrawable = getProgressDrawable();
            Rect seekBounds = progressDrawable.getBounds();
            float seekWidth = seekBounds.width();
            float top = seekBounds.top;
            float bottom = top + seekBounds.height();

            /* Adjust the size of the marker */
            if (markerHeight != 0) {
                // This centres a shorter marker on the track. For example, top 10, bottom 30 and
                // markerHeight 8 give top = (10 + 30 - 8) / 2 = 16 and bottom = 24.
                top = (top + bottom - markerHeight) / 2f;
                bottom = top + markerHeight;
            }

            for (Integer marker : markers) {
                // Markers use the same units as getMax. For example, marker 30000 with max 120000
                // gives 0.25, which on a 400 px track is 100 px.
                float mark = (float) marker / (float) getMax();
                float markPx = mark * seekWidth;
                // The view's left padding is added to the drawable's left bound to place the line
                // horizontally.
                float x = (float) seekBounds.left + getPaddingLeft() + markPx;
                /*check if we should omit the marker drawing in case the thumb is there */
                Rect thumbRect = getThumb().copyBounds();
                thumbRect.right -= getThumbOffset();
                // The thumb hit test uses the marker's x position and the vertical midpoint of the
                // marker line.
                boolean shouldOmitTheMarker =
                        thumbRect.contains((int) x, (int) (bottom + top) / 2);
                /* Try to see whether the marker is falling on the thumb. If so then do not draw it */
                if (!shouldOmitTheMarker) {
                    canvas.drawLine(x, top, x, bottom, paint);
                }
            }
        }
    }

}
