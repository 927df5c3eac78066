/*
 * Holds a JSON response with a subcode string, a country_code string and a skus object, which Gson
 * reads into a map from string keys to Sku values. putSkusItem creates the map lazily, so skus
 * stays null until a map is set or the first item is put. equals, hashCode and toString all cover
 * the three fields.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

public class RegistrationResponse {
    @SerializedName("subcode")
    private String subcode = null;

    /**
     * Null until skus, setSkus or putSkusItem supplies a map; skus stores the caller's map itself,
     * so later puts modify that same map.
     */
    @SerializedName("skus")
    private Map<String, Sku> skus = null;

    @SerializedName("country_code")
    private String countryCode = null;

    public RegistrationResponse subcode(String subcode) {
        this.subcode = subcode;
        return this;
    }

    public String getSubcode() {
        return this.subcode;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    public RegistrationResponse skus(Map<String, Sku> skus) {
        this.skus = skus;
        return this;
    }

    /**
     * Creates a HashMap on the first call; putting a key that is already present replaces the
     * earlier Sku, so calling it twice with "a" leaves one entry.
     */
    public RegistrationResponse putSkusItem(String key, Sku skusItem) {
        if (this.skus == null) {
            this.skus = new HashMap<>();
        }
        this.skus.put(key, skusItem);
        return this;
    }

    public Map<String, Sku> getSkus() {
        return this.skus;
    }

    public void setSkus(Map<String, Sku> skus) {
        this.skus = skus;
    }

    public RegistrationResponse countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegistrationResponse registrationResponse = (RegistrationResponse) obj;
        // Maps compare by entries regardless of iteration order, so two responses with the same
        // skus in a different insertion order are still equal.
        return ObjectUtils.equals(this.subcode, registrationResponse.subcode)
                && ObjectUtils.equals(this.skus, registrationResponse.skus)
                && ObjectUtils.equals(this.countryCode, registrationResponse.countryCode);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(this.subcode, this.skus, this.countryCode);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class RegistrationResponse {\n");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("    subcode: ");
        sb2.append(toIndentedString(this.subcode));
        sb2.append("\n");
        sb.append(sb2.toString());
        // The order of entries in the printed skus follows the HashMap's iteration order, not the
        // order of insertion.
        sb.append("    skus: " + toIndentedString(this.skus) + "\n");
        sb.append("    countryCode: " + toIndentedString(this.countryCode) + "\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
