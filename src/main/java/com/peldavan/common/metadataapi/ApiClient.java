package com.peldavan.common.metadataapi;

import com.peldavan.common.metadataapi.auth.ApiKeyAuth;
import com.peldavan.common.metadataapi.auth.HttpBasicAuth;
import com.peldavan.common.metadataapi.auth.OAuth;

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
 * Authorizations live in two places: the map, and the interceptors already added to okBuilder.
 * Most setters change only one of them, so the order of calls matters.
 */
public class ApiClient {

    /**
     * Insertion order decides which entry the "first OAuth / API key / basic auth" helpers below
     * act on.
     */
    private Map<String, Interceptor> apiAuthorizations;
    private Retrofit.Builder adapterBuilder;
    private OkHttpClient.Builder okBuilder;
    private JSON json;

    public ApiClient() {
        apiAuthorizations = new LinkedHashMap<String, Interceptor>();
        createDefaultAdapter();
    }

    public ApiClient(String[] authNames) {
        this();
        // No auth names are known, so the first requested one is rejected.
        if (authNames.length > 0) {
            throw new RuntimeException("auth name \"" + authNames[0] + "\" not found in available auth names");
        }
    }

    public ApiClient addAuthorization(String name, Interceptor authorization) {
        // Names must be unique. A duplicate is rejected before anything reaches the map or the
        // builder.
        if (apiAuthorizations.containsKey(name)) {
            throw new RuntimeException("auth name \"" + name + "\" already in api authorizations");
        }
        apiAuthorizations.put(name, authorization);
        // The interceptor goes onto the current okBuilder at once. If createDefaultAdapter later
        // replaces okBuilder, it is not carried over.
        okBuilder.addInterceptor(authorization);
        return this;
    }

    public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder) {
        // Appends in map order. Calling this twice on one builder adds every interceptor twice, so
        // each runs twice per request.
        for(Interceptor apiAuthorization : apiAuthorizations.values()) {
            okBuilder.addInterceptor(apiAuthorization);
        }
    }

    public ApiClient(String authName) {
        this(new String[]{authName});
    }

    /**
     * Basic constructor for single auth name
     * 
     * @param authName Authentication name
     * @param apiKey API key
     */
    public ApiClient(String authName, String apiKey) {
        this(authName);
        this.setApiKey(apiKey);
    }

    /**
     * Basic constructor for single auth name
     * 
     * @param authName Authentication name
     * @param username Username
     * @param password Password
     */
    public ApiClient(String authName, String username, String password) {
        this(authName);
        this.setCredentials(username, password);
    }

    /**
     * Helper constructor for single OAuth2 auth name. This constructor
     * sets client id, client secret, username and password of the token
     * endpoint in one go.
     *
     * @param authName Authentication name
     */
    public ApiClient(String authName, String clientId, String clientSecret,
                     String username, String password) {
        this(authName);
        OAuthClientRequest.TokenRequestBuilder tokenEndPoint = this.getTokenEndPoint();
        tokenEndPoint.setClientId(clientId);
        tokenEndPoint.setClientSecret(clientSecret);
        tokenEndPoint.setUsername(username);
        tokenEndPoint.setPassword(password);
    }

    /**
     * Configure the first OAuth authentication's token and authentication request builders.
     *
     * @param clientId  Client ID
     * @param clientSecret Client secret
     * @param redirectUri Redirect URI
     */
    public ApiClient configureAuthorizationFlow(String clientId, String clientSecret,
                                                String redirectUri) {
        // Only the first OAuth entry in insertion order is configured. If there is none, nothing
        // changes and this client is still returned.
        for(Interceptor interceptor : apiAuthorizations.values()) {
            if(interceptor instanceof OAuth) {
                OAuth authorization = (OAuth) interceptor;
                OAuthClientRequest.TokenRequestBuilder tokenEndPoint = authorization.getTokenRequestBuilder();
                tokenEndPoint.setClientId(clientId);
                tokenEndPoint.setClientSecret(clientSecret);
                tokenEndPoint.setRedirectURI(redirectUri);
                OAuthClientRequest.AuthenticationRequestBuilder authEndPoint = authorization.getAuthenticationRequestBuilder();
                authEndPoint.setClientId(clientId);
                authEndPoint.setRedirectURI(redirectUri);
                break;
            }
        }
        return this;
    }

    /**
     * Configure the ApiClient from a already-initialized OkHttpClient.
     *
     * @param okClient An instance of OkHttpClient
     */
    public void configureFromOkclient(OkHttpClient okClient) {
        // newBuilder copies okClient's own interceptors, so the stored authorizations run after
        // them. If okClient already holds them, they run twice.
        this.okBuilder = okClient.newBuilder();
        addAuthsToOkBuilder(this.okBuilder);
    }

    public void createDefaultAdapter() {
        json = new JSON();
        // This is a fresh builder, so interceptors added by addAuthorization before this call are
        // not on it.
        okBuilder = new OkHttpClient.Builder();

        String baseUrl = "https://staging-api.example/";

        // Retrofit asks converter factories in the order added. Scalars therefore claims String
        // and primitive bodies, and only other types reach the Gson converter.
        this.adapterBuilder = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonCustomConverterFactory.create(json.getGson()));
    }

    
    public <S> S createService(Class<S> serviceClass) {
        // Builds a new OkHttpClient on every call, so later changes to okBuilder reach only
        // services created afterward. Each call also overwrites the client stored on the shared
        // adapterBuilder.
        return adapterBuilder.client(okBuilder.build()).build().create(serviceClass);
    }

	/**
	 * Get the Retrofit adapter builder
	 * @return Retrofit builder
	 */
	public Retrofit.Builder getAdapterBuilder() {
		return adapterBuilder;
	}

	/**
	 * Change the Retrofit adapter builder
	 * @param adapterBuilder Retrofit builder
	 * @return ApiClient
	 */
	public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
		this.adapterBuilder = adapterBuilder;
		return this;
	}

	/**
	 * Get authentications (key: authentication name, value: authentication).
	 * @return Map of authentication objects
	 */
	public Map<String, Interceptor> getApiAuthorizations() {
		// Returns the live map, not a copy. Changes made through it affect the helper setters and
		// addAuthsToOkBuilder.
		return apiAuthorizations;
	}

	/**
	 * Authentication request builder of the first OAuth authentication.
	 * @return the builder, or null if there is no OAuth authentication
	 */
	public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint() {
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				return oauth.getAuthenticationRequestBuilder();
			}
		}
		return null;
	}

	public OkHttpClient.Builder getOkBuilder() {
		return okBuilder;
	}

	/**
	 * Token request builder of the first OAuth authentication.
	 * @return the builder, or null if there is no OAuth authentication
	 */
	public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint() {
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				return oauth.getTokenRequestBuilder();
			}
		}
		return null;
	}

	/**
	 * Helper method to set API key value for the first API key authentication.
	 * @param apiKey API key
	 * @return ApiClient
	 */
	public ApiClient setApiKey(String apiKey) {
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if(apiAuthorization instanceof ApiKeyAuth) {
				ApiKeyAuth keyAuth = (ApiKeyAuth) apiAuthorization;
				keyAuth.setApiKey(apiKey);
				break;
			}
		}
		return this;
	}

	/**
	 * Helper method to set access token for the first OAuth2 authentication.
	 * @param accessToken Access token
	 * @return ApiClient
	 */
	public ApiClient setAccessToken(String accessToken) {
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth accessTokenAuth = (OAuth) apiAuthorization;
				accessTokenAuth.setAccessToken(accessToken);
				break;
			}
		}
		return this;
	}

	/**
	 * Helper method to set username and password for the first HTTP basic or OAuth authentication.
	 * @param username Username
	 * @param password Password
	 * @return ApiClient
	 */
	public ApiClient setCredentials(String username, String password) {
		// Stops at whichever HttpBasicAuth or OAuth entry comes first. Later entries of either
		// kind are left untouched.
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof HttpBasicAuth) {
				HttpBasicAuth basicAuth = (HttpBasicAuth) apiAuthorization;
				basicAuth.setCredentials(username, password);
				return this;
			}
			if(apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = oauth.getTokenRequestBuilder();
				tokenRequestBuilder.setUsername(username);
				tokenRequestBuilder.setPassword(password);
				break;
			}
		}
		return this;
	}

	public ApiClient setApiAuthorizations(Map<String,Interceptor> apiAuthorizations) {
		// Kept by reference. This changes only what the helpers and addAuthsToOkBuilder iterate.
		// Interceptors already on okBuilder stay, and the new map's interceptors are not added.
		this.apiAuthorizations = apiAuthorizations;
		return this;
	}

	public ApiClient setDateFormat(DateFormat dateFormat) {
		json.setDateFormat(dateFormat);
		return this;
	}

	public ApiClient setSqlDateFormat(DateFormat dateFormat) {
		json.setSqlDateFormat(dateFormat);
		return this;
	}

	public ApiClient setOffsetDateTimeFormat(DateTimeFormatter offsetDateTimeFormat) {
		json.setOffsetDateTimeFormat(offsetDateTimeFormat);
		return this;
	}

	public ApiClient setLocalDateFormat(DateTimeFormatter localDateFormat) {
		json.setLocalDateFormat(localDateFormat);
		return this;
	}

	/**
	 * Register an access token listener on the first OAuth authentication.
	 * @param accessTokenListener Access token listener
	 * @return ApiClient
	 */
	public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener) {
		for(Interceptor apiAuthorization : apiAuthorizations.values()) {
			if(apiAuthorization instanceof OAuth) {
				OAuth oAuth = (OAuth) apiAuthorization;
				oAuth.registerAccessTokenListener(accessTokenListener);
				break;
			}
		}
		return this;
	}
}
