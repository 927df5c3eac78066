/*
 * Builds the expanded controls activity through its whole lifecycle, inflates its options menu
 * into a separate MenuBuilder, and checks that the media route item's action provider selects
 * remote playback routes.
 */
package com.galvevia.umc.android.cast;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.galvevia.umc.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The expanded controls' cast button; their position reports are tested through the player's hand-over (BrightUMCVideoPlayerTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UMCExpandedControlsActivityTest {

    @Test
    public void castButtonIsBoundToTheRemotePlaybackRoutes() {
        UMCExpandedControlsActivity activity = Robolectric.buildActivity(UMCExpandedControlsActivity.class).setup().get();
        // A fresh MenuBuilder lets the test find the item after onCreateOptionsMenu fills it,
        // apart from the activity's own action bar.
        Menu menu = new MenuBuilder(activity);

        activity.onCreateOptionsMenu(menu);

        MediaRouteActionProvider provider = (MediaRouteActionProvider)
                MenuItemCompat.getActionProvider(menu.findItem(R.id.media_route_menu_item));
        // The string is the platform's remote-playback media route category.
        assertTrue(provider.getRouteSelector().hasControlCategory("android.media.intent.category.REMOTE_PLAYBACK"));
    }
}
