package com.galvevia.umc.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Entry point of the app's generated Glide API, returning {@link GlideRequests}.
 **/
public final class GlideApp {
    /**
     * The private constructor means the class is used only through its static methods.
     */
    private GlideApp() {
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link Context}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The result of Glide.with is cast to GlideRequests. If it returns any other type, the cast
        // throws ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link Activity}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link FragmentActivity}.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link Fragment}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link android.app.Fragment}.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * lifecycle for the fragment or activity the given view is in.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // This overload takes the lifecycle from whatever fragment or activity holds the view, so
        // the view must already be attached to one.
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Tears down the existing singleton {@link com.bumptech.glide.Glide}.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // tearDown and the init overloads are marked for tests only. Calling them in production
        // code is flagged by lint, which the SuppressLint lets this class do.
        Glide.tearDown();
    }

    /**
     * Replaces any existing singleton {@link com.bumptech.glide.Glide}.
     *
     * @param glide The new Glide for Glide's current configuration to be set as the singleton.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        // The deprecated init takes an existing Glide instance. The builder overload below should be
        // preferred.
        Glide.init(glide);
    }

    /**
     * Replaces any existing singleton {@link com.bumptech.glide.Glide}.
     *
     * @param builder The config options to be applied in the builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(
            @NonNull Context context,
            @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * The return may be null, so callers must check it before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        // This returns Glide directly, with no cast, unlike the with overloads.
        return Glide.get(context);
    }

}
