/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.model;

import java.util.Map;

/** One source of a video: its source JSON as a map, with "url" and "deliveryType" added. */
public class Source {
    private final Map<String, Object> properties;

    public Source(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getUrl() {
        return (String) properties.get("url");
    }

    public DeliveryType getDeliveryType() {
        return (DeliveryType) properties.get("deliveryType");
    }
}
