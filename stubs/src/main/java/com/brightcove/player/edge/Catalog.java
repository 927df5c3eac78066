/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks videos up in the Playback API: GET {base URL}/accounts/{account}/videos/ref:{reference id}
 * (or .../videos/{video id}), with the policy key in the BCOV-Policy header. The setting
 * brightcove.catalog.url (a system property), when set, replaces every base URL, so that runs and
 * tests use the replacement server in stubs/. Answers come on the main thread.
 */
public class Catalog {
    public static final String BASE_URL_SETTING = "brightcove.catalog.url";
    static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "catalog");
        thread.setDaemon(true);
        return thread;
    });

    final OkHttpClient http = new OkHttpClient();
    final EventEmitter eventEmitter;
    final String account;
    final String baseUrl;
    final String policy;

    Catalog(EventEmitter eventEmitter, String account, String baseUrl, String policy) {
        this.eventEmitter = eventEmitter;
        this.account = account;
        this.baseUrl = baseUrl;
        this.policy = policy;
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String account;
        private String baseUrl = "https://edge.api.brightcove.com/playback/v1";
        private String policy = "";

        public Builder(EventEmitter eventEmitter, String account) {
            this.eventEmitter = eventEmitter;
            this.account = account;
        }

        public Builder setBaseURL(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(eventEmitter, account, baseUrl, policy);
        }
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        findVideo("ref:" + referenceId, listener);
    }

    /**
     * The request config is ignored here, unlike the Brightcove SDK, which applies it to the
     * request it sends.
     */
    public void findVideoByID(String videoId, HttpRequestConfig config, VideoListener listener) {
        findVideo(videoId, listener);
    }

    private void findVideo(String path, VideoListener listener) {
        String url = System.getProperty(BASE_URL_SETTING, baseUrl) + "/accounts/" + account + "/videos/" + path;
        WORKERS.execute(() -> {
            Request request = new Request.Builder().url(url).header("BCOV-Policy", policy).build();
            try (Response response = http.newCall(request).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    onMain(() -> listener.onError(response.code() + " " + body));
                    return;
                }
                Video video = VideoParser.buildVideoFromJSON(new JSONObject(body), eventEmitter);
                onMain(() -> listener.onVideo(video));
            } catch (IOException | JSONException e) {
                onMain(() -> listener.onError(String.valueOf(e)));
            }
        });
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
