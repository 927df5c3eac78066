/*
 * Describes one cue point in a video as parsed by Gson: its name, type, time, metadata and a
 * forceStop flag. Fields are written through setters or chaining methods and read through getters,
 * with forceStop read by isisForceStop. equals, hashCode and toString cover all five fields.
 */
package com.peldavan.common.entitlementapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class VideoCuePoints {
    /**
     * Boxed so that an absent forceStop stays null instead of defaulting to false.
     */
    @SerializedName("forceStop")
    private Boolean forceStop = null;
    @SerializedName("metadata")
    private String metadata = null;
    @SerializedName("name")
    private String name = null;
    /**
     * Kept as text, so it is compared and printed exactly as received; "10" and "10.0" count as
     * different times.
     */
    @SerializedName("time")
    private String time = null;
    @SerializedName("type")
    private String type = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VideoCuePoints.class != o.getClass()) {
            return false;
        }
        VideoCuePoints videoCuePoints = (VideoCuePoints) o;
        // All five fields must match, with null matching only null; cue points that differ only in
        // metadata are unequal.
        if (ObjectUtils.equals(this.forceStop, videoCuePoints.forceStop) && ObjectUtils.equals(this.metadata, videoCuePoints.metadata) && ObjectUtils.equals(this.name, videoCuePoints.name) && ObjectUtils.equals(this.time, videoCuePoints.time) && ObjectUtils.equals(this.type, videoCuePoints.type)) {
            return true;
        }
        return false;
    }

    public VideoCuePoints forceStop(Boolean forceStop) {
        this.forceStop = forceStop;
        return this;
    }

    public String getMetadata() {
        return this.metadata;
    }

    public String getName() {
        return this.name;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals, so equal cue points hash alike. A cue point changed
        // after it is added to a HashSet can no longer be found there.
        return ObjectUtils.hashCodeMulti(this.forceStop, this.metadata, this.name, this.time, this.type);
    }

    /**
     * Returns the boxed flag, which may be null. Unboxing it in a condition throws
     * NullPointerException when forceStop was never set.
     */
    public Boolean isisForceStop() {
        return this.forceStop;
    }

    public VideoCuePoints metadata(String metadata) {
        this.metadata = metadata;
        return this;
    }

    public VideoCuePoints name(String name) {
        this.name = name;
        return this;
    }

    public void setForceStop(Boolean forceStop) {
        this.forceStop = forceStop;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public VideoCuePoints time(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class VideoCuePoints {\n");
        sb.append("    forceStop: ");
        sb.append(toIndentedString(this.forceStop));
        sb.append("\n");
        sb.append("    metadata: ");
        sb.append(toIndentedString(this.metadata));
        sb.append("\n");
        sb.append("    name: ");
        sb.append(toIndentedString(this.name));
        sb.append("\n");
        sb.append("    time: ");
        sb.append(toIndentedString(this.time));
        sb.append("\n");
        sb.append("    type: ");
        sb.append(toIndentedString(this.type));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    public VideoCuePoints type(String type) {
        this.type = type;
        return this;
    }

    private String toIndentedString(Object o) {
        // Prints null for unset fields and indents after any newline in a value, such as metadata,
        // by four spaces so it stays nested under its label.
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
