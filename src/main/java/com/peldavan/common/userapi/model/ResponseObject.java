package com.peldavan.common.userapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Nests through episodes, so one object can hold a tree of others. toString walks that tree, and
 * an object reachable from its own episodes would recurse until the stack overflows.
 */
public class ResponseObject {
    @SerializedName("_id")
    private String _id = null;

    /**
     * timestamp and vpos are boxed, so an unset value stays null; unboxing a null one into an int
     * throws NullPointerException.
     */
    @SerializedName("timestamp")
    private Integer timestamp = null;

    @SerializedName("type")
    private String type = null;

    @SerializedName("vpos")
    private Integer vpos = null;

    @SerializedName("episodes")
    private List<ResponseObject> episodes = null;

    /**
     * Sets the _id variable of the class.
     * @param key the _id variable.
     * @return this ResponseObject.
     */
    public ResponseObject _id(String key) {
        this._id = key;
        return this;
    }

    /**
     * Creates the list on first use; a list set through episodes or setEpisodes is added to in
     * place.
     */
    public ResponseObject addEpisodesItem(ResponseObject episodesItem) {
        if(this.episodes == null) {
            this.episodes = new ArrayList<>();
        }
        this.episodes.add(episodesItem);
        return this;
    }

    public ResponseObject episodes(List<ResponseObject> key) {
        this.episodes = key;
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

        ResponseObject object = (ResponseObject) obj;

        // All five fields take part, including the nested episodes; hashCode lists the same five.
        return (ObjectUtils.equals(_id, (Object)object._id) && ObjectUtils.equals(timestamp, (Object)object.timestamp) && ObjectUtils.equals(type, (Object)object.type) && ObjectUtils.equals(vpos, (Object)object.vpos) && ObjectUtils.equals(episodes, (Object)object.episodes));
    }

    /**
     * Gets the episodes of the class.
     * @return List<ResponseObject>
     */
    public List<ResponseObject> getEpisodes() {
        return episodes;
    }

    /**
     * Gets the ID of the class.
     * @return String
     */
    public String getId() {
        return this._id;
    }

    /**
     * Gets the timestamp of the class.
     * @return Integer
     */
    public Integer getTimestamp() {
        return this.timestamp;
    }

    /**
     * Gets the type of the class.
     * @return String
     */
    public String getType() {
        return this.type;
    }

    /**
     * Gets the vpos of the class.
     * @return Integer
     */
    public Integer getVpos() {
        return this.vpos;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCodeMulti(_id, timestamp, type, vpos, episodes);
    }

    public void setEpisodes(List<ResponseObject> key) {
        this.episodes = key;
    }

    public void setId(String key) {
        this._id = key;
    }

    public void setTimestamp(Integer key) {
        this.timestamp = key;
    }

    public void setType(String key) {
        this.type = key;
    }

    public void setVpos(Integer key) {
        this.vpos = key;
    }

    /**
     * Sets the timestamp variable of the class.
     * @param key the timestamp variable.
     * @return this ResponseObject.
     */
    public ResponseObject timestamp(Integer key) {
        this.timestamp = key;
        return this;
    }

    @Override
    public String toString() {
        return "class ResponseObject {\n    _id: " + toIndentedString(_id) + "\n    timestamp: " + toIndentedString(timestamp) + "\n    type: " + toIndentedString(type) + "\n    vpos: " + toIndentedString(vpos) + "\n    episodes: " + toIndentedString(episodes) + "\n}";
    }
    /**
     * Each nesting level adds four spaces: top fields print at 4, an episode's fields at 8, and an
     * episode's episode's fields at 12.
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
     * @return this ResponseObject.
     */
    public ResponseObject type(String key) {
        this.type = key;
        return this;
    }
    /**
     * Sets the vpos variable of the class.
     * @param key the vpos variable.
     * @return this ResponseObject.
     */
    public ResponseObject vpos(Integer key) {
        this.vpos = key;
        return this;
    }
}
