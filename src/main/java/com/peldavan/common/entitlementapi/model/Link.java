/*
 * Represents a link object parsed by Gson, with eight optional attributes such as href, rel and
 * templated, all null until set. Each attribute has a fluent setter that returns this and a plain
 * setter. Text attributes have getX getters, while templated is read through isisTemplated.
 * equals, hashCode and toString walk the same eight fields in the same order.
 */
package com.peldavan.common.entitlementapi.model;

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
     * A Boolean rather than a boolean, so JSON without templated leaves it null instead of false.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so equality holds only between two objects of
        // exactly the Link class.
        if (o == null || Link.class != o.getClass()) {
            return false;
        }
        Link link = (Link) o;
        // All eight fields must match; two links with the same href but a different rel are
        // unequal.
        if (ObjectUtils.equals(this.deprecation, link.deprecation) && ObjectUtils.equals(this.href, link.href) && ObjectUtils.equals(this.hreflang, link.hreflang) && ObjectUtils.equals(this.media, link.media) && ObjectUtils.equals(this.rel, link.rel) && ObjectUtils.equals(this.templated, link.templated) && ObjectUtils.equals(this.title, link.title) && ObjectUtils.equals(this.type, link.type)) {
            return true;
        }
        return false;
    }

    public String getDeprecation() {
        return this.deprecation;
    }

    public String getHref() {
        return this.href;
    }

    public String getHreflang() {
        return this.hreflang;
    }

    public String getMedia() {
        return this.media;
    }

    public String getRel() {
        return this.rel;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Combines the eight fields in the order equals checks them. With all fields null the
        // value is 31^8 wrapped to an int, which is -1807454463. Each set field adds its own hash
        // multiplied by a power of 31.
        return ObjectUtils.hashCodeMulti(this.deprecation, this.href, this.hreflang, this.media, this.rel, this.templated, this.title, this.type);
    }

    public Link href(String href) {
        this.href = href;
        return this;
    }

    public Link hreflang(String hreflang) {
        this.hreflang = hreflang;
        return this;
    }

    /**
     * Returns the raw Boolean, which is null when templated was never set. Test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    public Boolean isisTemplated() {
        return this.templated;
    }

    public Link media(String media) {
        this.media = media;
        return this;
    }

    public Link rel(String rel) {
        this.rel = rel;
        return this;
    }

    public void setDeprecation(String deprecation) {
        this.deprecation = deprecation;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setHreflang(String hreflang) {
        this.hreflang = hreflang;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setTemplated(Boolean templated) {
        this.templated = templated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fluent counterpart of setTemplated; passing null clears the flag.
     */
    public Link templated(Boolean templated) {
        this.templated = templated;
        return this;
    }

    public Link title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Link {\n");
        sb.append("    deprecation: ");
        sb.append(toIndentedString(this.deprecation));
        sb.append("\n");
        sb.append("    href: ");
        sb.append(toIndentedString(this.href));
        sb.append("\n");
        sb.append("    hreflang: ");
        sb.append(toIndentedString(this.hreflang));
        sb.append("\n");
        sb.append("    media: ");
        sb.append(toIndentedString(this.media));
        sb.append("\n");
        sb.append("    rel: ");
        sb.append(toIndentedString(this.rel));
        sb.append("\n");
        sb.append("    templated: ");
        // Prints true, false or null, depending on the Boolean's state.
        sb.append(toIndentedString(this.templated));
        sb.append("\n");
        sb.append("    title: ");
        sb.append(toIndentedString(this.title));
        sb.append("\n");
        sb.append("    type: ");
        sb.append(toIndentedString(this.type));
        sb.append("\n");
        sb.append("}");
        return sb.toString();
    }

    public Link type(String type) {
        this.type = type;
        return this;
    }

    /**
     * Keeps multi-line values aligned: a title "x\ny" prints x, then y on a line with four extra
     * spaces of indentation.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
