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

import com.bumptech.glide.e;
import com.bumptech.glide.f_2;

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
        // The result of e.B is cast to GlideRequests. If it returns any other type, the cast
        // throws ClassCastException here.
        return (GlideRequests) e.B(context);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link Activity}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) e.z(activity);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link FragmentActivity}.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) e.E(activity);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link Fragment}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) e.D(fragment);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * given {@link android.app.Fragment}.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) e.A(fragment);
    }

    /**
     * Creates a new {@link GlideRequests GlideRequests} associated with the
     * lifecycle for the fragment or activity the given view is in.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // This overload takes the lifecycle from whatever fragment or activity holds the view, so
        // the view must already be attached to one.
        return (GlideRequests) e.C(view);
    }

    /**
     * Tears down the existing singleton {@link com.bumptech.glide.e}.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // tearDown and the init overloads are marked for tests only. Calling them in production
        // code is flagged by lint, which the SuppressLint lets this class do.
        e.v();
    }

    /**
     * Replaces any existing singleton {@link com.bumptech.glide.e}.
     *
     * @param glide The new e for Glide's current configuration to be set as the singleton.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(e glide) {
        // The deprecated init takes an existing e instance. The builder overload below should be
        // preferred.
        e.q(glide);
    }

    /**
     * Replaces any existing singleton {@link com.bumptech.glide.e}.
     *
     * @param builder The config options to be applied in the builder.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(
            @NonNull Context context,
            @NonNull f_2 builder) {
        e.p(context, builder);
    }

    /**
     * The return may be null, so callers must check it before using the directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return e.k(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return e.l(context, cacheName);
    }

    @NonNull
    public static e get(@NonNull Context context) {
        // This returns e directly, with no cast, unlike the with overloads.
        return e.d(context);
    }

}
