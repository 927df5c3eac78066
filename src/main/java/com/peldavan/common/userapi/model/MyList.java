package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;

/**
 * This class is a model for a user's My List.
 */
public class MyList {
    /**
     * The accessors for this field are getId and setId, while the fluent setter keeps the name
     * _id.
     */
    @SerializedName("_id")
    private String _id = null;

    @SerializedName("service")
    private String service = null;

    /**
     * Null until set or until putVideosItem first runs.
     */
    @SerializedName("videos")
    private Map<String, Long> videos = null;

    /**
     * Sets the _id variable of the class.
     * @param key the _id variable.
     * @return this MyList.
     */
    public MyList _id(String key) {
        this._id = key;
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

        MyList list = (MyList) obj;

        // Compares all three fields; hashCode must use the same three.
        return (ObjectUtils.equals(_id, (Object)list._id) && ObjectUtils.equals(service, (Object)list.service) && ObjectUtils.equals(videos, (Object)list.videos));
    }

    /**
     * Gets the id of the class.
     * @return String
     */
    public String getId() {
        return this._id;
    }

    /**
     * Gets the service of the class.
     * @return String
     */
    public String getService() {
        return this.service;
    }

    /**
     * Gets the videos of the class.
     * @return Map<String, Long>
     */
    public Map<String, Long> getVideos() {
        return videos;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(_id, service, videos);
    }

    /**
     * Creates a HashMap on first use, and a repeated key replaces the earlier value. A map set
     * through videos or setVideos is written to in place.
     */
    public MyList putVideosItem(String key, Long videosItem) {
        if(this.videos == null) {
            this.videos = new HashMap<>();
        }
        this.videos.put(key, videosItem);
        return this;
    }

    /**
     * Sets the service variable of the class.
     * @param key the service variable.
     * @return this MyList.
     */
    public MyList service(String key) {
        this.service = key;
        return this;
    }

    public void setId(String key) {
        this._id =key;
    }

    public void setService(String key) {
        this.service = key;
    }

    public void setVideos(Map<String, Long> key) {
        this.videos = key;
    }

    @Override
    public String toString() {
        // A map created by putVideosItem is a HashMap, so the videos print in no guaranteed order.
        return "class MyList {\n    _id: " + toIndentedString(_id) + "\n    service: " + toIndentedString(service) + "\n    videos: " + toIndentedString(videos) + "\n}";
    }
    private String toIndentedString(Object o) {

        if (o == null) {
            return "null";
        }

        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Sets the videos variable of the class.
     * @param key the videos variable.
     * @return this MyList.
     */
    public MyList videos(Map<String, Long> key) {
        this.videos = key;
        return this;
    }
}
