package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class is a model for a hypertext link to a URL.
 *
 */
public class Link {
    /**
     * Every field starts null; templated is a boxed Boolean so unset can be told apart from false.
     */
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

    @SerializedName("templated")
    private Boolean templated = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("type")
    private String type = null;

    /**
     * Sets the deprecation variable of the class.
     * @param key the deprecation variable.
     * @return this Link.
     */
    public Link deprecation(String key) {
        // Fluent setters write the same field as the matching set method and return this for
        // chaining.
        this.deprecation = key;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;


        if (obj == null)
            return false;


        // An exact class match rather than instanceof keeps equals symmetric with subclasses.
        if (getClass() != obj.getClass()) {
            return false;
        }

        Link link = (Link) obj;

        // All eight fields take part; keep this list and the one in hashCode the same.
        return ((ObjectUtils.equals(deprecation, (Object)link.deprecation) && ObjectUtils.equals(href, (Object)link.href) && ObjectUtils.equals(hreflang, (Object)link.hreflang) && ObjectUtils.equals(media, (Object)link.media) && ObjectUtils.equals(rel, (Object)link.rel) && ObjectUtils.equals(templated, (Object)link.templated) && ObjectUtils.equals(title, (Object)link.title) && ObjectUtils.equals(type, (Object)link.type)));
    }

    /**
     * Gets the deprecation variable of the class.
     * @return String
     */
    public String getDeprecation() {
        return deprecation;
    }

    /**
     * Gets the href of the class.
     * @return String
     */
    public String getHref() {
        return href;
    }

    /**
     * Gets the hreflang of the class.
     * @return String
     */
    public String getHreflang() {
        return hreflang;
    }

    /**
     * Gets the media of the class.
     * @return String
     */
    public String getMedia() {
        return media;
    }

    /**
     * Gets the rel of the class.
     * @return String
     */
    public String getRel() {
        return rel;
    }

    /**
     * Gets the templated flag of the class.
     *
     * @return Boolean
     */
    public Boolean isisTemplated() {
        // May return null; unboxing the result into a boolean then throws NullPointerException.
        return templated;
    }

    /**
     * Gets the title of the class.
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the type of the class.
     * @return type
     */
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Lists the same eight fields as equals; a new field must be added in both.
        return ObjectUtils.hashCodeMulti(deprecation, href, hreflang, media, rel, templated, title, type);
    }

    /**
     * Sets the href variable of the class.
     * @param key the href variable.
     * @return this Link.
     */
    public Link href(String key) {
        this.href = key;
        return this;
    }

    /**
     * Sets the hreflang variable of the class.
     * @param key the hreflang variable.
     * @return this Link.
     */
    public Link hreflang(String key) {
        this.hreflang = key;
        return this;
    }

    /**
     * Sets the media variable of the class.
     * @param key the media variable.
     * @return this Link.
     */
    public Link media(String key) {
        this.media = key;
        return this;
    }

    /**
     * Sets the rel variable of the class.
     * @param key the rel variable.
     * @return this Link.
     */
    public Link rel(String key) {
        this.rel = key;
        return this;
    }

    /**
     * The set methods return nothing; use the fluent method of the same name to chain.
     */
    public void setDeprecation(String key) {
        this.deprecation = key;
    }

    public void setHref(String key) {
        this.href = key;
    }

    public void setHreflang(String key) {
        this.hreflang = key;
    }

    public void setMedia(String key) {
        this.media = key;
    }

    public void setRel(String key) {
        this.rel = key;
    }

    public void setTemplated(Boolean key) {
        this.templated = key;
    }

    public void setTitle(String key) {
        this.title = key;
    }

    public void setType(String key) {
        this.type = key;
    }

    /**
     * Sets the templated variable of the class.
     * @param key the templated variable.
     * @return this Link.
     */
    public Link templated(Boolean key) {
        this.templated = key;
        return this;
    }
    /**
     * Sets the title variable of the class.
     * @param key the title variable.
     * @return this Link.
     */
    public Link title(String key) {
        this.title = key;
        return this;
    }

    @Override
    public String toString() {
        // Fields print one per line, indented four spaces, in declaration order, with null fields
        // shown as null.
        return "class Link {\n    deprecation: " + toIndentedString(deprecation) + "\n    href: " + toIndentedString(href) + "\n    hreflang: " + toIndentedString(hreflang) + "\n    media: " + toIndentedString(media) + "\n    rel: " + toIndentedString(rel) + "\n    templated: " + toIndentedString(templated) + "\n    title: " + toIndentedString(title) + "\n    type: " + toIndentedString(type) + "\n}";
    }
    /**
     * Re-indents embedded line breaks so a multi-line value stays under its label; "x\ny" becomes
     * "x\n    y".
     */
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Sets the type variable of the class.
     * @param key the type variable.
     * @return this Link.
     */
    public Link type(String key) {
        this.type = key;
        return this;
    }
}
