/*
 * Adapts OkHttp to the Oltu OAuth2 HttpClient interface, so Oltu can send token and authorization
 * requests over an OkHttp client. execute copies the Oltu request's location URI, headers and body
 * into an OkHttp request. It sends the request synchronously through the New Relic OkHttp3
 * instrumentation wrappers. It then passes the body text, content type, status code and headers to
 * Oltu's response factory, which builds an instance of the requested response class. I/O failures
 * are rethrown as OAuthSystemException.
 */
package com.peldavan.common.userapi.auth;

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

    private OkHttpClient client;

    public OAuthOkHttpClient(){
        client = new OkHttpClient();
    }

    /**
     * Uses the caller's client as given, so its timeouts, interceptors and connection pool apply
     * to OAuth calls.
     */
    public OAuthOkHttpClient(OkHttpClient ebsClient){
        client = ebsClient;
    }

    /**
     * Does nothing; the OkHttp client is not closed or released here.
     */
    public void shutdown() {

    }

    @Override
    public <T extends OAuthClientResponse> T execute(OAuthClientRequest clientRequest, Map<String, String> headers, String method, Class<T> className) throws OAuthSystemException, OAuthProblemException {
        // Defaults the body media type to JSON unless a Content-Type entry in headers overrides
        // it.
        MediaType contentType = MediaType.parse("application/json");

        Request.Builder builder = new Request.Builder().url(clientRequest.getLocationUri());

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Content-Type is matched case-insensitively and kept out of the header list;
                // OkHttp derives that header from the body's media type instead.
                if (entry.getKey().equalsIgnoreCase("Content-Type")) {
                    contentType = MediaType.parse(entry.getValue());
                } else {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        RequestBody body = null;
        // With no body, null is passed to builder.method, which OkHttp rejects for methods such as
        // POST that require a body.
        if (clientRequest.getBody() != null) {
            body = RequestBody.create(contentType, clientRequest.getBody());
        }

        builder.method(method, body);

        try {
            OkHttpClient client = this.client;
            Request request = OkHttp3Instrumentation.build(builder);

            Response myResponse = OkHttp3Instrumentation.newCall(client, request).execute();
            return OAuthClientResponseFactory.createCustomResponse(myResponse.body().string(), myResponse.body().contentType() != null ? myResponse.body().contentType().toString() : null, myResponse.code(), myResponse.headers().toMultimap(), className);
        } catch (IOException e) {
            throw new OAuthSystemException(e);
        }
    }

}
