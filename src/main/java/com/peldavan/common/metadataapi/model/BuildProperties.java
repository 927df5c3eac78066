/*
 * Holds five Gson-mapped values (artifact, group, name, time, version), each null until set or
 * deserialized. It offers fluent methods that return this, void setters and plain getters. equals,
 * hashCode and toString all use the same five fields, so a field added to one must also go into
 * the others.
 */
package com.peldavan.common.metadataapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

/**
 * BuildProperties
 */

public class BuildProperties {
  @SerializedName("artifact")
  private String artifact = null;

  @SerializedName("group")
  private String group = null;

  @SerializedName("name")
  private String name = null;

  /**
   * A boxed Long, so an absent time key stays null instead of 0.
   */
  @SerializedName("time")
  private Long time = null;

  @SerializedName("version")
  private String version = null;

  /**
   * Returns this so calls chain, e.g. new BuildProperties().artifact(a).version(v).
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
    // Requires an exact class match, so subclass instances never compare equal.
    if (o == null || BuildProperties.class != o.getClass()) {
      return false;
    }
    BuildProperties buildProperties = (BuildProperties) o;
    // Null-safe comparison: two objects whose five fields are all null are equal.
    return ObjectUtils.equals(this.artifact, buildProperties.artifact) &&
            ObjectUtils.equals(this.group, buildProperties.group) &&
            ObjectUtils.equals(this.name, buildProperties.name) && ObjectUtils.equals(this.time, buildProperties.time) &&
            ObjectUtils.equals(this.version, buildProperties.version);
  }

  /**
   * Get artifact
   *
   * @return artifact
   */

  public String getArtifact() {
    return artifact;
  }

  /**
   * Get group
   *
   * @return group
   */

  public String getGroup() {
    return group;
  }

  /**
   * Get name
   *
   * @return name
   */

  public String getName() {
    return name;
  }

  /**
   * Get time
   *
   * @return time
   */

  public Long getTime() {
    // May return null when the JSON had no time key.
    return time;
  }

  /**
   * Get version
   *
   * @return version
   */

  public String getVersion() {
    return version;
  }

  public BuildProperties group(String group) {
    this.group = group;
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects hash alike; null fields are allowed.
    return ObjectUtils.hashCodeMulti(artifact, group, name, time, version);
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

  /**
   * Stores the value without any check; null clears it.
   */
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
    // Prints each field on its own four-space-indented line, between the class name line and a
    // closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class BuildProperties {\n");

    sb.append("    artifact: ").append(toIndentedString(artifact)).append("\n");
    sb.append("    group: ").append(toIndentedString(group)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    // A null time prints as the text null.
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public BuildProperties version(String version) {
    this.version = version;
    return this;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Returns the text null for a missing value, so toString never throws on unset fields.
    if (o == null) {
      return "null";
    }
    // For example, the text x\ny becomes x\n    y, so nested lines stay under their field.
    return o.toString().replace("\n", "\n    ");
  }
}
