package com.peldavan.common.entitlementapi;

import com.peldavan.common.entitlementapi.auth.ApiKeyAuth;
import com.peldavan.common.entitlementapi.auth.HttpBasicAuth;
import com.peldavan.common.entitlementapi.auth.OAuth;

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
 * <p>ApiClient class.</p>
 *
 */
public class ApiClient
{

	/**
	 * Insertion order decides which entry the setters treat as the first match.
	 */
	private Map<String, Interceptor> apiAuthorizations;
	private Retrofit.Builder adapterBuilder;
	private OkHttpClient.Builder okBuilder;

	private JSON json;

	/**
	 * Basic constructor for ApiClient
	 */
	public ApiClient()
	{
		this.apiAuthorizations = new LinkedHashMap<>();
		createDefaultAdapter();
	}

	/**
	 * Basic constructor with single auth name
	 *
	 * @param authName Authentication name
	 */
	public ApiClient(String authName)
	{
		this(new String[]{authName});
	}

	/**
	 * Basic constructor with auth names
	 *
	 * @param authNames Authentication names
	 */
	public ApiClient(String[] authNames)
	{
		this();
		for (String authName : authNames)
		{
			throw new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
		}
	}

	/**
	 * Helper constructor for single api key
	 *
	 * @param authName Authentication name
	 * @param apiKey   API key
	 */
	public ApiClient(String authName, String apiKey)
	{
		this(authName);
		this.setApiKey(apiKey);
	}

	/**
	 * Helper constructor for single basic auth or password oauth2 flow
	 *
	 * @param authName Authentication name
	 * @param username Username
	 * @param password Password
	 */
	public ApiClient(String authName, String username, String password)
	{
		this(authName);
		this.setCredentials(username, password);
	}

	/**
	 * Helper constructor for single password oauth2 flow
	 *
	 * @param authName     Authentication name
	 * @param clientId     OAuth2 client ID
	 * @param clientSecret OAuth2 client secret
	 * @param username     Username
	 * @param password     Password
	 */
	public ApiClient(String authName, String clientId, String clientSecret, String username, String password)
	{
		this(authName);
		OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = this.getTokenEndPoint();
		tokenRequestBuilder.setClientId(clientId);
		tokenRequestBuilder.setClientSecret(clientSecret);
		tokenRequestBuilder.setUsername(username);
		tokenRequestBuilder.setPassword(password);
	}

	/**
	 * <p>addAuthorization.</p>
	 *
	 * @param authName    a {@link java.lang.String} object
	 * @param interceptor a {@link okhttp3.Interceptor} object
	 * @return ApiClient to be used
	 */
	public ApiClient addAuthorization(String authName, Interceptor interceptor)
	{
		// Duplicate names are rejected. The interceptor also goes straight onto the current
		// okBuilder.
		if (!apiAuthorizations.containsKey(authName))
		{
			this.apiAuthorizations.put(authName, interceptor);
			this.okBuilder.addInterceptor(interceptor);
			return this;
		} else
		{
			throw new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
		}
	}

	/**
	 * <p>Setter for the field <code>apiAuthorizations</code>.</p>
	 *
	 * @param apiAuthorizations a {@link java.util.Map} object
	 * @return ApiClient to be used
	 */
	public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations)
	{
		// Only replaces the map. Interceptors already on okBuilder stay, and the new entries reach
		// a builder only through addAuthsToOkBuilder or configureFromOkclient.
		this.apiAuthorizations = apiAuthorizations;
		return this;
	}

	/**
	 * <p>Getter for the field <code>apiAuthorizations</code>.</p>
	 *
	 * @return a {@link java.util.Map} object
	 */
	public Map<String, Interceptor> getApiAuthorizations()
	{
		return this.apiAuthorizations;
	}

	/**
	 * <p>Setter for the field <code>adapterBuilder</code>.</p>
	 *
	 * @param adapterBuilder a {@link Retrofit.Builder} object
	 * @return ApiClient to be used
	 */
	public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder)
	{
		this.adapterBuilder = adapterBuilder;
		return this;
	}

	/**
	 * Helper method to set credentials for the first OAuth entry or http basic auth entry found.
	 *
	 * @param username Username
	 * @param password Password
	 * @return ApiClient to be used
	 */
	public ApiClient setCredentials(String username, String password)
	{
		// Only the first HttpBasicAuth or OAuth entry in insertion order is updated. With no
		// match, this does nothing.
		for (Interceptor apiAuthorization : apiAuthorizations.values())
		{
			if (apiAuthorization instanceof HttpBasicAuth)
			{
				((HttpBasicAuth) apiAuthorization).setCredentials(username, password);
				return this;
			}
			if (apiAuthorization instanceof OAuth)
			{
				OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = ((OAuth) apiAuthorization).getTokenRequestBuilder();
				tokenRequestBuilder.setUsername(username);
				tokenRequestBuilder.setPassword(password);
				return this;
			}
		}

		return this;
	}

	/**
	 * Helper method to set the API key value for the first API key auth type
	 *
	 * @param apiKey API key
	 * @return ApiClient to be used
	 */
	public ApiClient setApiKey(String apiKey)
	{
		// Only the first ApiKeyAuth entry is updated; with no match, this does nothing.
		for (Interceptor apiAuthorization : apiAuthorizations.values())
		{
			if (apiAuthorization instanceof ApiKeyAuth)
			{
				((ApiKeyAuth) apiAuthorization).setApiKey(apiKey);
				return this;
			}
		}

		return this;
	}

	/**
	 * Helper method to set access token for the first OAuth2 bearer authentication.
	 *
	 * @param accessToken Access token
	 * @return ApiClient to be used
	 */
	public ApiClient setAccessToken(String accessToken)
	{
		for (Interceptor apiAuthorization : apiAuthorizations.values())
		{
			if (apiAuthorization instanceof OAuth)
			{
				((OAuth) apiAuthorization).setAccessToken(accessToken);
				return this;
			}
		}

		return this;
	}

	/**
	 * <p>addAuthsToOkBuilder.</p>
	 *
	 * @param okBuilder a {@link okhttp3.OkHttpClient.Builder} object
	 */
	public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder)
	{
		for (Interceptor apiAuthorization : apiAuthorizations.values())
		{
			okBuilder.addInterceptor(apiAuthorization);
		}
	}

	/**
	 * <p>registerAccessTokenListener.</p>
	 *
	 * @param accessTokenListener a {@link OAuth.AccessTokenListener} object
	 * @return ApiClient to be used
	 */
	public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener)
	{
		for (Interceptor apiAuthorization : apiAuthorizations.values())
		{
			if (apiAuthorization instanceof OAuth)
			{
				((OAuth) apiAuthorization).registerAccessTokenListener(accessTokenListener);
				break;
			}
		}

		return this;
	}

	/**
	 * Replaces the client builder with one derived from the given client and adds the authorizations to it
	 *
	 * @param okClient a {@link okhttp3.OkHttpClient} object
	 */
	public void configureFromOkclient(OkHttpClient okClient)
	{
		// Interceptors added to the previous builder are lost with it, so every entry in the map
		// is added again.
		this.okBuilder = okClient.newBuilder();
		addAuthsToOkBuilder(this.okBuilder);
	}

	/**
	 * <p>Getter for the OAuth flow authorization endpoint.</p>
	 *
	 * @return a {@link OAuthClientRequest.AuthenticationRequestBuilder} object
	 */
	public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint()
	{
		// Stays null when no OAuth entry exists.
		OAuthClientRequest.AuthenticationRequestBuilder authorizationRequestBuilder = null;
		for (Interceptor apiAuthorization : this.apiAuthorizations.values())
		{
			if (apiAuthorization instanceof OAuth)
			{
				authorizationRequestBuilder = ((OAuth) apiAuthorization).getAuthenticationRequestBuilder();
				break;
			}
		}
		return authorizationRequestBuilder;
	}

	/**
	 * <p>Getter for the OAuth flow token endpoint.</p>
	 *
	 * @return a {@link OAuthClientRequest.TokenRequestBuilder} object
	 */
	public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint()
	{
		// Stays null when no OAuth entry exists.
		OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = null;
		for (Interceptor apiAuthorization : this.apiAuthorizations.values())
		{
			if (apiAuthorization instanceof OAuth)
			{
				tokenRequestBuilder = ((OAuth) apiAuthorization).getTokenRequestBuilder();
				break;
			}
		}
		return tokenRequestBuilder;
	}

	/**
	 * <p>configureAuthorizationFlow.</p>
	 *
	 * @param clientId      a {@link java.lang.String} object
	 * @param clientSecret  a {@link java.lang.String} object
	 * @param redirectURI   a {@link java.lang.String} object
	 * @return ApiClient to be used
	 */
	public ApiClient configureAuthorizationFlow(String clientId, String clientSecret, String redirectURI)
	{
		// Only the first OAuth entry is configured; later ones are left unchanged.
		for (Interceptor apiAuthorization : this.apiAuthorizations.values())
		{
			if (!(apiAuthorization instanceof OAuth))
			{
				continue;
			}
			OAuth oauth = (OAuth) apiAuthorization;

			OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = oauth.getTokenRequestBuilder();
			tokenRequestBuilder.setClientId(clientId);
			tokenRequestBuilder.setClientSecret(clientSecret);
			tokenRequestBuilder.setRedirectURI(redirectURI);

			OAuthClientRequest.AuthenticationRequestBuilder authenticationRequestBuilder = oauth.getAuthenticationRequestBuilder();
			authenticationRequestBuilder.setClientId(clientId);
			authenticationRequestBuilder.setRedirectURI(redirectURI);

			break;
		}
		return this;
	}

	/**
	 * Creates the default api client.
	 */
	public void createDefaultAdapter()
	{
		// Replaces json and okBuilder, so interceptors added earlier are dropped while
		// apiAuthorizations is kept. json must exist before its Gson is passed to the converter
		// factory.
		json = new JSON();
		okBuilder = new OkHttpClient.Builder();

		String baseUrl = "https://staging-entitlement.streaming.example/";

		// Retrofit tries converters in the order they are added, so the scalars converter gets
		// first chance at plain-string types before Gson.
		adapterBuilder = new Retrofit.Builder().baseUrl(baseUrl)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonCustomConverterFactory.create(json.getGson()));
	}

	/**
	 * <p>setDateFormat.</p>
	 *
	 * @param dateFormat a {@link java.text.DateFormat} object
	 * @return ApiClient to be used
	 */
	public ApiClient setDateFormat(DateFormat dateFormat)
	{
		this.json.setDateFormat(dateFormat);
		return this;
	}

	/**
	 * <p>setSqlDateFormat.</p>
	 *
	 * @param dateFormat a {@link java.text.DateFormat} object
	 * @return ApiClient to be used
	 */
	public ApiClient setSqlDateFormat(DateFormat dateFormat)
	{
		this.json.setSqlDateFormat(dateFormat);
		return this;
	}

	/**
	 * <p>setOffsetDateTimeFormat.</p>
	 *
	 * @param dateFormat a {@link org.threeten.bp.format.DateTimeFormatter} object
	 * @return ApiClient to be used
	 */
	public ApiClient setOffsetDateTimeFormat(DateTimeFormatter dateFormat)
	{
		this.json.setOffsetDateTimeFormat(dateFormat);
		return this;
	}

	/**
	 * <p>setLocalDateFormat.</p>
	 *
	 * @param dateFormat a {@link org.threeten.bp.format.DateTimeFormatter} object
	 * @return ApiClient to be used
	 */
	public ApiClient setLocalDateFormat(DateTimeFormatter dateFormat)
	{
		this.json.setLocalDateFormat(dateFormat);
		return this;
	}

	/**
	 * <p>getAdapterBuilder.</p>
	 *
	 * @return a {@link Retrofit.Builder} object
	 */
	public Retrofit.Builder getAdapterBuilder()
	{
		return this.adapterBuilder;
	}

	/**
	 * <p>getOkBuilder.</p>
	 *
	 * @return a {@link okhttp3.OkHttpClient.Builder} object
	 */
	public OkHttpClient.Builder getOkBuilder()
	{
		return this.okBuilder;
	}

	/**
	 * <p>createService.</p>
	 *
	 * @param serviceClass a {@link java.lang.Class} object
	 * @param <S>          a S object
	 * @return a S object
	 */
	public <S> S createService(Class<S> serviceClass)
	{
		// Builds a new client and Retrofit instance on each call. Interceptors added later do not
		// affect services already created.
		return this.adapterBuilder.client(this.okBuilder.build()).build().create(serviceClass);
	}

}
