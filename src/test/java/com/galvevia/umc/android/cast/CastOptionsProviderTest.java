/*
 * Checks the cast options that CastOptionsProvider supplies, first through the shared CastContext,
 * which the Cast framework builds from the provider that the manifest names, and then by calling
 * the provider directly to test its image picker. The first test pins the receiver app id, the
 * notification icon, and the classes that notification taps, the expanded controls and media
 * intents go to.
 */
package com.galvevia.umc.android.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.cast.framework.CastContext;
import com.peldavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastOptionsProviderTest {

    @Test
    public void castContextIsBuiltFromTheManifestsOptionsProvider() {
        CastOptions options = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getCastOptions();
        CastMediaOptions media = options.getCastMediaOptions();

        assertEquals(CastOptionsProvider.Companion.getAppId(), options.getReceiverApplicationId());
        assertEquals(R.drawable.ic_notification, media.getNotificationOptions().getSmallIconDrawableResId());
        // The notification tap and the expanded controller both open UMCExpandedControlsActivity.
        assertEquals(UMCExpandedControlsActivity.class.getName(), media.getNotificationOptions().getTargetActivityClassName());
        assertEquals(UMCExpandedControlsActivity.class.getName(), media.getExpandedControllerActivityClassName());
        assertEquals(UMCMediaIntentReceiver.class.getName(), media.getMediaIntentReceiverClassName());
    }

    @Test
    public void imagePickerTakesTheSecondImageForAKnownHintElseTheFirst() {
        // A provider built here, outside CastContext, is enough to reach the image picker.
        ImagePicker picker = new CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication())
                .getCastMediaOptions().getImagePicker();
        MediaMetadata metadata = new MediaMetadata();
        // Empty metadata gives null even for the notification thumbnail hint.
        assertNull(picker.onPickImage(metadata, new ImageHints(ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL, 0, 0)));

        WebImage first = new WebImage(Uri.parse("https://localhost/1.png"));
        WebImage second = new WebImage(Uri.parse("https://localhost/2.png"));
        metadata.addImage(first);
        // With one image, the thumbnail hint still gets the first one, since there is no second.
        assertEquals(first, picker.onPickImage(metadata, new ImageHints(ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL, 0, 0)));
        metadata.addImage(second);
        assertEquals(second, picker.onPickImage(metadata, new ImageHints(ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL, 0, 0)));
        // With two images, the thumbnail hint takes index 1 and an unknown hint takes index 0.
        assertEquals(first, picker.onPickImage(metadata, new ImageHints(ImagePicker.IMAGE_TYPE_UNKNOWN, 0, 0)));
    }
}
