/*
 * Plain Gson-mapped holder for a name, a source platform id and a sub_platforms value of any JSON
 * shape. It has getters and setters only and no equals or hashCode of its own, so two instances
 * compare by identity.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Stripe {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("source_platform_id")
    private String sourcePlatformId;
    /**
     * Typed Object, so Gson picks the runtime form of the value, such as a list, a map or a
     * string, from the parsed JSON.
     */
    @Expose
    @SerializedName("sub_platforms")
    private Object subPlatforms;

    public String getName() {
        return this.name;
    }

    public String getSourcePlatformId() {
        return this.sourcePlatformId;
    }

    public Object getSubPlatforms() {
        return this.subPlatforms;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSourcePlatformId(String sourcePlatformId) {
        this.sourcePlatformId = sourcePlatformId;
    }

    public void setSubPlatforms(Object subPlatforms) {
        this.subPlatforms = subPlatforms;
    }
}
