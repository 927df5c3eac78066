/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** Builds a Video from the Playback API's video JSON. */
public final class VideoParser {
    /**
     * toMap turns the JSON into nested maps and lists with JSONObject.NULL as null; buildVideo
     * then copies each "sources" entry, adds its src as url and a delivery type from its type
     * field, else an MP4 container or .mp4 ending, and groups them in first-seen order.
     */
    private VideoParser() {
    }

    public static Video buildVideoFromJSON(JSONObject json, EventEmitter eventEmitter) throws JSONException {
        return buildVideo(toMap(json));
    }

    /** The video's properties are its JSON as maps and lists; its "sources" are grouped by delivery type. */
    @SuppressWarnings("unchecked")
    static Video buildVideo(Map<String, Object> properties) {
        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        Object sources = properties.get("sources");
        for (Object item : sources instanceof List ? (List<?>) sources : Collections.emptyList()) {
            Map<String, Object> source = new HashMap<>((Map<String, Object>) item);
            String url = (String) source.get("src");
            DeliveryType type = deliveryType(source, url);
            source.put("url", url);
            source.put("deliveryType", type);
            collections.computeIfAbsent(type, t -> new SourceCollection(t, new LinkedHashSet<>()))
                    .getSources().add(new Source(source));
        }
        return new Video(properties, collections);
    }

    private static DeliveryType deliveryType(Map<String, Object> source, String url) {
        String type = String.valueOf(source.get("type"));
        if (type.equalsIgnoreCase("application/x-mpegURL")) return DeliveryType.HLS;
        if (type.equalsIgnoreCase("application/dash+xml")) return DeliveryType.DASH;
        if ("MP4".equalsIgnoreCase(String.valueOf(source.get("container")))
                || (url != null && url.endsWith(".mp4"))) return DeliveryType.MP4;
        return DeliveryType.UNKNOWN;
    }

    static HashMap<String, Object> toMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
