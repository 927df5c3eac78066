/*
 * Carries the Gson-mapped continuewatching list of ResponseObject entries. The list can be
 * replaced whole or grown one item at a time. equals, hashCode and toString all derive from that
 * single list.
 */
package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class is a filtered list of video position objects.
 */
public class FilteredVideoPositions {
    @SerializedName("continuewatching")
    private List<ResponseObject> continuewatching = null;

    /**
     * Creates an ArrayList on the first add, so adding works even when deserialization left the
     * field null; otherwise it appends to whatever list is already held.
     */
    public FilteredVideoPositions addContinuewatchingItem(ResponseObject continuewatchingItem) {
        if(this.continuewatching == null) {
            this.continuewatching = new ArrayList<>();
        }
        this.continuewatching.add(continuewatchingItem);
        return this;
    }

    /**
     * Stores the given reference directly, so later addContinuewatchingItem calls append to the
     * caller's list.
     */
    public FilteredVideoPositions continuewatching(List<ResponseObject> key) {
        this.continuewatching = key;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;


        if (obj == null)
            return false;


        if (getClass() != obj.getClass()) {
            return false;
        }

        FilteredVideoPositions positions = (FilteredVideoPositions) obj;

        // Two null lists compare equal, but a null list and an empty list do not.
        return (ObjectUtils.equals(continuewatching, (Object)positions.continuewatching));
    }

    public List<ResponseObject> getContinuewatching() {
        return this.continuewatching;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(continuewatching);
    }

    public void setContinuewatching(List<ResponseObject> key) {
        this.continuewatching = key;
    }

    @Override
    public String toString() {
        return "class FilteredVideoPositions {\n    continuewatching: " + toIndentedString(continuewatching) + "\n}";
    }
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        // Indents each nested ResponseObject's multi-line text by four spaces under the
        // continuewatching label.
        return o.toString().replace("\n", "\n    ");
    }
}
