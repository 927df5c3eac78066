/*
 * Wraps a single src string that Gson reads from the src key. It can be set by a setter or by the
 * chaining src method, and equality and hashing depend on that one value.
 */
package com.peldavan.common.entitlementapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class SourceObject {
    @SerializedName("src")
    private String src = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SourceObject.class != o.getClass()) {
            return false;
        }
        // Two instances are equal when their src values are equal or both null.
        return ObjectUtils.equals(this.src, ((SourceObject) o).src);
    }

    public String getSrc() {
        return this.src;
    }

    @Override
    public int hashCode() {
        // Yields 31 plus the hash of src, so a null src gives 31.
        return ObjectUtils.hashCodeMulti(this.src);
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public SourceObject src(String src) {
        this.src = src;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SourceObject {\n");
        sb.append("    src: ");
        sb.append(toIndentedString(this.src));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null when src is unset and indents after any newline so the value stays under its
     * label.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
