package com.peldavan.common.userauthapi.api;

import com.peldavan.common.userauthapi.model.BuildProperties;
import com.peldavan.common.userauthapi.model.CodeLoginRequest;
import com.peldavan.common.userauthapi.model.DeviceCode;
import com.peldavan.common.userauthapi.model.DeviceCodeResource;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * These calls return the body type directly rather than Response, so the status code and headers
 * of the reply are not exposed to callers.
 */
public interface LoginControllerApi {
    /**
     * Gets the current User based on the auth code provided
     * @param service service Device ID for the current user.  Must be one of &#x27;roku&#x27;, &#x27;amazon-fire&#x27;, &#x27;xbox-360&#x27; (required)
     * @param code Code generated from the external authorize call. Must be URLEncoded. (required)
     * @param Authorization Basic Authorization information (required)
     * @param XSERVICENAME service of the lib calling this api. Must be one of (required)
     * @param XPLATFORMNAME Platform name of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27;, &#x27;uma-web&#x27; (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XAPISERVERENV Environment for the server (90 minute offset for test or stage) (required)
     * @param CloudFrontViewerCountry CloudFront Viewer Country (required)
     * @return Call&lt;DeviceCode&gt;
     */
    @GET("v1/{service}/code/{code}")
    @Headers("Cache-Control: no-cache")
    Observable<DeviceCode> getLoginCodeUsingGET(
    @retrofit2.http.Path("service") String service
        , @retrofit2.http.Path("code") String code
        , @Header("Authorization") String Authorization
        , @Header("X-SERVICE-NAME") String XSERVICENAME
        , @Header("X-PLATFORM-NAME") String XPLATFORMNAME
        , @Header("X-DEVICE-ID") String XDEVICEID
        , @Header("X-API-SERVER-ENV") String XAPISERVERENV
        , @Header("CloudFront-Viewer-Country") String CloudFrontViewerCountry
        );
    
    /**
     * Gets the Login Code based on the auth code provided
     * @param service service Device ID for the current user.  Must be one of &#x27;roku&#x27;, &#x27;amazon-fire&#x27;, &#x27;xbox-360&#x27;, &#x27;samsung-tv&#x27; (required)
     * @param Authorization Basic Authorization information (required)
     * @param XSERVICENAME Service of the lib calling this api. Must be one of (required)
     * @param XPLATFORMNAME Platform name of the lib calling this api. Must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27;, &#x27;uma-web&#x27; (required)
     * @param XDEVICEID Device ID for the current user. (required)
     * @param XAPISERVERENV Environment for the server (90 minute offset for test or stage) (required)
     * @param CloudFrontViewerCountry CloudFront Viewer Country (required)
     * @return Call&lt;DeviceCodeResource&gt;
     */
    @GET("v1/{service}/login-code")
    @Headers("Cache-Control: no-cache")
    Observable<DeviceCodeResource> getLoginCodeUsingGET1(
    @retrofit2.http.Path("service") String service
        , @Header("Authorization") String Authorization
        , @Header("X-SERVICE-NAME") String XSERVICENAME
        , @Header("X-PLATFORM-NAME") String XPLATFORMNAME
        , @Header("X-DEVICE-ID") String XDEVICEID
        , @Header("X-API-SERVER-ENV") String XAPISERVERENV
        , @Header("CloudFront-Viewer-Country") String CloudFrontViewerCountry
        );
    
    /**
     * getLoginCodeUsingPOST
     * @param body codeLoginRequest (required)
     * @param service service (required)
     * @param CountryOverride CountryOverride (required)
     * @param Authorization AuthorizationHeader (required)
     * @param XSERVICENAME xServiceNameHeader Service of the lib calling this api (required)
     * @param XPLATFORMNAME xPlatformNameHeader Platform name of the lib calling this api (required)
     * @param XDEVICEID xDeviceIdHeader Device ID for the current user (required)
     * @param XAPISERVERENV xApiServerEnvHeader Environment for the server (90 minute offset for test or stage) (required)
     * @return Call&lt;Void&gt;
     */
    
    @Headers({
        "Content-Type:application/json",
        "Cache-Control: no-cache"
    })
    @POST("v1/{service}/authorize-code/")
    Observable<Void> getLoginCodeUsingPOST(
         @Body() CodeLoginRequest body,   
    @retrofit2.http.Path("service") String service
        , @Header("Country-Override") String CountryOverride
        , @Header("Authorization") String Authorization
        , @Header("X-SERVICE-NAME") String XSERVICENAME
        , @Header("X-PLATFORM-NAME") String XPLATFORMNAME
        , @Header("X-DEVICE-ID") String XDEVICEID
        , @Header("X-API-SERVER-ENV") String XAPISERVERENV
        );
    
    /**
     * healthcheckUsingGET
     * @return Call&lt;BuildProperties&gt;
     */
    @GET("v1/health")
    
    Observable<BuildProperties> healthcheckUsingGET();

}
