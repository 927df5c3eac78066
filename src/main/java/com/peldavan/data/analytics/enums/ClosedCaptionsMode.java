/*
 * Closed-caption state whose toString gives "on" or "off", as updateContentCCOptions sends it.
 */
package com.peldavan.data.analytics.enums;

public enum ClosedCaptionsMode {

    ON("on"),
    OFF("off");

    private final String name;

    ClosedCaptionsMode(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
