/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media;

public class NotificationOptions {
    private int smallIconDrawableResId;
    private String targetActivityClassName;

    public int getSmallIconDrawableResId() {
        return smallIconDrawableResId;
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static class Builder {
        private final NotificationOptions options = new NotificationOptions();

        public Builder setSmallIconDrawableResId(int resId) {
            options.smallIconDrawableResId = resId;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            options.targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            // Returns the same instance each time, so later setters change options already built,
            // unlike the real builder.
            return options;
        }
    }
}
