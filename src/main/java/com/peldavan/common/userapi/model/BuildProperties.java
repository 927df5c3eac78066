/*
 * Holds build metadata that Gson maps from the JSON keys artifact, group, name, time and version;
 * every field starts null. Each field can be set either through a plain setter or through a fluent
 * method that returns this for chaining. equals and hashCode both use all five fields null-safely,
 * so instances with equal fields compare equal and hash alike. toString prints each field on its
 * own indented line.
 */
package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class represents build properties.
 */
public class BuildProperties {
    @SerializedName("artifact")
    private String artifact = null;

    @SerializedName("group")
    private String group = null;

    @SerializedName("name")
    private String name = null;

    /**
     * A Long rather than a long, so a missing time stays null instead of becoming zero.
     */
    @SerializedName("time")
    private Long time = null;

    @SerializedName("version")
    private String version = null;

    /**
     * Fluent setter: returns this so calls chain, e.g. new
     * BuildProperties().artifact("a").version("1").
     */
    public BuildProperties artifact(String key) {
        this.artifact = key;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;


        if (obj == null)
            return false;


        // Comparing exact classes means an instance of a subclass is never equal to a
        // BuildProperties.
        if (getClass() != obj.getClass()) {
            return false;
        }

        BuildProperties buildProps = (BuildProperties) obj;

        // ObjectUtils.equals treats two nulls as equal, so two freshly built instances compare
        // equal.
        return ((ObjectUtils.equals(artifact, (Object)buildProps.artifact) && ObjectUtils.equals(group, (Object)buildProps.group) && ObjectUtils.equals(name, (Object)buildProps.name) && ObjectUtils.equals(time, (Object)buildProps.time) && ObjectUtils.equals(version, (Object)buildProps.version)));
    }

    /**
     * This is the artifact name.
     * @return String
     */
    public String getArtifact() {
        return artifact;
    }

    /**
     * This is the group.
     * @return String
     */
    public String getGroup() {
        return group;
    }

    /**
     * This is the name.
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * This is the build time.
     * @return Long
     */
    public Long getTime() {
        return time;
    }

    /**
     * This is the version.
     * @return String
     */
    public String getVersion() {
        return version;
    }

    public BuildProperties group(String key) {
        this.group = key;
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, keeping equal objects at equal hash codes.
        return ObjectUtils.hashCodeMulti(artifact, group, name, time, version);
    }

    public BuildProperties name(String key) {
        this.name = key;
        return this;
    }

    public void setArtifact(String key) {
        this.artifact = key;
    }

    public void setGroup(String key) {
        this.group = key;
    }

    public void setName(String key) {
        this.name = key;
    }

    public void setTime(Long key) {
        this.time = key;
    }

    public void setVersion(String key) {
        this.version = key;
    }

    public BuildProperties time(Long key) {
        this.time = key;
        return this;
    }

    @Override
    public String toString() {
        return "class BuildProperties {\n    artifact: " + toIndentedString(artifact) + "\n    group: " + toIndentedString(group) + "\n    name: " + toIndentedString(name) + "\n    time: " + toIndentedString(time) + "\n    version: " + toIndentedString(version) + "\n}";
    }
    /**
     * Renders null as "null" and indents every line after the first by four spaces, so nested
     * multi-line values line up; "a\nb" becomes "a\n    b".
     */
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        return o.toString().replace("\n", "\n    ");
    }

    public BuildProperties version(String key) {
        this.version = key;
        return this;
    }
}
