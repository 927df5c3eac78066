package com.peldavan.common.userauthapi.api;

import com.peldavan.common.userauthapi.model.PeldaVanUserResponse;
import com.peldavan.common.userauthapi.model.DisplayNameOnly;
import com.peldavan.common.userauthapi.model.LoginCredentials;
import com.peldavan.common.userauthapi.model.PasswordUpdate;
import com.peldavan.common.userauthapi.model.UsernameOnly;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit binds arguments by their annotations, not by name. v1LoginPost takes Authorization
 * first, while the other calls take it third, so swapped strings still compile and go out under
 * the wrong headers.
 */
public interface AuthExternalApi {
    /**
     * Check if a user is logged in
     * Checks whether or not the current user has been logged in and returns a 200 if so, a 401 otherwise
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27; (required)
     * @param Authorization The OAuth bearer token. (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers("Cache-Control: no-cache")
    @POST("v1/check-login-status")
    Observable<Response<Void>> v1CheckLoginStatusPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization
    );
    
    /**
     * Login
     * Logs in the given user with the indicated password
     * @param Authorization The OAuth bearer token. (required)
     * @param XPLATFORMNAME The platform that the current device is running on (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME Service name of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27; (required)
     * @param login  (required)
     * @return Call&lt;PeldaVanUserResponse&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/login")
    Observable<Response<PeldaVanUserResponse>> v1LoginPost(
        @Header("Authorization") String Authorization, @Header("X-PLATFORM-NAME") String XPLATFORMNAME, @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Body LoginCredentials login
    );
    
    /**
     * Logout
     * Logs out the current user, clearing their session if it exists.
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27; (required)
     * @param Authorization The OAuth bearer token. (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers("Cache-Control: no-cache")
    @POST("v1/logout")
    Observable<Response<Void>> v1LogoutPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization
    );
    
    /**
     * Refresh Access Token
     * Use the Refresh Token to refresh the access token if the access token is expired. Otherwise, it rolls the refresh token.
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param XAPIREFRESHTOKEN The OAuth REFRESH token.  It represents the authorization of the app on behalf of the specific user&#x27;s account. Though it can expire, it should live for a long time. If you send a Refresh Token and the access_token is still valid, it rolls. (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers("Cache-Control: no-cache")
    @POST("v1/refresh-access")
    Observable<Response<Void>> v1RefreshAccessPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("X-API-REFRESH-TOKEN") String XAPIREFRESHTOKEN
    );
    
    /**
     * Request Forgotten Password Update
     * Requests an email be sent with a link to reset a forgotten password for the given user
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param Authorization The OAuth bearer token. (required)
     * @param usernameInfo  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/request-new-password")
    Observable<Response<Void>> v1RequestNewPasswordPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Body UsernameOnly usernameInfo
    );
    
    /**
     * Request a Password Reset Email
     * Endpoints for changing passwords
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param Authorization The OAuth bearer token. (required)
     * @param usernameInfo  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/request-null-password-reset")
    Observable<Response<Void>> v1RequestNullPasswordResetPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Body UsernameOnly usernameInfo
    );
    
    /**
     * Update the Display Name for the given User
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param Authorization The OAuth bearer token (required)
     * @param dnInfo  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers("Content-Type:application/json")
    @POST("v1/update-display-name")
    Observable<Response<Void>> v1UpdateDisplayNamePost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Body DisplayNameOnly dnInfo
    );
    
    /**
     * Change a user&#x27;s password after a forgotten password request
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param Authorization  (required)
     * @param passUpdate  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/update-forgotten-password")
    Observable<Response<Void>> v1UpdateForgottenPasswordPost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Body PasswordUpdate passUpdate
    );
    
    /**
     * Update a user&#x27;s username
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27; (required)
     * @param Authorization The OAuth bearer token (required)
     * @param usernameInfo  (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers("Content-Type:application/json")
    @POST("v1/update-username")
    Observable<Response<Void>> v1UpdateUsernamePost(
        @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Body UsernameOnly usernameInfo
    );

}
