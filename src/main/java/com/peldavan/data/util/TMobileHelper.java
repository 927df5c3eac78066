/*
 * Keeps one lazily created shared instance that sends the offer event to JavaScript only once two
 * flags are both true: React is listening, and a campaign has been received. Each setter stores
 * its input and then checks, so whichever of the two arrives second triggers the send with the
 * stored parameters. Later setter calls made while both flags stay true send again.
 */
package com.peldavan.data.util;

import androidx.annotation.Nullable;

import com.peldavan.nativemodules.eventemitter.EventEmitterModule;
import com.facebook.react.bridge.ReadableMap;

public class TMobileHelper {

    private static TMobileHelper tmobileHelperInstance = null;
    private static final String AF_TMOBILE_OFFER_RECEIVED = "af_tmobile_offer_received";

    private TMobileHelper() {
    }

    public static TMobileHelper getInstance() {
        if (tmobileHelperInstance == null) {
            tmobileHelperInstance = new TMobileHelper();
        }
        return tmobileHelperInstance;
    }

    private boolean isReactListening = false;
    private boolean isTmobileCampaignReceived = false;
    private ReadableMap campaignParams = null;

    /**
     * The stored parameters may be null, because the campaign setter accepts a nullable map.
     */
    private void tryToEmitEvent() {
        if (this.isTmobileCampaignReceived && this.isReactListening) {
            EventEmitterModule.sendJSEvent(AF_TMOBILE_OFFER_RECEIVED, this.campaignParams);
        }
    }

    public void setReactListening(boolean isReactListening) {
        this.isReactListening = isReactListening;
        tryToEmitEvent();
    }

    public void setTmobileCampaignReceived(boolean isTmobileCampaignReceived, @Nullable ReadableMap campaignParams) {
        this.isTmobileCampaignReceived = isTmobileCampaignReceived;
        this.campaignParams = campaignParams;
        tryToEmitEvent();
    }
}
