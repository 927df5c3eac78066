package com.galvevia.umc.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.i_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.resource.bitmap.k_2;
import com.bumptech.glide.request.g;

/**
 * Request options of the app's generated Glide API; every builder method returns
 * {@link GlideOptions}.
 **/
public final class GlideOptions extends g {

    /**
     * Every override in this class only calls super and casts the result to GlideOptions. Chained
     * builder calls then keep this type. The methods are final, so the chain cannot be changed in
     * a subclass.
     */
    @Override
    @NonNull
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * @see g#downsample(k_2)
     */
    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull k_2 strategy) {
        // Each of these static factories builds a fresh instance on every call, so the caller owns
        // it and may keep chaining.
        return new GlideOptions().downsample(strategy);
    }

    /**
     * @see g#decode(Class)
     */
    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new GlideOptions().decode(resourceClass);
    }

    /**
     * @see g#timeout(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0L) int value) {
        // IntRange and FloatRange are lint annotations, not runtime checks. A negative timeout
        // passes straight through to super.timeout.
        return new GlideOptions().timeout(value);
    }

    /**
     * @see g#format(b_2)
     */
    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull b_2 format) {
        return new GlideOptions().format(format);
    }

    /**
     * @see g#frame(long)
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0L) long value) {
        return new GlideOptions().frame(value);
    }

    /**
     * @see g#centerCrop()
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        // Built on the first call and then reused. Every caller gets the same shared instance,
        // unlike the non-cached factories.
        if (centerCropTransform2 == null) {
            // autoClone is applied before caching so that, under Glide's auto-clone rule, a later
            // builder call on the shared instance yields a copy rather than changing the cached
            // one.
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    /**
     * @see g#fitCenter()
     */
    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    /**
     * @see g#error(Drawable)
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable errorDrawable) {
        // A null drawable is allowed here. The int overload further down takes a drawable resource
        // id instead. Passing an int literal picks that overload.
        return new GlideOptions().error(errorDrawable);
    }

    /**
     * @see g#skipMemoryCache(boolean)
     */
    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see g#transform(m_2)
     */
    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull m_2 transformation) {
        // The name differs from the instance method transform, but it calls the same thing,
        // applied to a fresh instance.
        return new GlideOptions().transform(transformation);
    }

    /**
     * @see g#override(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0L) int size) {
        // A single size is used for both width and height. For example, overrideOf(200) behaves
        // like overrideOf(200, 200).
        return new GlideOptions().override(size);
    }

    /**
     * @see g#override(int, int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        return new GlideOptions().override(width, height);
    }

    /**
     * @see g#circleCrop()
     */
    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    /**
     * @see g#placeholder(Drawable)
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * @see g#dontTransform()
     */
    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        if (noTransformation4 == null) {
            noTransformation4 = new GlideOptions().dontTransform().autoClone();
        }
        return noTransformation4;
    }

    /**
     * @see g#centerInside()
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        if (centerInsideTransform1 == null) {
            centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
        }
        return centerInsideTransform1;
    }

    /**
     * @see g#signature(com.bumptech.glide.load.g)
     */
    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull com.bumptech.glide.load.g signature) {
        return new GlideOptions().signature(signature);
    }

    /**
     * @see g#set(com.bumptech.glide.load.i_2, Object)
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull com.bumptech.glide.load.i_2 option, @NonNull T value) {
        // T ties the value to the option's type parameter, so a mismatched value fails to compile
        // rather than at runtime.
        return new GlideOptions().set(option, value);
    }

    /**
     * @see g#priority(com.bumptech.glide.i_2)
     */
    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull com.bumptech.glide.i_2 priority) {
        return new GlideOptions().priority(priority);
    }

    /**
     * @see g#sizeMultiplier(float)
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The multiplier is expected between 0.0 and 1.0. For example, 0.5 on a 400x300 target
        // asks for about 200x150.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }


    /**
     * @see g#error(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    /**
     * @see g#placeholder(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
        return new GlideOptions().placeholder(resourceId);
    }

    /**
     * @see g#dontAnimate()
     */
    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        if (noAnimation5 == null) {
            noAnimation5 = new GlideOptions().dontAnimate().autoClone();
        }
        return noAnimation5;
    }

    /**
     * @see g#diskCacheStrategy(i_2)
     */
    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull i_2 strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see g#encodeQuality(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int value) {
        // Quality is expected in 0 to 100. As with the other ranges, nothing here enforces it.
        return new GlideOptions().encodeQuality(value);
    }

    /**
     * These six fields are the lazy caches for the no-argument factories. Each stays null until
     * its factory is first called.
     */
    private static GlideOptions centerCropTransform2;
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions noTransformation4;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions noAnimation5;

    /**
     * @see g#encodeFormat(Bitmap.CompressFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    /**
     * CheckResult marks these as builder calls whose return value should be used. Lint flags a
     * call whose result is dropped.
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull i_2 strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions priority(@NonNull com.bumptech.glide.i_2 priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions signature(@NonNull com.bumptech.glide.load.g key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    /**
     * lock and autoClone carry no CheckResult, so discarding their return value is not flagged.
     */
    @Override
    @NonNull
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions set(@NonNull com.bumptech.glide.load.i_2 option, @NonNull T value) {
        // The generic set keeps the same type link between option and value as the static option
        // factory.
        return (GlideOptions) super.set(option, value);
    }

    /**
     * clone lacks NonNull, unlike the other overrides. The cast still narrows the copy to
     * GlideOptions.
     */
    @CheckResult
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    /**
     * frame takes a long, but its lower bound uses IntRange, which lint also applies to long
     * values.
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions frame(@IntRange(from = 0L) long value) {
        return (GlideOptions) super.frame(value);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions transform(@NonNull Class<T> resourceClass, @NonNull m_2 transformation) {
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull m_2 transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see g#centerCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * @see g#downsample(k_2)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions downsample(@NonNull k_2 strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * @see g#timeout(int)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions timeout(@IntRange(from = 0L) int value) {
        return (GlideOptions) super.timeout(value);
    }

    /**
     * @see g#format(b_2)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions format(@NonNull b_2 format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * @see g#disallowHardwareConfig()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * @see g#fitCenter()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * @see g#centerInside()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    /**
     * @see g#circleCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * @see g#transform(m_2)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions transform(@NonNull m_2 transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * @see g#optionalTransform(m_2)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalTransform(@NonNull m_2 transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * @see g#transforms(m_2...)
     */
    @CheckResult
    @Override
    @SafeVarargs
    @NonNull
    public final GlideOptions transforms(@NonNull m_2... transformations) {
        // Java permits SafeVarargs only on final, static or private methods and constructors. The
        // final modifier is therefore required here.
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * @see g#optionalCenterCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * @see g#optionalCenterInside()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    /**
     * @see g#optionalFitCenter()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * @see g#optionalCircleCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    /**
     * @see g#dontAnimate()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * @see g#dontTransform()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions apply(@NonNull g other) {
        // apply accepts any g, not only GlideOptions, and still returns this type.
        return (GlideOptions) super.apply(other);
    }
}
