/* Stand-in for the Brightcove player SDK (stubs/): the SDK is not served. */
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Bundle;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The catalog that downloads videos for offline playback: the MP4 source nearest below the video
 * bitrate goes into the app's files (offline-videos/{video id}/), with its state in download.json
 * beside it, and each step reaches the download event listeners. There is no DRM licence server
 * here: licence requests are refused, so only clear videos download.
 */
public class OfflineCatalog extends Catalog implements MediaDownloadable {
    /** By folder, for the whole process: a catalog built again (the app does so on each resume) sees running downloads. */
    private static final Map<String, Download> DOWNLOADS = new ConcurrentHashMap<>();

    /**
     * State lives in the static DOWNLOADS map, keyed by folder path, and in each folder's
     * download.json, which update rewrites on every status change; the constructor loads folders
     * not yet in the map. fetch runs on WORKERS and checks the volatile stop flag under the
     * Download lock before each status change, so pause, cancel and delete end it without a later
     * status replacing theirs.
     */
    private final File folder;
    private final List<DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    private int videoBitrate = Integer.MAX_VALUE;

    OfflineCatalog(Context context, Catalog catalog) {
        super(catalog.eventEmitter, catalog.account, catalog.baseUrl, catalog.policy);
        folder = new File(context.getFilesDir(), "offline-videos");
        File[] saved = folder.listFiles();
        for (File dir : saved == null ? new File[0] : saved) {
            if (!DOWNLOADS.containsKey(dir.getPath())) {
                Download download = Download.load(dir, listeners);
                if (download != null) DOWNLOADS.put(dir.getPath(), download);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final Catalog.Builder catalog;

        public Builder(Context context, EventEmitter eventEmitter, String account) {
            this.context = context;
            this.catalog = new Catalog.Builder(eventEmitter, account);
        }

        public Builder setBaseURL(String baseUrl) {
            catalog.setBaseURL(baseUrl);
            return this;
        }

        public Builder setPolicy(String policy) {
            catalog.setPolicy(policy);
            return this;
        }

        public OfflineCatalog build() {
            return new OfflineCatalog(context, catalog.build());
        }
    }

    public void addDownloadEventListener(DownloadEventListener listener) {
        listeners.add(listener);
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    /** Downloads here go over whatever network the machine has: the network settings change nothing. */
    public void setMobileDownloadAllowed(boolean allowed) {
    }

    public void setMeteredDownloadAllowed(boolean allowed) {
    }

    public void setRoamingDownloadAllowed(boolean allowed) {
    }

    /** A download here takes the video's MP4 rendition alone, whatever tracks are selected. */
    @Override
    public void setConfigurationBundle(Bundle bundle) {
    }

    /** The tracks that a download can take: the video's caption languages. */
    public void getMediaFormatTracksAvailable(Video video, MediaFormatListener listener) {
        ArrayList<String> captions = new ArrayList<>();
        Object tracks = video.getProperties().get("text_tracks");
        for (Object track : tracks instanceof List ? (List<?>) tracks : Collections.emptyList()) {
            captions.add(String.valueOf(((Map<?, ?>) track).get("srclang")));
        }
        Bundle mediaFormat = new Bundle();
        mediaFormat.putStringArrayList("captions", captions);
        onMain(() -> listener.onResult(this, mediaFormat));
    }

    public DownloadStatus getVideoDownloadStatus(Video video) {
        Download download = find(video.getId());
        return download == null ? new DownloadStatus(DownloadStatus.STATUS_NOT_QUEUED, 0, 0) : download.status();
    }

    public void getVideoDownloadStatus(Video video, OfflineCallback<DownloadStatus> callback) {
        DownloadStatus status = getVideoDownloadStatus(video);
        onMain(() -> callback.onSuccess(status));
    }

    public void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback) {
        Source source = pickSource(video);
        if (source == null) {
            onMain(() -> callback.onFailure(new IllegalArgumentException("No MP4 source to download for " + video.getId())));
            return;
        }
        Download download = new Download(new File(folder, video.getId()), video, source.getUrl(), listeners);
        DOWNLOADS.put(download.dir.getPath(), download);
        download.update(DownloadStatus.STATUS_PENDING);
        for (DownloadEventListener listener : listeners) listener.onDownloadRequested(video);
        WORKERS.execute(() -> fetch(download));
        onMain(() -> callback.onSuccess(download.status()));
    }

    public void requestPurchaseLicense(Video video, EventListener listener) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        onMain(() -> listener.processEvent(new Event("odrmLicenseNotAvailable", properties)));
    }

    public void pauseVideoDownload(Video video) {
        Download download = find(video.getId());
        if (download == null) return;
        synchronized (download) {
            if (download.code != DownloadStatus.STATUS_DOWNLOADING && download.code != DownloadStatus.STATUS_PENDING) return;
            download.stop = true;
            download.update(DownloadStatus.STATUS_PAUSED);
        }
        for (DownloadEventListener listener : download.listeners) listener.onDownloadPaused(download.video, download.status());
    }

    public void resumeVideoDownload(Video video) {
        Download download = find(video.getId());
        if (download == null || download.code != DownloadStatus.STATUS_PAUSED) return;
        // Events from the restarted fetch go to this catalog's listeners rather than those of the
        // catalog that started or loaded the download.
        download.listeners = listeners;
        download.stop = false;
        download.update(DownloadStatus.STATUS_PENDING);
        // The fetch starts again from zero: it resets bytes and reopens media.mp4 without
        // appending, so the paused progress is written over.
        WORKERS.execute(() -> fetch(download));
    }

    public void cancelVideoDownload(String videoId, OfflineCallback<Boolean> callback) {
        remove(videoId, callback, true);
    }

    public void deleteVideo(Video video, OfflineCallback<Boolean> callback) {
        remove(video.getId(), callback, false);
    }

    /** The size of the chosen source, as the server gives it (0 when there is none). */
    public void estimateSize(Video video, OnVideoSizeCallback callback) {
        Source source = pickSource(video);
        WORKERS.execute(() -> {
            long size = 0;
            if (source != null) {
                try (Response response = http.newCall(new Request.Builder().url(source.getUrl()).build()).execute()) {
                    size = Math.max(0, response.body().contentLength());
                } catch (IOException e) {
                    size = 0;
                }
            }
            long estimated = size;
            onMain(() -> callback.onVideoSizeEstimated(estimated));
        });
    }

    /** The size that a download takes on the device. */
    public long estimateSize(Video video) {
        Download download = find(video.getId());
        return download == null ? 0 : download.media().length();
    }

    public List<Video> findAllVideoDownload(int status) {
        List<Video> videos = new ArrayList<>();
        for (Download download : DOWNLOADS.values()) {
            // DOWNLOADS is shared by every catalog in the process, so this parent check keeps only
            // downloads under this catalog's folder.
            if (download.dir.getParentFile().equals(folder) && download.code == status) videos.add(download.offlineVideo());
        }
        return videos;
    }

    public void findOfflineVideoById(String videoId, OfflineCallback<Video> callback) {
        Download download = find(videoId);
        Video video = download == null ? null : download.offlineVideo();
        onMain(() -> callback.onSuccess(video));
    }

    private Download find(String videoId) {
        return videoId == null ? null : DOWNLOADS.get(new File(folder, videoId).getPath());
    }

    private void remove(String videoId, OfflineCallback<Boolean> callback, boolean cancel) {
        Download download = videoId == null ? null : DOWNLOADS.remove(new File(folder, videoId).getPath());
        if (download == null) {
            onMain(() -> callback.onFailure(new IllegalStateException("No download of video " + videoId)));
            return;
        }
        synchronized (download) {
            download.stop = true;
            File[] files = download.dir.listFiles();
            for (File file : files == null ? new File[0] : files) file.delete();
            download.dir.delete();
        }
        for (DownloadEventListener listener : listeners) {
            if (cancel) listener.onDownloadCanceled(download.video);
            else listener.onDownloadDeleted(download.video);
        }
        onMain(() -> callback.onSuccess(true));
    }

    /** The MP4 source with the highest bitrate not above the video bitrate, else the lowest one. */
    private Source pickSource(Video video) {
        SourceCollection mp4 = video.getSourceCollections().get(DeliveryType.MP4);
        Source best = null;
        Source lowest = null;
        for (Source source : mp4 == null ? Collections.<Source>emptySet() : mp4.getSources()) {
            long bitrate = bitrate(source);
            if (lowest == null || bitrate < bitrate(lowest)) lowest = source;
            // With sources at 450, 1200 and 2500 and a video bitrate of 1500, best ends at 1200;
            // at a video bitrate of 300 none fits, best stays null, and 450, the lowest, is
            // returned. A source with no numeric avg_bitrate counts as 0.
            if (bitrate <= videoBitrate && (best == null || bitrate > bitrate(best))) best = source;
        }
        return best != null ? best : lowest;
    }

    private static long bitrate(Source source) {
        Object bitrate = source.getProperties().get("avg_bitrate");
        return bitrate instanceof Number ? ((Number) bitrate).longValue() : 0;
    }

    private void fetch(Download download) {
        try (Response response = http.newCall(new Request.Builder().url(download.url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + download.url);
            synchronized (download) {
                if (download.stop) return;
                // OkHttp gives -1 here when the response has no known length, and that value is
                // kept as the size.
                download.size = response.body().contentLength();
                download.bytes = 0;
                download.update(DownloadStatus.STATUS_DOWNLOADING);
            }
            for (DownloadEventListener listener : download.listeners) listener.onDownloadStarted(download.video, download.size, new HashMap<>());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(download.media())) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (download.stop) return;
                    out.write(buffer, 0, read);
                    download.bytes += read;
                    for (DownloadEventListener listener : download.listeners) listener.onDownloadProgress(download.video, download.status());
                }
            }
            synchronized (download) {
                if (download.stop) return;
                download.update(DownloadStatus.STATUS_COMPLETE);
            }
            for (DownloadEventListener listener : download.listeners) listener.onDownloadCompleted(download.video, download.status());
        } catch (IOException | RuntimeException e) {
            synchronized (download) {
                if (download.stop) return;
                download.update(DownloadStatus.STATUS_FAILED);
            }
            for (DownloadEventListener listener : download.listeners) listener.onDownloadFailed(download.video, download.status());
        }
    }

    /** One video's download, kept in its folder's download.json. */
    private static final class Download {
        final File dir;
        final Video video;
        final String url;
        volatile List<DownloadEventListener> listeners;
        volatile boolean stop;
        volatile int code;
        volatile long bytes;
        volatile long size;

        Download(File dir, Video video, String url, List<DownloadEventListener> listeners) {
            this.dir = dir;
            this.video = video;
            this.url = url;
            this.listeners = listeners;
        }

        File media() {
            return new File(dir, "media.mp4");
        }

        DownloadStatus status() {
            return new DownloadStatus(code, bytes, size);
        }

        /** A finished download plays from its file; any other keeps the catalog's sources. */
        Video offlineVideo() {
            if (code != DownloadStatus.STATUS_COMPLETE) return video;
            Map<String, Object> properties = new HashMap<>(video.getProperties());
            Map<String, Object> source = new HashMap<>();
            source.put("src", media().toURI().toString());
            source.put("container", "MP4");
            properties.put("sources", Collections.singletonList(source));
            return VideoParser.buildVideo(properties);
        }

        void update(int code) {
            this.code = code;
            try {
                JSONObject state = new JSONObject()
                        .put("video", new JSONObject(video.getProperties()))
                        .put("url", url).put("status", code).put("bytes", bytes).put("size", size);
                dir.mkdirs();
                Files.write(new File(dir, "download.json").toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot save the download of " + video.getId(), e);
            }
        }

        /** A download that the process left running is paused. */
        static Download load(File dir, List<DownloadEventListener> listeners) {
            try {
                JSONObject state = new JSONObject(new String(Files.readAllBytes(new File(dir, "download.json").toPath()), StandardCharsets.UTF_8));
                Download download = new Download(dir, VideoParser.buildVideo(VideoParser.toMap(state.getJSONObject("video"))), state.getString("url"), listeners);
                download.code = state.getInt("status");
                download.bytes = state.getLong("bytes");
                download.size = state.getLong("size");
                if (download.code == DownloadStatus.STATUS_DOWNLOADING || download.code == DownloadStatus.STATUS_PENDING) download.code = DownloadStatus.STATUS_PAUSED;
                return download;
            } catch (IOException | JSONException e) {
                return null;
            }
        }
    }
}
