/*
 * A single instance holds the Amplitude client and the application; initialize must come first,
 * because startTracking does nothing while the client is still null.
 */
package tracking;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

/**
 * The app's Amplitude client: initialized with the app's key, then tracking sessions as the app
 * comes to the foreground.
 */
public class AmplitudeTracker {
    private static final AmplitudeTracker INSTANCE = new AmplitudeTracker();

    private Application application;
    private AmplitudeClient client;

    public static AmplitudeTracker getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application, String apiKey) {
        this.application = application;
        // The client comes from the Amplitude library's shared instance, so other
        // Amplitude.getInstance() callers get the same client.
        this.client = Amplitude.getInstance().initialize(application, apiKey);
    }

    public void startTracking() {
        if (client != null) {
            client.enableForegroundTracking(application);
        }
    }
}
