/*
 * Carries three key system URLs (certificate, key request and license) as strings that Gson maps
 * from JSON keys of the same names. Fluent methods and setters both write the fields. equals and
 * hashCode compare all three, so instances work as map keys or set members as long as they are not
 * changed.
 */
package com.peldavan.common.entitlementapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class KeySystem {
    @SerializedName("certificateUrl")
    private String certificateUrl = null;
    @SerializedName("keyRequestUrl")
    private String keyRequestUrl = null;
    @SerializedName("licenseUrl")
    private String licenseUrl = null;

    /**
     * Returns this so URLs can be chained, as in new KeySystem().licenseUrl(x).certificateUrl(y).
     */
    public KeySystem certificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || KeySystem.class != o.getClass()) {
            return false;
        }
        KeySystem keySystem = (KeySystem) o;
        // All three URLs must match, and null equals only null; a null licenseUrl never equals an
        // empty string.
        if (ObjectUtils.equals(this.certificateUrl, keySystem.certificateUrl) && ObjectUtils.equals(this.keyRequestUrl, keySystem.keyRequestUrl) && ObjectUtils.equals(this.licenseUrl, keySystem.licenseUrl)) {
            return true;
        }
        return false;
    }

    public String getCertificateUrl() {
        return this.certificateUrl;
    }

    public String getKeyRequestUrl() {
        return this.keyRequestUrl;
    }

    public String getLicenseUrl() {
        return this.licenseUrl;
    }

    @Override
    public int hashCode() {
        // With every URL null the result is 31^3 = 29791. Changing a field after the object is put
        // into a HashSet changes this value and strands the entry.
        return ObjectUtils.hashCodeMulti(this.certificateUrl, this.keyRequestUrl, this.licenseUrl);
    }

    public KeySystem keyRequestUrl(String keyRequestUrl) {
        this.keyRequestUrl = keyRequestUrl;
        return this;
    }

    public KeySystem licenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
        return this;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public void setKeyRequestUrl(String keyRequestUrl) {
        this.keyRequestUrl = keyRequestUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class KeySystem {\n");
        sb.append("    certificateUrl: ");
        sb.append(toIndentedString(this.certificateUrl));
        sb.append("\n");
        sb.append("    keyRequestUrl: ");
        sb.append(toIndentedString(this.keyRequestUrl));
        sb.append("\n");
        sb.append("    licenseUrl: ");
        sb.append(toIndentedString(this.licenseUrl));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        // Unset URLs print as null, and any newline in a value is followed by four spaces of
        // indentation.
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
