/*
 * Adapts OkHttp to Apache Oltu's HttpClient contract so Oltu's OAuth requests run over a supplied
 * or default OkHttpClient. execute turns an Oltu request plus extra headers into an OkHttp request
 * and runs it synchronously. Oltu's factory then parses the reply into the requested response
 * class.
 */
package com.peldavan.common.entitlementapi.auth;

import org.apache.oltu.oauth2.client.response.OAuthClientResponseFactory;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.oltu.oauth2.client.HttpClient;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.apache.oltu.oauth2.client.response.OAuthClientResponse;

@Instrumented
public class OAuthOkHttpClient implements HttpClient {
    /**
     * Set by either constructor and reused by every execute call.
     */
    private OkHttpClient client;

    public OAuthOkHttpClient() {
        this.client = new OkHttpClient();
    }

    @Override
    public <T extends OAuthClientResponse> T execute(OAuthClientRequest request, Map<String, String> headers, String requestMethod, Class<T> clazz) throws OAuthSystemException, OAuthProblemException {
        Response response;
        // Defaults the body type to JSON. A Content-Type entry in headers replaces this type
        // instead of being added as a header.
        MediaType mediaType = MediaType.parse("application/json");
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().url(request.getLocationUri());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase("Content-Type")) {
                    mediaType = MediaType.parse(entry.getValue());
                } else {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // Encodes the body, if any, with the chosen media type. A null body leaves the request
        // bodiless, which OkHttp accepts for GET but rejects for methods that need a body, such as
        // POST.
        requestBuilder.method(requestMethod, request.getBody() != null ? RequestBody.create(mediaType, request.getBody()) : null);
        try {
            OkHttpClient okHttpClient = this.client;
            // Building the request and creating the call go through New Relic's
            // OkHttp3Instrumentation, so that agent records the request.
            Request okRequest = !(requestBuilder instanceof okhttp3.Request.Builder) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder);
            if (!(okHttpClient instanceof OkHttpClient)) {
                response = okHttpClient.newCall(okRequest).execute();
            } else {
                response = OkHttp3Instrumentation.newCall(okHttpClient, okRequest).execute();
            }
            // Blocks until the reply arrives. The body is read once as text, and its content type
            // is passed as a string or null. Oltu gets the status and multi-valued headers and
            // builds an instance of clazz; its parsing can throw OAuthProblemException.
            return OAuthClientResponseFactory.createCustomResponse(response.body().string(), response.body().contentType() != null ? response.body().contentType().toString() : null, response.code(), response.headers().toMultimap(), clazz);
        } catch (IOException e) {
            // Network and read failures reach Oltu as OAuthSystemException, with the IOException
            // kept as the cause.
            throw new OAuthSystemException(e);
        }
    }

    /**
     * Lets callers supply a configured client, for example one with timeouts or interceptors; the
     * client is used as given.
     */
    public OAuthOkHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void shutdown() {
    }
}
