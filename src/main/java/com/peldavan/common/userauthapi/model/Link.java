/*
 * Holds eight optional link attributes mapped from JSON by Gson: seven strings plus a Boolean
 * templated flag, all starting null. Each attribute has a fluent method that returns this, a
 * getter and a setter; the getter for the Boolean is named isisTemplated. equals and hashCode
 * cover all eight fields, so Links compare by value inside lists such as DeviceCodeResource.links.
 * toString prints one field per line.
 */
package com.peldavan.common.userauthapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

public class Link {
    @SerializedName("deprecation")
    private String deprecation = null;

    @SerializedName("href")
    private String href = null;

    @SerializedName("hreflang")
    private String hreflang = null;

    @SerializedName("media")
    private String media = null;

    @SerializedName("rel")
    private String rel = null;

    /**
     * Boolean rather than boolean, so null records that the JSON gave no templated value.
     */
    @SerializedName("templated")
    private Boolean templated = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("type")
    private String type = null;

    public Link deprecation(String deprecation) {
        this.deprecation = deprecation;
        return this;
    }

    public String getDeprecation() {
        return this.deprecation;
    }

    public void setDeprecation(String deprecation) {
        this.deprecation = deprecation;
    }

    public Link href(String href) {
        this.href = href;
        return this;
    }

    public String getHref() {
        return this.href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Link hreflang(String hreflang) {
        this.hreflang = hreflang;
        return this;
    }

    public String getHreflang() {
        return this.hreflang;
    }

    public void setHreflang(String hreflang) {
        this.hreflang = hreflang;
    }

    public Link media(String media) {
        this.media = media;
        return this;
    }

    public String getMedia() {
        return this.media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public Link rel(String rel) {
        this.rel = rel;
        return this;
    }

    public String getRel() {
        return this.rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public Link templated(Boolean templated) {
        this.templated = templated;
        return this;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it into a boolean without a null check
     * throws a NullPointerException.
     */
    public Boolean isisTemplated() {
        return this.templated;
    }

    public void setTemplated(Boolean templated) {
        this.templated = templated;
    }

    public Link title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Link type(String type) {
        this.type = type;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass test makes a subclass instance never equal to a Link, and a null argument
        // returns false before any cast.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Link link = (Link) obj;
        // Compares the eight fields in declaration order and stops at the first mismatch; a field
        // that is null on both sides counts as equal.
        return ObjectUtils.equals(this.deprecation, link.deprecation)
                && ObjectUtils.equals(this.href, link.href)
                && ObjectUtils.equals(this.hreflang, link.hreflang)
                && ObjectUtils.equals(this.media, link.media)
                && ObjectUtils.equals(this.rel, link.rel)
                && ObjectUtils.equals(this.templated, link.templated)
                && ObjectUtils.equals(this.title, link.title)
                && ObjectUtils.equals(this.type, link.type);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals, so two equal Links always give the same hash;
        // null fields add 0 at their step.
        return ObjectUtils.hashCodeMulti(this.deprecation, this.href, this.hreflang, this.media, this.rel, this.templated, this.title, this.type);
    }

    /**
     * The deprecation line is built in its own builder before it is appended, and it gets the same
     * layout as the lines after it: a four-space indent, the field name, a colon and the value.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Link {\n");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("    deprecation: ");
        sb2.append(toIndentedString(this.deprecation));
        sb2.append("\n");
        sb.append(sb2.toString());
        sb.append("    href: " + toIndentedString(this.href) + "\n");
        sb.append("    hreflang: " + toIndentedString(this.hreflang) + "\n");
        sb.append("    media: " + toIndentedString(this.media) + "\n");
        sb.append("    rel: " + toIndentedString(this.rel) + "\n");
        sb.append("    templated: " + toIndentedString(this.templated) + "\n");
        sb.append("    title: " + toIndentedString(this.title) + "\n");
        sb.append("    type: " + toIndentedString(this.type) + "\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents each line after the first by four spaces so that a multi-line value stays nested;
     * null becomes the literal text null.
     */
    private String toIndentedString(Object obj) {
        if (obj == null) {
            return "null";
        }
        return obj.toString().replace("\n", "\n    ");
    }
}
