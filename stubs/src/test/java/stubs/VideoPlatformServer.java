/* Stand-in for the video platform's servers (stubs/): they cannot be reached from here. */
package stubs;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * An HTTPS server on this machine that serves a folder as the Playback API and the app's
 * entitlement API do: GET .../accounts/{account}/videos/ref:{reference id} and
 * GET /v1/entitlement/{account}/videos/{reference id} answer videos/{reference id}.json (where
 * "{{server}}" stands for this server's origin, so that sources point here), and GET /media/{file}
 * answers media/{file}. Starting it points the Brightcove catalogs and the app's API here (the
 * settings brightcove.catalog.url and api.base.url) and makes this JVM trust its certificate.
 */
public final class VideoPlatformServer implements Closeable {
    /**
     * Only reference-id lookups are matched; a lookup by video id, which the Playback API also
     * answers, gets 404 here.
     */
    private static final Pattern VIDEO = Pattern.compile(".*/accounts/[^/]*/videos/ref:([^/]+)$");
    private static final Pattern ENTITLEMENT = Pattern.compile(".*/v1/entitlement/[^/]*/videos/([^/]+)$");
    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder()
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .build();

    private final MockWebServer server = new MockWebServer();
    private final File folder;
    private volatile long mediaBytesPerSecond;
    private final Map<String, Long> videoDelays = new ConcurrentHashMap<>();

    private VideoPlatformServer(File folder) {
        this.folder = folder;
    }

    public static VideoPlatformServer start(File folder) throws IOException {
        trustCertificate();
        VideoPlatformServer platform = new VideoPlatformServer(folder);
        platform.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), false);
        platform.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return platform.answer(request);
            }
        });
        platform.server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("brightcove.catalog.url", platform.origin() + "/playback/v1");
        System.setProperty("api.base.url", platform.origin() + "/");
        return platform;
    }

    /** This server's https origin, without a trailing slash. */
    public String origin() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Media files are sent at this many bytes a second (0: at once), so that a download can be caught running. */
    public void throttleMedia(long bytesPerSecond) {
        mediaBytesPerSecond = bytesPerSecond;
    }

    /** The answers about this video (catalog and entitlement) come this many milliseconds late, as from a slow lookup. */
    public void delayVideo(String referenceId, long millis) {
        videoDelays.put(referenceId, millis);
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("brightcove.catalog.url");
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        try {
            // Headers are not checked, so a request without the policy key that the Playback API
            // requires still gets the video.
            Matcher video = VIDEO.matcher(path);
            if (!video.matches()) video = ENTITLEMENT.matcher(path);
            if (video.matches()) {
                File json = new File(folder, "videos/" + video.group(1) + ".json");
                if (!json.isFile()) {
                    return new MockResponse().setResponseCode(404)
                            .setBody("[{\"error_code\":\"VIDEO_NOT_FOUND\",\"message\":\"The designated resource was not found.\"}]");
                }
                String body = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).replace("{{server}}", origin());
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                        .setBodyDelay(videoDelays.getOrDefault(video.group(1), 0L), TimeUnit.MILLISECONDS);
            }
            File media = new File(folder, path.replaceFirst("^/", ""));
            if (path.startsWith("/media/") && media.isFile()) {
                // The whole file is always sent with status 200; a Range header, which media
                // servers usually answer with part of the file, is ignored.
                MockResponse response = new MockResponse().setHeader("Content-Type", "video/mp4")
                        .setBody(new Buffer().write(Files.readAllBytes(media.toPath())));
                long rate = mediaBytesPerSecond;
                return rate > 0 ? response.throttleBody(Math.max(1, rate / 10), 100, TimeUnit.MILLISECONDS) : response;
            }
            return new MockResponse().setResponseCode(404);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static File trustStore;

    /** Makes the JVM's default trust (which OkHttp uses) hold this server's certificate alone. */
    private static synchronized void trustCertificate() throws IOException {
        try {
            if (trustStore == null) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                store.setCertificateEntry("video-platform", CERTIFICATE.certificate());
                trustStore = File.createTempFile("video-platform", ".p12");
                trustStore.deleteOnExit();
                try (OutputStream out = new FileOutputStream(trustStore)) {
                    store.store(out, "video-platform".toCharArray());
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "video-platform");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
