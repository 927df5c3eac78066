package com.peldavan.common.userauthapi.api;

import com.peldavan.common.userauthapi.model.RegistrationResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * This call sends no Authorization header, so only interceptors on the client can add one.
 * Retrofit drops a header whose argument is null, so a missing value sends the request without
 * that header instead of failing locally.
 */
public interface AuthDeviceRegistrationApi {
    /**
     * Register service as platform
     * assign service and device ID&#39;s, and returns auth tokens needed by the service given a service name and a platform name.
      * @param XPLATFORMNAME The platform name being requested, used to auth a service as a platform. The service must have an explicit grant to auth as this passed in platform. (required)
      * @param XDEVICEID The device id to use for the current user. This is unique within service,platformName pairs (required)
      * @param XSERVICENAME The service name of the client lib calling this api. This must be one of &#x27;getservice&#x27;, &#x27;guidebox&#x27;, &#x27;nonlinear-feed&#x27;, &#x27;uma-web&#x27; (required)
      * @param CountryOverride The country ISO alpha-2 code to override the user&#x27;s country (required)
      * @return Call&lt;RegistrationResponse&gt;
     */
    
    @Headers("Cache-Control: no-cache")
    @POST("v1/register")
    Observable<Response<RegistrationResponse>> v1RegisterPost(
        @Header("X-PLATFORM-NAME") String XPLATFORMNAME, @Header("X-DEVICE-ID") String XDEVICEID, @Header("X-SERVICE-NAME") String XSERVICENAME, @Header("Country-Override") String CountryOverride
    );

}
