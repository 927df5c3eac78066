/*
 * Supplies the Cast framework with its options: the receiver application id, a notification whose
 * small icon and tap target is UMCExpandedControlsActivity, a media intent receiver, and an image
 * picker. The framework calls getCastOptions, and ImagePickerImpl is then asked for artwork
 * through the media options.
 */
package com.galvevia.umc.android.cast

import android.content.Context
import com.peldavan.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage

/**
 * Provides the Cast [Receiver App ID][CastOptions.Builder.setReceiverApplicationId] and the
 * customizations via [CastMediaOptions], such as the [NotificationOptions] and [ImagePicker].
 */
class CastOptionsProvider : OptionsProvider {

  override fun getCastOptions(appContext: Context): CastOptions {
    val notificationOptions = NotificationOptions.Builder()
        .setSmallIconDrawableResId(R.drawable.ic_notification)
        .setTargetActivityClassName(UMCExpandedControlsActivity::class.java.name).build()
    // The expanded controller activity is set both here and as the notification target, so both
    // open the same screen.
    val mediaOptions = CastMediaOptions.Builder().setImagePicker(ImagePickerImpl())
        .setMediaIntentReceiverClassName(UMCMediaIntentReceiver::class.java.name)
        .setExpandedControllerActivityClassName(UMCExpandedControlsActivity::class.java.name)
        .setNotificationOptions(notificationOptions).build()
    return CastOptions.Builder().setReceiverApplicationId(appId)
        .setCastMediaOptions(mediaOptions).build()
  }

  /**
   * Returning null adds no session providers beyond the default Cast one.
   */
  override fun getAdditionalSessionProviders(appContext: Context): List<SessionProvider>? = null

  /**
   * Image picker to return images based on the requested image type.
   */
  private class ImagePickerImpl : ImagePicker() {
    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
      // With no metadata or no images, null is returned and no artwork is shown.
      if (mediaMetadata == null || !mediaMetadata.hasImages())
        return null

      val images = mediaMetadata.images
      // A single image always serves every request; otherwise an unknown hint type gets the first
      // image and any known type gets the second. For example, with two images and a known hint
      // type, images[1] is returned.
      return if (images.size == 1 || imageHints.type == ImagePicker.IMAGE_TYPE_UNKNOWN) {
        images[0]
      } else images[1]

    }
  }

  companion object {

    val appId = "YOUR_CAST_APP_ID"
  }
}
