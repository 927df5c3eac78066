package com.peldavan.common.userauthapi;

import com.peldavan.common.userauthapi.auth.ApiKeyAuth;
import com.peldavan.common.userauthapi.auth.HttpBasicAuth;
import com.peldavan.common.userauthapi.auth.OAuth;

import java.text.DateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit and OkHttp builders plus named auth interceptors. Each createService call
 * builds a new OkHttpClient and Retrofit from whatever the builders hold at that moment.
 */
public class ApiClient {

    private Map<String, Interceptor> apiAuthorizations;
    private Retrofit.Builder adapterBuilder;
    private JSON json;
    private OkHttpClient.Builder okBuilder;

    public ApiClient() {
        // LinkedHashMap iterates in insertion order, so every "first found" lookup below means the
        // earliest added interceptor of that type.
        apiAuthorizations = new LinkedHashMap<String, Interceptor>();
        createDefaultAdapter();
    }

    public ApiClient(String[] authNames) {
        this();
        for(String authName : authNames) {
            throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
        }
    }

    /**
     * Names must be unique, and a repeat throws before anything changes. The interceptor goes into
     * the map and straight onto the current okBuilder, so it applies to services created
     * afterwards.
     */
    public ApiClient addAuthorization(String authName, Interceptor authorization) {
        if (apiAuthorizations.containsKey(authName)) {
            throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
        }
        apiAuthorizations.put(authName, authorization);
        okBuilder.addInterceptor(authorization);
        return this;
    }

    /**
     * Appends every registered interceptor to the given builder. Running it twice on one builder
     * adds each interceptor twice.
     */
    public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder) {
        for(Interceptor apiAuthorization : apiAuthorizations.values()) {
            okBuilder.addInterceptor(apiAuthorization);
        }
    }

    /**
     * Helper method to configure the client id, client secret and redirect URI
     * of the first OAuth found
     *
     * @param clientId The client id
     * @param clientSecret The client secret
     * @param redirectUri The redirect URI
     * @return Returns the current Api Client
     */
    public ApiClient configureAuthorizationFlow(String clientId, String clientSecret, String redirectUri) {
        // The client id and redirect URI are passed to both the token and the authentication
        // builders, but the secret only to the token builder. With no OAuth registered, nothing
        // changes.
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oauth = (OAuth) apiAuthorization;
                OAuthClientRequest.TokenRequestBuilder endPoint = oauth.getTokenRequestBuilder();
                endPoint.setClientId(clientId);
                endPoint.setClientSecret(clientSecret);
                endPoint.setRedirectURI(redirectUri);
                OAuthClientRequest.AuthenticationRequestBuilder authEndPoint = oauth.getAuthenticationRequestBuilder();
                authEndPoint.setClientId(clientId);
                authEndPoint.setRedirectURI(redirectUri);
                break; // only configure the first found OAuth in auths
            }
        }
        return this;
    }

    public void configureFromOkclient(OkHttpClient client) {
        // The new builder keeps the given client's settings and interceptors and replaces the old
        // okBuilder. Registered auths are then re-added from the map, so they still apply.
        this.okBuilder = client.newBuilder();
        addAuthsToOkBuilder(this.okBuilder);
    }

    /**
     * Also called by the constructor. Calling it again installs a new JSON, a fresh adapter
     * builder and an empty OkHttp builder. Interceptors stay in the map but leave the builder
     * until addAuthsToOkBuilder is run on it.
     */
    public void createDefaultAdapter() {
        json = new JSON();
        okBuilder =  new OkHttpClient.Builder();
        // Retrofit requires the base URL to end in "/". Endpoint paths such as "v1/login" have no
        // leading slash and resolve beneath it. Converter factories are tried in the order added,
        // so String and primitive types go to the scalars converter and everything else to the
        // Gson one.
        adapterBuilder = new Retrofit.Builder()
            .baseUrl("https://api.auth-service.example/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(json.getGson()));
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code serviceClass} interface.
     *
     * @param <S> the service interface class
     * @param serviceClass the service interface class
     * @return the service interface instance
     */
    public <S> S createService(Class<S> serviceClass) {
        // client() is set on the shared adapterBuilder, and a new OkHttpClient is built on every
        // call. Later builder changes affect only services created afterwards.
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }

    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    /**
     * Returns the live map, not a copy. Entries put here skip the duplicate check and reach
     * okBuilder only through addAuthsToOkBuilder or configureFromOkclient.
     */
    public Map<String, Interceptor> getApiAuthorizations() {
        return apiAuthorizations;
    }
    public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint() {
        // Helper method to get the authentication endpoint from any configured OAuth interceptor (the first one found)
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                return ((OAuth) apiAuthorization).getAuthenticationRequestBuilder();
            }
        }
        // Reached only when no OAuth interceptor is registered, so callers must handle null.
        return null;
    }
    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }

    public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint() {
        // Helper method to get the token endpoint from any configured OAuth interceptor (the first one found)
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                return ((OAuth) apiAuthorization).getTokenRequestBuilder();
            }
        }
        // Reached only when no OAuth interceptor is registered, so callers must handle null.
        return null;
    }

    /**
     * Helper method to register an access token listener on the first OAuth2 authorization.
     * @param accessTokenListener Access token listener
     * @return The current Api Client
     */
    public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener) {
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                ((OAuth) apiAuthorization).registerAccessTokenListener(accessTokenListener);
                break; // only configure the first found OAuth in auths
            }
        }
        return this;
    }
    public ApiClient setAccessToken(String accessToken) {
        // Only the earliest added OAuth receives the token, and any later ones are left unchanged.
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                ((OAuth) apiAuthorization).setAccessToken(accessToken);
                break; // only set the first found OAuth in auths
            }
        }
        return this;
    }

    public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
        this.adapterBuilder = adapterBuilder;
        return this;
    }

    /**
     * The new map is not applied to okBuilder, and interceptors already added there remain. The
     * map's interceptors take effect only through addAuthsToOkBuilder or configureFromOkclient.
     */
    public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
        this.apiAuthorizations = apiAuthorizations;
        return this;
    }

    /**
     * Helper method to set API key value for the first API key authentication.
     *
     * @param apiKey The API key
     * @return The current Api Client
     */
    public ApiClient setApiKey(String apiKey) {
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof ApiKeyAuth) {
                ((ApiKeyAuth) apiAuthorization).setApiKey(apiKey);
                break; // only set the first found ApiKeyAuth in auths
            }
        }
        return this;
    }

    /**
     * Helper method to set credentials on the first basic auth or OAuth authorization found.
     *
     * @param login Login
     * @param password Password
     * @return The current Api Client
     */
    public ApiClient setCredentials(String login, String password) {
        // The loop stops at whichever of HttpBasicAuth or OAuth was added first. When both are
        // registered, only that one receives the login and password.
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            if (apiAuthorization instanceof HttpBasicAuth) {
                ((HttpBasicAuth) apiAuthorization).setCredentials(login, password);
                break; // only set the first found HttpBasicAuth in auths
            } else if (apiAuthorization instanceof OAuth) {
                OAuthClientRequest.TokenRequestBuilder endPoint = ((OAuth) apiAuthorization).getTokenRequestBuilder();
                endPoint.setUsername(login);
                endPoint.setPassword(password);
                break; // only configure the first found OAuth auth
            }
        }
        return this;
    }

    /**
     * Set date format
     *
     * @param dateFormat Date format
     * @return API client
     */
    public ApiClient setDateFormat(DateFormat dateFormat) {
        this.json.setDateFormat(dateFormat);
        return this;
    }

    public ApiClient setLocalDateFormat(DateTimeFormatter dateFormat) {
        this.json.setLocalDateFormat(dateFormat);
        return this;
    }

    public ApiClient setOffsetDateTimeFormat(DateTimeFormatter dateFormat) {
        this.json.setOffsetDateTimeFormat(dateFormat);
        return this;
    }

    /**
     * Set SQL date format
     *
     * @param dateFormat Date format
     * @return API client
     */
    public ApiClient setSqlDateFormat(DateFormat dateFormat) {
        this.json.setSqlDateFormat(dateFormat);
        return this;
    }

    public ApiClient(String authName) {
        this(new String[]{authName});
    }

    /**
     * Constructor for single api key
     */
    public ApiClient(String authName, String apiKey) {
        this(authName);
        setApiKey(apiKey);
    }

    /**
     * Constructor for single basic auth or password oauth2
     */
    public ApiClient(String authName, String login, String password) {
        this(authName);
        setCredentials(login, password);
    }

    /**
     * Constructor for single password oauth2
     */
    public ApiClient(String authName, String clientId, String secret, String username, String password) {
        this(authName);
        OAuthClientRequest.TokenRequestBuilder endPoint = getTokenEndPoint();
        endPoint.setClientId(clientId);
        endPoint.setClientSecret(secret);
        endPoint.setUsername(username);
        endPoint.setPassword(password);
    }

}
