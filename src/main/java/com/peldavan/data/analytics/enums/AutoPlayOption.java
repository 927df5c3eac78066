/*
 * Auto-play setting whose toString gives the lowercase "on" or "off" sent to analytics.
 */
package com.peldavan.data.analytics.enums;

public enum AutoPlayOption {

    ON("on"),
    OFF("off");

    private final String name;

    AutoPlayOption(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
