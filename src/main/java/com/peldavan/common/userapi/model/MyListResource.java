package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class is a model for a resource with a My List.
 */
public class MyListResource {
    @SerializedName("MyList")
    private MyList myList = null;

    @SerializedName("links")
    private List<Link> links = null;

    /**
     * Adds an item to the links list, creating the list if needed.
     * @param linksItem the link to add.
     * @return this MyListResource.
     */
    public MyListResource addLinksItem(Link linksItem) {
        // Creates the list on first use; a list set through links or setLinks is added to in
        // place.
        if(this.links == null) {
            this.links = new ArrayList<>();
        }
        this.links.add(linksItem);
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

        MyListResource resource = (MyListResource) obj;

        // Both fields take part, matching hashCode.
        return (ObjectUtils.equals(myList, (Object)resource.myList) && ObjectUtils.equals(links, (Object)resource.links));
    }

    /**
     * Gets the links variable of the class.
     * @return List<Link>
     */
    public List<Link> getLinks() {
        return links;
    }

    /**
     * Gets the myList of the class.
     * @return MyList
     */
    public MyList getMyList() {
        return myList;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(myList, links);
    }

    /**
     * Sets the links variable of the class.
     * @param key the links variable.
     * @return this MyListResource.
     */
    public MyListResource links(List<Link> key) {
         // Stores the given list itself, so later changes to it show through this object.
         this.links = key;
         return this;
    }

    /**
     * Sets the myList variable of the class.
     * @param key the myList variable.
     * @return this MyListResource.
     */
    public MyListResource myList(MyList key) {
         this.myList = key;
         return this;
    }

    public void setLinks(List<Link> key) {
         this.links = key;
    }

    public void setMyList(MyList key) {
         this.myList = key;
    }

    @Override
    public String toString() {
        // The nested MyList prints its own fields one level deeper because its line breaks are
        // re-indented by four spaces.
        return "class MyListResource {\n    myList: " + toIndentedString(myList) + "\n    links: " + toIndentedString(links) + "\n}";
    }
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        return o.toString().replace("\n", "\n    ");
    }
}
