/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private ImagePicker imagePicker;
    private String mediaIntentReceiverClassName;
    private String expandedControllerActivityClassName;
    private NotificationOptions notificationOptions;

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public String getMediaIntentReceiverClassName() {
        return mediaIntentReceiverClassName;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setImagePicker(ImagePicker imagePicker) {
            options.imagePicker = imagePicker;
            return this;
        }

        /**
         * This stub leaves the class name null when it is not set, unlike the Cast framework's
         * builder, which falls back to its own MediaIntentReceiver.
         */
        public Builder setMediaIntentReceiverClassName(String className) {
            options.mediaIntentReceiverClassName = className;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            options.expandedControllerActivityClassName = className;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return options;
        }
    }
}
