/* Stand-in for the Google Cast framework (stubs/): the real one needs Google Play services and a cast device. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

/** Named in the manifest's OPTIONS_PROVIDER_CLASS_NAME meta-data; CastContext is built from it. */
public interface OptionsProvider {
    CastOptions getCastOptions(Context appContext);

    List<SessionProvider> getAdditionalSessionProviders(Context appContext);
}
