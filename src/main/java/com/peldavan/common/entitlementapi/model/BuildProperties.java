/*
 * Holds build metadata that Gson reads from JSON, such as the health endpoint's reply, with each
 * field mapped by @SerializedName to a key of the same name. Fields can be set by plain setters or
 * by fluent methods that return this for chaining. equals, hashCode and toString all cover the
 * same five fields.
 */
package com.peldavan.common.entitlementapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class BuildProperties {
    /**
     * Every field starts null, so a key absent from the JSON leaves its field null rather than
     * empty.
     */
    @SerializedName("artifact")
    private String artifact = null;
    @SerializedName("group")
    private String group = null;
    @SerializedName("name")
    private String name = null;
    /**
     * A nullable Long. getTime returns it boxed, so unboxing a missing time throws
     * NullPointerException.
     */
    @SerializedName("time")
    private Long time = null;
    @SerializedName("version")
    private String version = null;

    /**
     * Fluent setter: new BuildProperties().artifact("a").version("1") sets two fields in one
     * expression.
     */
    public BuildProperties artifact(String artifact) {
        this.artifact = artifact;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so an instance of a subclass is never equal to a
        // BuildProperties, even when every field matches.
        if (o == null || BuildProperties.class != o.getClass()) {
            return false;
        }
        BuildProperties buildProperties = (BuildProperties) o;
        // ObjectUtils.equals treats two nulls as equal, so two freshly created instances compare
        // equal.
        if (ObjectUtils.equals(this.artifact, buildProperties.artifact) && ObjectUtils.equals(this.group, buildProperties.group) && ObjectUtils.equals(this.name, buildProperties.name) && ObjectUtils.equals(this.time, buildProperties.time) && ObjectUtils.equals(this.version, buildProperties.version)) {
            return true;
        }
        return false;
    }

    public String getArtifact() {
        return this.artifact;
    }

    public String getGroup() {
        return this.group;
    }

    public String getName() {
        return this.name;
    }

    public Long getTime() {
        return this.time;
    }

    public String getVersion() {
        return this.version;
    }

    public BuildProperties group(String group) {
        this.group = group;
        return this;
    }

    @Override
    public int hashCode() {
        // Starts from 1, multiplies by 31 per field and adds each field's hash, with null hashing
        // as 0. An all-null instance therefore gives 31^5 = 28629151, and equal objects always
        // share a hash.
        return ObjectUtils.hashCodeMulti(this.artifact, this.group, this.name, this.time, this.version);
    }

    public BuildProperties name(String name) {
        this.name = name;
        return this;
    }

    public void setArtifact(String artifact) {
        this.artifact = artifact;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public BuildProperties time(Long time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BuildProperties {\n");
        sb.append("    artifact: ");
        sb.append(toIndentedString(this.artifact));
        sb.append("\n");
        sb.append("    group: ");
        sb.append(toIndentedString(this.group));
        sb.append("\n");
        sb.append("    name: ");
        sb.append(toIndentedString(this.name));
        sb.append("\n");
        sb.append("    time: ");
        sb.append(toIndentedString(this.time));
        sb.append("\n");
        sb.append("    version: ");
        sb.append(toIndentedString(this.version));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    public BuildProperties version(String version) {
        this.version = version;
        return this;
    }

    private String toIndentedString(Object o) {
        // Indents nested lines by four spaces so multi-line values stay under their label: "a\nb"
        // becomes "a\n    b". A null value prints as the text null.
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
