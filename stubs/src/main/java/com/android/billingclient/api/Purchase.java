/* Stand-in for the Google Play Billing Library (stubs/): billing is not rebuilt here; this store answers unpaid. */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A purchase, read from the store's JSON for it. */
public class Purchase {
    private final String originalJson;
    private final String signature;
    /**
     * The stub's acknowledgePurchase changes this object in place, so isAcknowledged turns true
     * while getOriginalJson keeps the old text; the library's Purchase objects do not change after
     * an acknowledgement.
     */
    final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getOrderId() { return json.optString("orderId"); }
    public String getPackageName() { return json.optString("packageName"); }
    public String getPurchaseToken() { return json.optString("purchaseToken"); }
    public String getDeveloperPayload() { return json.optString("developerPayload"); }
    public long getPurchaseTime() { return json.optLong("purchaseTime"); }
    /** 1: purchased, 2: pending. */
    public int getPurchaseState() { return json.optInt("purchaseState", 1); }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }

    public List<String> getSkus() {
        return skus(json);
    }

    static List<String> skus(JSONObject json) {
        List<String> skus = new ArrayList<>();
        JSONArray productIds = json.optJSONArray("productIds");
        for (int i = 0; productIds != null && i < productIds.length(); i++) skus.add(productIds.optString(i));
        if (skus.isEmpty() && json.has("productId")) skus.add(json.optString("productId"));
        return skus;
    }
}
