package com.peldavan.android.common.util;

import android.net.Uri;

import timber.log.Timber;

public final class AssetUtils {

    private AssetUtils() {
        // Also stops instantiation through reflection.
        throw new AssertionError("no instances");
    }

    public static String getPathForAsset(String asset) {
        final String path = "file:///android_asset/" + asset;
        Timber.d("## getPathForAsset: %s", path);
        return path;
    }

    /**
     * This function creates a string like this: "android.resource://com.mypackage/12345678"
     * which is a URL for the resource. This string can be used by Android when a resource A)
     * contains an R id for the resource, and B) The URL is needed rather than the resource itself.
     * For example, a resource (like a video or any other resource in the raw package of your app)
     * must be used with a method which requires a URL.
     *
     * @param resourceId - the ID for the resource for which we need a URL
     * @param packageName - the package the resource belongs to
     * @return a string representing the URL to the resource that can be passed to Android.
     */
    public static String getURLForResource(int resourceId, String packageName) {
        String uriPath = "";

        // Any exception from building the URI returns an empty string, so callers must handle "".
        try {
            uriPath = Uri.parse("android.resource://" + packageName + "/" + resourceId)
                    .toString();
        } catch (Exception e) {
            // falls back to an empty path
        }

        return uriPath;
    }

}
