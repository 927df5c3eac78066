/* Stand-in for the Google Play Billing Library (stubs/): billing is not rebuilt here; this store answers unpaid. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product, read from the store's JSON for it. */
public class SkuDetails {
    /**
     * Getters read the constructor's JSON; the library's constructor throws on an empty productId
     * or type, this one checks nothing.
     */
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSku() { return json.optString("productId"); }
    public String getType() { return json.optString("type"); }
    public String getTitle() { return json.optString("title"); }
    public String getDescription() { return json.optString("description"); }
    public String getPrice() { return json.optString("price"); }
    public long getPriceAmountMicros() { return json.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return json.optString("price_currency_code"); }
    public String getOriginalPrice() { return json.optString("original_price", getPrice()); }
    public long getOriginalPriceAmountMicros() { return json.optLong("original_price_micros", getPriceAmountMicros()); }
    public String getSubscriptionPeriod() { return json.optString("subscriptionPeriod"); }
    public String getFreeTrialPeriod() { return json.optString("freeTrialPeriod"); }
    public String getIntroductoryPrice() { return json.optString("introductoryPrice"); }
    public long getIntroductoryPriceAmountMicros() { return json.optLong("introductoryPriceAmountMicros"); }
    public String getIntroductoryPricePeriod() { return json.optString("introductoryPricePeriod"); }
    public int getIntroductoryPriceCycles() { return json.optInt("introductoryPriceCycles"); }
    public String getIconUrl() { return json.optString("iconUrl"); }
}
