/*
 * Expanded Cast controller screen whose options menu only delegates to the framework's default
 * menu handling.
 */
package com.galvevia.umc.android.videoplayer.activity

import android.view.Menu
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class ExpandedControlsActivity : ExpandedControllerActivity() {

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

}
