/*
 * Subscription states with lowercase names; fromValue maps a string to a state case-insensitively.
 */
package com.peldavan.data.analytics.enums;

public enum SubscriptionStatus {

    TRIAL("trial"),
    ACTIVE("active"),
    CANCELLED("cancelled");

    private final String name;

    SubscriptionStatus(final String name) {
        this.name = name;
    }

    public static SubscriptionStatus fromValue(String value) {
        for (SubscriptionStatus status : values()) {
            // E.g. "Active" returns ACTIVE; null or an unmatched value returns null after the
            // loop.
            if (String.valueOf(status.name).equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
