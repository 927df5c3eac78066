/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

/** The full-screen controller of the media on the cast device; here a plain screen with no controls. */
public class ExpandedControllerActivity extends AppCompatActivity {
}
