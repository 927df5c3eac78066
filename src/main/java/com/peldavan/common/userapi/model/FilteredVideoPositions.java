package com.peldavan.common.userapi.model;

import j.f.c.z.c;

import java.util.ArrayList;
import java.util.List;

import p.a.a.a.a;

/**
 * This class is a filtered list of video position objects.
 */
public class FilteredVideoPositions {
    /**
     * Null until an item is added or a list is set, so the getter may return null rather than an
     * empty list.
     */
    @c("continuewatching")
    private List<ResponseObject> continuewatching = null;

    /**
     * Creates the list on first use. Otherwise it adds to whatever list was last set, so the
     * caller's list changes in place and an unmodifiable one throws.
     */
    public FilteredVideoPositions addContinuewatchingItem(ResponseObject continuewatchingItem) {
        if(this.continuewatching == null) {
            this.continuewatching = new ArrayList<>();
        }
        this.continuewatching.add(continuewatchingItem);
        return this;
    }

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


        // Exact class match, so subclasses never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        FilteredVideoPositions positions = (FilteredVideoPositions) obj;

        return (a.a(continuewatching, (Object)positions.continuewatching));
    }

    public List<ResponseObject> getContinuewatching() {
        return this.continuewatching;
    }

    @Override
    public int hashCode() {
        return a.c(continuewatching);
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

        return o.toString().replace("\n", "\n    ");
    }
}
