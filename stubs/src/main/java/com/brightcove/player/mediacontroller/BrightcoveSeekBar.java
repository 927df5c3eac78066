/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/** The player's seek bar, with markers (positions in the units of getMax) on its track. */
public class BrightcoveSeekBar extends SeekBar {
    /**
     * Markers and their color, width, height and thumb overdraw are only stored in this stub and
     * never drawn, unlike the SDK's seek bar, which paints its markers on the track.
     */
    private final List<Integer> markers = new ArrayList<>();
    private int markerColor;
    private float markerWidth;
    private int markerHeight;
    private boolean markerOverdrawsThumb = true;

    public BrightcoveSeekBar(Context context) {
        super(context);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addMarker(int marker) {
        markers.add(marker);
    }

    public void removeMarker(Integer marker) {
        markers.remove(marker);
    }

    public void clearMarkers() {
        markers.clear();
    }

    public List<Integer> getMarkers() {
        return new ArrayList<>(markers);
    }

    public String getMarkerColor() {
        return String.valueOf(markerColor);
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }

    public float getMarkerWidth() {
        return markerWidth;
    }

    public void setMarkerWidth(float markerWidth) {
        this.markerWidth = markerWidth;
    }

    public int getMarkerHeight() {
        return markerHeight;
    }

    public void setMarkerHeight(int markerHeight) {
        this.markerHeight = markerHeight;
    }

    public void setShouldMarkerOverdrawThumb(boolean shouldMarkerOverdrawThumb) {
        markerOverdrawsThumb = shouldMarkerOverdrawThumb;
    }
}
