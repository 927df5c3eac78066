package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class is a model for a User Api Response.
 */
public class Response {
    /**
     * Null until set; toString then prints status: null.
     */
    @SerializedName("status")
    private String status = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;


        if (obj == null)
            return false;


        // Exact class match, so subclasses never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        Response response = (Response) obj;

        // Only status is compared, matching hashCode.
        return (ObjectUtils.equals(status, (Object)response.status));
    }

    /**
     * Gets the status of the class.
     * @return String
     */
    public String getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(status);
    }

    public void setStatus(String key) {
        this.status = key;
    }

    /**
     * Sets the status variable of the class.
     * @param key the status variable.
     * @return this Response.
     */
    public Response status(String key) {
        this.status = key;
        return this;
    }

    @Override
    public String toString() {
        return "class Response {\n    status: " + toIndentedString(status) + "\n}";
    }
    /**
     * Re-indents line breaks in a value by four spaces so they stay under the label.
     */
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        return o.toString().replace("\n", "\n    ");
    }
}
