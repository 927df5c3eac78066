/*
 * Wraps one subcode string, read from or written to JSON under the key subcode, with a fluent
 * setter that returns this; equals, hashCode and toString depend on that field alone.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class InvalidRegistration {
    @SerializedName("subcode")
    private String subcode = null;

    public InvalidRegistration subcode(String subcode) {
        this.subcode = subcode;
        return this;
    }

    public String getSubcode() {
        return this.subcode;
    }

    public void setSubcode(String subcode) {
        this.subcode = subcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two instances whose subcodes are both null are equal, because ObjectUtils.equals treats
        // two nulls as a match.
        return ObjectUtils.equals(this.subcode, ((InvalidRegistration) obj).subcode);
    }

    @Override
    public int hashCode() {
        // With one field the result is 31 plus the subcode's hash; a null subcode gives 1 times 31
        // plus 0, which is 31.
        return ObjectUtils.hashCodeMulti(this.subcode);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InvalidRegistration {\n");
        sb.append("    subcode: " + toIndentedString(this.subcode) + "\n");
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
