package com.peldavan.common.userauthapi.api;

import com.peldavan.common.userauthapi.model.PeldaVanUserResponse;
import com.peldavan.common.userauthapi.model.UserCreate;
import com.peldavan.common.userauthapi.model.UserCreatev3;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi {
    /**
     * Deprecated use /v3/users
     * @param user  (required)
     * @return Call&lt;Void&gt;
     * @deprecated
     */
    @Deprecated
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/users")
    Observable<Response<Void>> v1UsersPost(
        @Body UserCreate user
    );
    
    /**
     * Deprecated use /v3/users/{service}/{userId}
     * @param service Service name for the current request (required)
     * @param userId  (required)
     * @return Call&lt;PeldaVanUserResponse&gt;
     * @deprecated
     */
    @Deprecated
    @GET("v1/users/{service}/{userId}")
    @Headers("Cache-Control: no-cache")
    Observable<Response<PeldaVanUserResponse>> v1UsersServiceUserIdGet(
        @Path("service") String service, @Path("userId") String userId
    );
    
    /**
     * Create a new user given the appropriate authentication info
     * @param XSERVICENAME service of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27;, &#x27;uma-web&#x27; (required)
     * @param Authorization The OAuth bearer token. (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param user  (required)
     * @return Call&lt;PeldaVanUserResponse&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v3/users")
    Observable<Response<PeldaVanUserResponse>> v3UsersPost(
        @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Authorization") String Authorization, @Header("X-DEVICE-ID") String XDEVICEID, @Body UserCreatev3 user
    );
    
    /**
     * Gets the current User based on the auth code provided
     * @param service Service(platform) name for the current request (required)
     * @param userId Unique identifier within service (required)
     * @param Authorization The OAuth bearer token. (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XSERVICENAME Service name of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27;, &#x27;uma-web&#x27; (required)
     * @return Call&lt;PeldaVanUserResponse&gt;
     */
    @GET("v3/users/{service}/{userId}")
    @Headers("Cache-Control: no-cache")
    Observable<Response<PeldaVanUserResponse>> v3UsersServiceUserIdGet(
        @Path("service") String service, @Path("userId") String userId, @Header("Authorization") String Authorization, @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME
    );

}
