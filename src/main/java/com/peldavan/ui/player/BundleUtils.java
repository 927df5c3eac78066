/*
 * Holds string keys for playback extras and converts a JSON string into a Brightcove Video. The
 * keys are constants only, and conversion parses the text into a JSONObject that VideoParser
 * builds into a Video with the given EventEmitter. Any failure yields null instead of an
 * exception.
 */
package com.peldavan.ui.player;

import com.brightcove.player.edge.VideoParser;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import timber.log.Timber;

import org.json.JSONObject;

public class BundleUtils {
    public static final String SEPARATOR = "_";

    /**
     * These keys are plain string constants; nothing in this class reads or writes them.
     */
    public static final String ID_EXTRA = "id";
    public static final String NAME_EXTRA = "name";
    public static final String URI_EXTRA = "uri";
    public static final String SUBTITLES_EXTRA = "subtitles";
    public static final String SUBTITLE_URI_EXTRA = "subtitle_uri";
    public static final String SUBTITLE_LANGUAGE_EXTRA = "subtitle_language";
    public static final String SUBTITLE_MIME_TYPE_EXTRA = "subtitle_mime_type";
    public static final String DRM_SCHEME_EXTRA = "drm_scheme";
    public static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";
    public static final String DRM_KEY_REQUEST_PROPERTIES_EXTRA = "drm_key_request_properties";
    public static final String DRM_MULTI_SESSION_EXTRA = "drm_multi_session";
    public static final String BCOV_ID_EXTRA = "bcov_id";
    public static final String BCOV_REFERENCE_ID = "bcov_reference_id";
    public static final String BCOV_RESPONSE = "bcov_response";

    /**
     * Returns null for a null jsonString and for any parse or build failure, so callers must check
     * the result before use.
     */
    public static Video jsonStringToVideo(String jsonString, EventEmitter eventEmitter) {
        Video video = null;
        if (jsonString != null){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The assignment happens only if both parsing and building succeed, so video is
                // never partly set.
                video = VideoParser.buildVideoFromJSON(jsonObject, eventEmitter);
            } catch (Exception e) {
                // Any exception, including malformed JSON, ends here; only its message goes to
                // Timber.d, and nothing is rethrown.
                Timber.d(e.getMessage());
            }
        }
        return video;
    }
}
