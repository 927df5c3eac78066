/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.model;

import java.util.Set;

/** The sources of one delivery type. */
public class SourceCollection {
    private final DeliveryType deliveryType;
    private final Set<Source> sources;

    public SourceCollection(DeliveryType deliveryType, Set<Source> sources) {
        this.deliveryType = deliveryType;
        this.sources = sources;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Set<Source> getSources() {
        return sources;
    }
}
