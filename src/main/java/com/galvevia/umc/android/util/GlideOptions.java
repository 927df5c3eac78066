/*
 * Request-option builder for the app's Glide loads: it subclasses RequestOptions so that chained
 * calls keep the GlideOptions type instead of widening to the base class. Instance overrides
 * delegate to the superclass and cast its result, and the static factories start a fresh
 * GlideOptions and apply one setting. Six transformation presets are built on first use, set to
 * auto-clone and kept in static fields. Callers therefore share them, and a further change to a
 * shared preset produces a copy rather than altering it for everyone.
 */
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the app's generated Glide API; every builder method returns
 * {@link GlideOptions}.
 **/
public final class GlideOptions extends RequestOptions {

    /**
     * autoClone locks the options and turns on copy-on-write, so later setter calls return a
     * modified clone and leave this object as it was; the shared presets depend on this.
     */
    @Override
    @NonNull
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        // Non-preset factories like this one build a new, unshared GlideOptions on every call, so
        // the caller may keep chaining on the result without affecting any other request.
        return new GlideOptions().downsample(strategy);
    }

    /**
     * @see RequestOptions#decode(Class)
     */
    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new GlideOptions().decode(resourceClass);
    }

    /**
     * @see RequestOptions#timeout(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0L) int value) {
        return new GlideOptions().timeout(value);
    }

    /**
     * @see RequestOptions#format(DecodeFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    /**
     * @see RequestOptions#frame(long)
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0L) long value) {
        // Selects which frame to decode when the source is a video; the annotation only marks
        // non-negative values as in range, and nothing here checks it.
        return new GlideOptions().frame(value);
    }

    /**
     * @see RequestOptions#centerCrop()
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        // On the first call the field is null and the preset is built and stored; later calls
        // return that same stored object.
        if (centerCropTransform2 == null) {
            // autoClone is applied before storing so that a caller chaining, for example,
            // override(100) on the shared preset gets a new object instead of changing the preset
            // for every other user.
            centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
        }
        return centerCropTransform2;
    }

    /**
     * @see RequestOptions#fitCenter()
     */
    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        if (fitCenterTransform0 == null) {
            // Same lazy, auto-cloned preset pattern as centerCropTransform, with its own field.
            fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
        }
        return fitCenterTransform0;
    }

    /**
     * @see RequestOptions#error(Drawable)
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable errorDrawable) {
        // Drawable and resource-id overloads exist for both errorOf and placeholderOf; here the
        // annotation allows a null Drawable.
        return new GlideOptions().error(errorDrawable);
    }

    /**
     * @see RequestOptions#skipMemoryCache(boolean)
     */
    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see RequestOptions#transform(Transformation)
     */
    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation transformation) {
        // Because the argument varies per call, custom transformations get a fresh options object
        // each time rather than a cached preset.
        return new GlideOptions().transform(transformation);
    }

    /**
     * @see RequestOptions#override(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0L) int size) {
        // The single-size form uses the value for both width and height, so overrideOf(200)
        // requests a 200x200 target.
        return new GlideOptions().override(size);
    }

    /**
     * @see RequestOptions#override(int, int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0L) int width, @IntRange(from = 0L) int height) {
        return new GlideOptions().override(width, height);
    }

    /**
     * @see RequestOptions#circleCrop()
     */
    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        if (circleCropTransform3 == null) {
            // Preset built once and then shared, as with the other cached transforms.
            circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
        }
        return circleCropTransform3;
    }

    /**
     * @see RequestOptions#placeholder(Drawable)
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    /**
     * @see RequestOptions#dontTransform()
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
     * @see RequestOptions#centerInside()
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
     * @see RequestOptions#signature(Key)
     */
    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key signature) {
        // The key becomes part of the cache key, so changing the signature for the same source
        // makes earlier cached results miss.
        return new GlideOptions().signature(signature);
    }

    /**
     * @see RequestOptions#set(Option, Object)
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option option, @NonNull T value) {
        return new GlideOptions().set(option, value);
    }

    /**
     * @see RequestOptions#priority(Priority)
     */
    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size by a factor from 0.0 to 1.0; for example, 0.5 on a 400x300 view
        // loads the image at about 200x150.
        return new GlideOptions().sizeMultiplier(sizeMultiplier);
    }


    /**
     * @see RequestOptions#error(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    /**
     * @see RequestOptions#placeholder(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
        return new GlideOptions().placeholder(resourceId);
    }

    /**
     * @see RequestOptions#dontAnimate()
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
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see RequestOptions#encodeQuality(int)
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int value) {
        // The quality from 0 to 100 applies when bitmaps are encoded, such as when they are
        // written to the disk cache.
        return new GlideOptions().encodeQuality(value);
    }

    /**
     * Preset caches, each null until its factory's first call and then reused; being private, they
     * are read and written only by those factories.
     */
    private static GlideOptions centerCropTransform2;
    private static GlideOptions fitCenterTransform0;
    private static GlideOptions centerInsideTransform1;
    private static GlideOptions noTransformation4;
    private static GlideOptions circleCropTransform3;
    private static GlideOptions noAnimation5;

    /**
     * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    /**
     * This and the following overrides narrow the return type. Each calls the superclass and
     * casts, which succeeds as long as the superclass returns this object or a clone of it, since
     * both are GlideOptions at runtime. Being final, they cannot be overridden again.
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
        // When true, the load does not fetch from the source; it succeeds only if the resource is
        // found in a cache.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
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
        // The fallback appears when the model to load is null, unlike error, which appears when a
        // load fails.
        return (GlideOptions) super.fallback(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions signature(@NonNull Key key) {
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
        // Equivalent to override(size, size).
        return (GlideOptions) super.override(size);
    }

    @Override
    @NonNull
    public final GlideOptions lock() {
        // Unlike the setters this has no @CheckResult, because it changes this object in place:
        // after locking, setter calls fail unless auto-clone is on.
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
        // The theme is used to resolve the drawable resource ids passed to placeholder, error and
        // fallback.
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions set(@NonNull Option option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        // Returns an independent copy that can be modified even when this instance is locked;
        // unlike the other overrides it carries no @NonNull.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        // Restricts the decoded resource class, for example Bitmap.class; decodeTypeOf wraps this.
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

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions frame(@IntRange(from = 0L) long value) {
        return (GlideOptions) super.frame(value);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation transformation) {
        // The transformation is registered only for resources of the given class; other decoded
        // types are left untransformed by it.
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation transformation) {
        // Optional variants skip resource types the transformation cannot handle, whereas the
        // required transform variants make such loads fail.
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see RequestOptions#centerCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * @see RequestOptions#timeout(int)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions timeout(@IntRange(from = 0L) int value) {
        return (GlideOptions) super.timeout(value);
    }

    /**
     * @see RequestOptions#format(DecodeFormat)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    /**
     * @see RequestOptions#disallowHardwareConfig()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions disallowHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, which is needed when the pixels must be
        // read or drawn on a software canvas.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * @see RequestOptions#fitCenter()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * @see RequestOptions#centerInside()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    /**
     * @see RequestOptions#circleCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * @see RequestOptions#transform(Transformation)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions transform(@NonNull Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * @see RequestOptions#optionalTransform(Transformation)
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalTransform(@NonNull Transformation transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    /**
     * @see RequestOptions#transforms(Transformation...)
     */
    @CheckResult
    @Override
    @SafeVarargs
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation... transformations) {
        // The transformations are combined and applied in argument order, so transforms(crop,
        // round) crops first and then rounds the cropped result.
        return (GlideOptions) super.transforms(transformations);
    }

    /**
     * @see RequestOptions#optionalCenterCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * @see RequestOptions#optionalCenterInside()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    /**
     * @see RequestOptions#optionalFitCenter()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * @see RequestOptions#optionalCircleCrop()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    /**
     * @see RequestOptions#dontAnimate()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * @see RequestOptions#dontTransform()
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions dontTransform() {
        // Clears transformations set earlier, including the one Glide would otherwise choose from
        // an ImageView's scale type.
        return (GlideOptions) super.dontTransform();
    }

    /**
     * Values set on other overwrite the matching ones here, and values other leaves unset keep
     * their current settings.
     */
    @CheckResult
    @Override
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions other) {
        // apply accepts any RequestOptions, not only GlideOptions, and still returns this type.
        return (GlideOptions) super.apply(other);
    }
}
