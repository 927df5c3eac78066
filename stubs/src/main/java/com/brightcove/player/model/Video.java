/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.model;

import java.net.URI;
import java.util.Map;

/**
 * A video as the catalog gives it: its JSON as a map (Playback API field names) and its sources
 * grouped by delivery type.
 */
public class Video {
    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(Map<String, Object> properties, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.properties = properties;
        this.sourceCollections = sourceCollections;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public String getId() {
        return (String) properties.get("id");
    }

    public String getReferenceId() {
        return (String) properties.get("reference_id");
    }

    public String getName() {
        return (String) properties.get("name");
    }

    /** In milliseconds. */
    public long getDuration() {
        Object duration = properties.get("duration");
        return duration instanceof Number ? ((Number) duration).longValue() : 0L;
    }

    public URI getPosterImage() {
        return uri("poster");
    }

    public URI getThumbnail() {
        return uri("thumbnail");
    }

    /** True when no source needs a DRM licence (none names key systems). */
    public boolean isClearContent() {
        for (SourceCollection collection : sourceCollections.values()) {
            for (Source source : collection.getSources()) {
                if (source.getProperties().get("key_systems") != null) return false;
            }
        }
        return true;
    }

    private URI uri(String key) {
        Object value = properties.get(key);
        return value == null ? null : URI.create(value.toString());
    }
}
