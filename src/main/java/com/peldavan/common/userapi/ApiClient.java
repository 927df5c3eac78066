package com.peldavan.common.userapi;

import com.peldavan.common.userapi.auth.ApiKeyAuth;
import com.peldavan.common.userapi.auth.HttpBasicAuth;
import com.peldavan.common.userapi.auth.OAuth;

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
 * Auth interceptors are kept in two places, the name map and the OkHttp builder. The setters that
 * change credentials act on the first matching interceptor in map iteration order.
 */
public class ApiClient {

    private Retrofit.Builder adapterBuilder;
    private OkHttpClient.Builder okBuilder;
    private JSON json;

    /**
     * Authorization interceptors, by auth name.
     */
    private Map<String, Interceptor> apiAuthorizations;

    /**
     * <p>
     * Adds an authentication interceptor under the given name and registers it
     * with the OkHttp builder.
     * </p>
     * <p>You can use the method {@link #getApiAuthorizations()} to retrieve the registered authorizations.</p>
     *
     * @param authName {@link java.lang.String}
     * @param auth     {@link okhttp3.Interceptor}
     * @return api client itself
     * @throws java.lang.RuntimeException cannot have more than one
     * authentication with the same `authName`
     */
    public ApiClient addAuthorization(String authName, Interceptor auth) {
        // Names are unique keys. A repeated name throws before anything is registered, so neither
        // the map nor the builder changes.
        if (apiAuthorizations.containsKey(authName)) {
            throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
        }
        apiAuthorizations.put(authName, auth);
        // The interceptor goes on the current builder at once, so services created after this call
        // send it. Services created earlier keep their old client.
        okBuilder.addInterceptor(auth);

        return this;
    }

    /**
     * <p>
     * addAuthsToOkBuilder.
     * </p>
     *
     * @param builder a {@link okhttp3.OkHttpClient.Builder} object.
     */
    public void addAuthsToOkBuilder(OkHttpClient.Builder builder) {
        // Every interceptor is added without checking what the builder already holds, so calling
        // this twice on one builder registers each one twice.
        for (Interceptor apiAuthorization : apiAuthorizations.values()) {
            builder.addInterceptor(apiAuthorization);
        }
    }

    /**
     * <p>
     * configureAuthorizationFlow.
     * </p>
     *
     * @param clientId     a {@link java.lang.String} object.
     * @param clientSecret a {@link java.lang.String} object.
     * @param redirectURI  a {@link java.lang.String} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient configureAuthorizationFlow(String clientId, String clientSecret, String redirectURI) {
        // Only the first OAuth interceptor in map order is configured; any later ones keep their
        // settings.
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = oAuth.getTokenRequestBuilder();
                tokenRequestBuilder.setClientId(clientId);
                tokenRequestBuilder.setClientSecret(clientSecret);
                tokenRequestBuilder.setRedirectURI(redirectURI);

                // The client secret goes only to the token request. The authentication request
                // gets just the client id and redirect URI.
                OAuthClientRequest.AuthenticationRequestBuilder authenticationRequestBuilder = oAuth.getAuthenticationRequestBuilder();
                authenticationRequestBuilder.setClientId(clientId);
                authenticationRequestBuilder.setRedirectURI(redirectURI);
                break;
            }
        }

        return this;
    }

    /**
     * <p>
     * configureFromOkclient.
     * </p>
     *
     * @param client a {@link okhttp3.OkHttpClient} object.
     */
    public void configureFromOkclient(OkHttpClient client) {
        // The previous builder is dropped here, so the stored interceptors are re-added to the new
        // one. Interceptors the given client already carries are kept as well.
        this.okBuilder = client.newBuilder();
        addAuthsToOkBuilder(this.okBuilder);
    }

    /**
     * <p>
     * createDefaultAdapter.
     * </p>
     */
    public void createDefaultAdapter() {
        // This replaces both json and okBuilder. Interceptors added earlier stay in the map but
        // are no longer on the builder, and the date-format setters act on the new json.
        json = new JSON();
        okBuilder = new OkHttpClient.Builder();

        String baseUrl = "https://continue-watching.service.example";
        // Retrofit resolves relative endpoint paths such as "v1/health" against the base URL, and
        // it keeps the base path only when that path ends in "/".
        if (!baseUrl.endsWith("/"))
            baseUrl = baseUrl + "/";

        // Retrofit tries converter factories in the order they were added. Scalars therefore
        // handles String and primitive bodies, and Gson takes every other type.
        adapterBuilder = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(
                        GsonCustomConverterFactory.create(json.getGson()));
    }

    /**
     * <p>
     * createService.
     * </p>
     *
     * @param serviceClass a {@link java.lang.Class} object.
     * @param <S>          a S class.
     * @return a S object.
     */
    public <S> S createService(Class<S> serviceClass) {
        // Each call builds a fresh OkHttpClient from the current builder and sets it on the shared
        // Retrofit builder. Later changes to the builder reach only services created afterwards.
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }

    /**
     * <p>
     * Getter for the field `adapterBuilder`.
     * </p>
     *
     * @return a {@link retrofit2.Retrofit.Builder} object.
     */
    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    /**
     * <p>
     * Getter for the field `apiAuthorizations`.
     * </p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Interceptor> getApiAuthorizations() {
        // This returns the live map. Entries put into it directly are not added to the OkHttp
        // builder.
        return apiAuthorizations;
    }

    /**
     * <p>
     * Returns the authentication request builder of the first OAuth
     * authorization, or null if there is none.
     * </p>
     *
     * @return a {@link org.apache.oltu.oauth2.client.request.OAuthClientRequest.AuthenticationRequestBuilder} object.
     */
    public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint() {
        // The walk follows map iteration order, which is insertion order for the default
        // LinkedHashMap.
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                OAuthClientRequest.AuthenticationRequestBuilder authenticationRequestBuilder = oAuth.getAuthenticationRequestBuilder();
                return authenticationRequestBuilder;
            }
        }

        return null;
    }

    /**
     * <p>
     * Getter for the field `okBuilder`.
     * </p>
     *
     * @return a {@link okhttp3.OkHttpClient.Builder} object.
     */
    public OkHttpClient.Builder getOkBuilder() {
        return okBuilder;
    }

    /**
     * <p>
     * Returns the token request builder of the first OAuth authorization, or
     * null if there is none.
     * </p>
     *
     * @return a {@link org.apache.oltu.oauth2.client.request.OAuthClientRequest.TokenRequestBuilder} object.
     */
    public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint() {
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = oAuth.getTokenRequestBuilder();
                return tokenRequestBuilder;
            }
        }

        return null;
    }

    /**
     * <p>
     * registerAccessTokenListener.
     * </p>
     *
     * @param accessTokenListener a {@link com.peldavan.common.userapi.auth.OAuth.AccessTokenListener} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener) {
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                oAuth.registerAccessTokenListener(accessTokenListener);
                break;
            }
        }

        return this;
    }

    /**
     * <p>
     * setAccessToken.
     * </p>
     *
     * @param accessToken a {@link java.lang.String} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setAccessToken(String accessToken) {
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                oAuth.setAccessToken(accessToken);
                break;
            }
        }

        return this;
    }

    /**
     * <p>
     * Setter for the field `adapterBuilder`.
     * </p>
     *
     * @param adapterBuilder a {@link retrofit2.Retrofit.Builder} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
        this.adapterBuilder = adapterBuilder;
        return this;
    }

    /**
     * <p>
     * Setter for the field `apiAuthorizations`.
     * </p>
     * <p>
     * This method sets all authentication mapped at once, passing authentications
     * directly.
     * </p>
     * <p>
     * You can use {@link #addAuthorization(String, Interceptor)} to add one
     * authentication.
     * </p>
     *
     * @param apiAuthorizations a {@link java.util.Map} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
        // Only the map is replaced. Interceptors from the old map stay on the builder, and those
        // in the new map are not added until addAuthsToOkBuilder or configureFromOkclient runs.
        this.apiAuthorizations = apiAuthorizations;
        return this;
    }

    /**
     * <p>
     * setApiKey.
     * </p>
     *
     * @param apiKey a {@link java.lang.String} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setApiKey(String apiKey) {
        // Only the first ApiKeyAuth in map order receives the key. With none registered, this does
        // nothing.
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof ApiKeyAuth) {
                ApiKeyAuth keyAuth = (ApiKeyAuth) apiAuthorization;
                keyAuth.setApiKey(apiKey);
                break;
            }
        }
        return this;
    }

    /**
     * <p>
     * setCredentials.
     * </p>
     *
     * @param username a {@link java.lang.String} object.
     * @param password a {@link java.lang.String} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setCredentials(String username, String password) {
        // Whichever of HttpBasicAuth or OAuth comes first in map order gets the credentials, and
        // the loop then stops, so the other kind is left unchanged.
        for (Interceptor apiAuthorization : this.apiAuthorizations.values()) {
            if (apiAuthorization instanceof HttpBasicAuth) {
                HttpBasicAuth auth = (HttpBasicAuth) apiAuthorization;
                auth.setCredentials(username, password);
                return this;
            } else if (apiAuthorization instanceof OAuth) {
                OAuth oAuth = (OAuth) apiAuthorization;
                OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = oAuth.getTokenRequestBuilder();
                tokenRequestBuilder.setUsername(username);
                tokenRequestBuilder.setPassword(password);
                break;
            }
        }
        return this;
    }

    /**
     * <p>
     * setDateFormat.
     * </p>
     *
     * @param dateFormat a {@link java.text.DateFormat} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setDateFormat(DateFormat dateFormat) {
        // json always exists here, because every constructor goes through the no-argument one,
        // which calls createDefaultAdapter.
        this.json.setDateFormat(dateFormat);
        return this;
    }

    /**
     * <p>
     * setLocalDateFormat.
     * </p>
     *
     * @param localDateFormat a {@link org.threeten.bp.format.DateTimeFormatter} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setLocalDateFormat(DateTimeFormatter localDateFormat) {
        this.json.setLocalDateFormat(localDateFormat);
        return this;
    }

    /**
     * <p>
     * setOffsetDateTimeFormat.
     * </p>
     *
     * @param offsetDateTimeFormat a {@link org.threeten.bp.format.DateTimeFormatter} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setOffsetDateTimeFormat(DateTimeFormatter offsetDateTimeFormat) {
        this.json.setOffsetDateTimeFormat(offsetDateTimeFormat);
        return this;
    }

    /**
     * <p>
     * setSqlDateFormat.
     * </p>
     *
     * @param dateFormat a {@link java.text.DateFormat} object.
     * @return a {@link com.peldavan.common.userapi.ApiClient} object.
     */
    public ApiClient setSqlDateFormat(DateFormat dateFormat) {
        this.json.setSqlDateFormat(dateFormat);
        return this;
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     * <p>
     * No auth names are available, so any given name is rejected.
     * </p>
     *
     * @param authNames an array of {@link java.lang.String} objects.
     */
    public ApiClient(String[] authNames) {
        // The default constructor runs first, so the map and adapter exist before any name is
        // checked. Only an empty array gets past the loop.
        this();
        for (String authName : authNames) {
            throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
        }
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     *
     * @param authName a {@link java.lang.String} object.
     */
    public ApiClient(String authName) {
        this(new String[]{authName});
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     *
     * @param authName a {@link java.lang.String} object.
     * @param apiKey   a {@link java.lang.String} object.
     */
    public ApiClient(String authName, String apiKey) {
        this(authName);
        setApiKey(apiKey);
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     *
     * @param authName a {@link java.lang.String} object.
     * @param username a {@link java.lang.String} object.
     * @param password a {@link java.lang.String} object.
     */
    public ApiClient(String authName, String username, String password) {
        this(authName);
        setCredentials(username, password);
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     *
     * @param authName     a {@link java.lang.String} object.
     * @param clientId     a {@link java.lang.String} object.
     * @param clientSecret a {@link java.lang.String} object.
     * @param username     a {@link java.lang.String} object.
     * @param password     a {@link java.lang.String} object.
     */
    public ApiClient(String authName, String clientId, String clientSecret, String username, String password) {
        this(authName);

        OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = getTokenEndPoint();
        tokenRequestBuilder.setClientId(clientId);
        tokenRequestBuilder.setClientSecret(clientSecret);
        tokenRequestBuilder.setUsername(username);
        tokenRequestBuilder.setPassword(password);
    }

    /**
     * <p>
     * Constructor for ApiClient.
     * </p>
     */
    public ApiClient() {
        // The map must exist before any add or setter call. LinkedHashMap keeps insertion order,
        // and that order decides which interceptor counts as first.
        apiAuthorizations = new LinkedHashMap<>();
        createDefaultAdapter();
    }
}
