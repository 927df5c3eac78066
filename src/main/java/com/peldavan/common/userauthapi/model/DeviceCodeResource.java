/*
 * Holds a JSON record of two token strings, a code, a refresh interval, a list of links and a
 * login time, each mapped to its JSON key by Gson's serialized names. Callers build it either with
 * fluent methods that set one field and return this for chaining, or with plain setters. Every
 * field starts null, so a missing JSON key and an unset value look the same. equals, hashCode and
 * toString all cover the same six fields, and toString uses toIndentedString so that each Link's
 * multi-line output nests under the links entry.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class DeviceCodeResource {
    @SerializedName("accessToken")
    private String accessToken = null;

    @SerializedName("code")
    private String code = null;

    /**
     * Boxed Integer rather than int, so a missing JSON value stays null instead of becoming 0; a
     * caller that unboxes it must check for null first.
     */
    @SerializedName("codeStatusRefreshInterval")
    private Integer codeStatusRefreshInterval = null;

    /**
     * Stays null until links or addLinksItem is called; links stores the caller's list itself, so
     * a later addLinksItem appends to that same list.
     */
    @SerializedName("links")
    private List<Link> links = null;

    @SerializedName("loginTime")
    private String loginTime = null;

    @SerializedName("refreshToken")
    private String refreshToken = null;

    public DeviceCodeResource accessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public DeviceCodeResource code(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DeviceCodeResource codeStatusRefreshInterval(Integer codeStatusRefreshInterval) {
        this.codeStatusRefreshInterval = codeStatusRefreshInterval;
        return this;
    }

    public Integer getCodeStatusRefreshInterval() {
        return this.codeStatusRefreshInterval;
    }

    public void setCodeStatusRefreshInterval(Integer codeStatusRefreshInterval) {
        this.codeStatusRefreshInterval = codeStatusRefreshInterval;
    }

    public DeviceCodeResource links(List<Link> links) {
        this.links = links;
        return this;
    }

    /**
     * Creates an ArrayList on the first call so that items can be added without setting a list
     * first; for example, two calls on a fresh instance leave a two-element list in call order.
     */
    public DeviceCodeResource addLinksItem(Link linksItem) {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }
        this.links.add(linksItem);
        return this;
    }

    public List<Link> getLinks() {
        return this.links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public DeviceCodeResource loginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    public String getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public DeviceCodeResource refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass is never
        // equal to a DeviceCodeResource.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceCodeResource deviceCodeResource = (DeviceCodeResource) obj;
        // ObjectUtils.equals counts two nulls as a match, so two fresh instances are equal; links
        // are compared element by element through List.equals and therefore Link.equals.
        return ObjectUtils.equals(this.accessToken, deviceCodeResource.accessToken)
                && ObjectUtils.equals(this.code, deviceCodeResource.code)
                && ObjectUtils.equals(this.codeStatusRefreshInterval, deviceCodeResource.codeStatusRefreshInterval)
                && ObjectUtils.equals(this.links, deviceCodeResource.links)
                && ObjectUtils.equals(this.loginTime, deviceCodeResource.loginTime)
                && ObjectUtils.equals(this.refreshToken, deviceCodeResource.refreshToken);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; hashCodeMulti starts at 1
        // and folds in each field as hash times 31 plus that field's hash, counting null as 0.
        return ObjectUtils.hashCodeMulti(this.accessToken, this.code, this.codeStatusRefreshInterval, this.links, this.loginTime, this.refreshToken);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeviceCodeResource {\n");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("    accessToken: ");
        sb2.append(toIndentedString(this.accessToken));
        sb2.append("\n");
        sb.append(sb2.toString());
        sb.append("    code: " + toIndentedString(this.code) + "\n");
        sb.append("    codeStatusRefreshInterval: " + toIndentedString(this.codeStatusRefreshInterval) + "\n");
        sb.append("    links: " + toIndentedString(this.links) + "\n");
        sb.append("    loginTime: " + toIndentedString(this.loginTime) + "\n");
        sb.append("    refreshToken: " + toIndentedString(this.refreshToken) + "\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints null as the text null and indents every line after the first by four spaces, so a
     * nested multi-line value lines up under its field name; for example "a\nb" becomes "a\n
     * b".
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
