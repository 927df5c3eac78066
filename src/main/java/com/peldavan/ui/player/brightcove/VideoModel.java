package com.peldavan.ui.player.brightcove;

import androidx.annotation.NonNull;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoModel
{
    /**
     * Static string for tag of logging.
     */
    private static final String TAG = "VideoModel";

    /**
     * Looks up a video by id in the catalog.
     *
     * @param catalog    Type of Brightcove catalog.
     * @param listener   Brightcove listener receiving the found video.
     * @param video_id   Id of the video to look up.
     */
    public void catalogVideo(
            @NonNull final Catalog catalog, @NonNull final HttpRequestConfig httpRequestConfig,
            @NonNull final VideoListener listener, @NonNull final String video_id) {
        // The result arrives through the listener's callbacks rather than as a return value.
        catalog.findVideoByID(video_id, httpRequestConfig, listener);
    }

    // Returns true if no video in the list has the given reference id.
    public boolean sourceChecker(List<Video> videos, String video_id)
    {
        // An empty list gives true.
        boolean flag = true;
        for (int index = 0; index < videos.size(); index++) {
            // Matches on the reference id, not the video id used by videoChecker.
            if (videos.get(index).getReferenceId().equals(video_id)) {
                flag = false;
            }
        }

        return flag;
    }

    // Picks the DASH source if present, otherwise the first one.
    public JSONObject sourceExtract(JSONArray sources) throws JSONException
    {
        JSONObject return_source = new JSONObject();

        // Falls back to the first source when no DASH manifest URL matches; an empty array makes
        // the lookup below throw JSONException.
        int src_id = 0;
        for (int index = 0; index < sources.length(); index++) {
            if (sources.getJSONObject(index).get("src").toString().contains("https://manifest.prod.boltdns.net/manifest/v1/dash")) {
                src_id = index;
                break;
            }
        }

        return_source.put("src", sources.getJSONObject(src_id).get("src"));
        // Throws JSONException if the chosen source lacks key_systems or its Widevine entry.
        return_source.put("key_systems", sources.getJSONObject(src_id).getJSONObject("key_systems").get("com.widevine.alpha"));

        return return_source;
    }

    /**
     * Checks that the video is not yet in the video list.
     *
     * @param videos   The video list.
     * @param video    The video to look for.
     */
    public boolean videoChecker(List<Video> videos, Video video)
    {
        // An empty list gives true; matching is by video id.
        boolean flag = true;
        String video_id = video.getId();
        for (int index = 0; index < videos.size(); index++) {
            if (videos.get(index).getId().equals(video_id))
                flag = false;
        }

        return flag;
    }
}
