/*
 * Adapts OkHttp to the Oltu OAuth client's HttpClient interface. execute copies the request's URI,
 * headers and body into an OkHttp request, runs it synchronously, and passes the response body,
 * content type, status code and headers to Oltu's response factory, which builds the requested
 * response class. A Content-Type entry in the header map is not sent as a header; it becomes the
 * media type of the body. The OkHttp client is either created fresh or supplied through the second
 * constructor.
 */
package com.peldavan.common.metadataapi.auth;

import org.apache.oltu.oauth2.client.response.OAuthClientResponseFactory;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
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

  public OAuthOkHttpClient() {
    client = new OkHttpClient();
  }

  @Override
  public void shutdown() {}

  @Override
  public <T extends OAuthClientResponse> T execute(OAuthClientRequest apiRequest, Map<String, String> headers, String httpMethod, Class<T> aClass) throws OAuthSystemException, OAuthProblemException {
    // JSON is the default; it is replaced only when the caller's headers carry a Content-Type key,
    // matched case-insensitively.
    MediaType contentType = MediaType.parse("application/json");

    Request.Builder requestBuilder = new Request.Builder().url(apiRequest.getLocationUri());

    if (headers != null) {
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        if (entry.getKey().equalsIgnoreCase("Content-Type")) {
          contentType = MediaType.parse(entry.getValue());
        } else {
          requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
      }
    }

    // Stays null when the Oltu request has no body, and OkHttp then sends no body.
    RequestBody requestBody = null;
    if (apiRequest.getBody() != null) {
      requestBody = RequestBody.create(contentType, apiRequest.getBody());
    }

    requestBuilder.method(httpMethod, requestBody);

    try {
      // The request is built and the call is created through the New Relic OkHttp instrumentation
      // wrappers, so the agent sees this call.
      Request request = OkHttp3Instrumentation.build(requestBuilder);
      Call call = OkHttp3Instrumentation.newCall(client, request);
      // Blocks the calling thread until the response arrives.
      Response response = call.execute();
      // The body is read once into a string; a missing content type is passed on as null.
      return OAuthClientResponseFactory.createCustomResponse(response.body().string(),
              response.body().contentType() != null ? response.body().contentType().toString() : null, response.code(),
              response.headers().toMultimap(), aClass);
    } catch (IOException e) {
      // Network and read failures surface as OAuthSystemException; HTTP error statuses are not
      // thrown here and go to the factory.
      throw new OAuthSystemException(e);
    }
  }

  /**
   * Uses the given client as is, for example one with its own timeouts or interceptors.
   */
  public OAuthOkHttpClient(OkHttpClient client) {
    this.client = client;
  }
}
