/*
 * Declares Retrofit endpoints for the entitlement service; each returns an RxJava Observable that
 * performs the HTTP call once it is subscribed.
 */
package com.peldavan.common.entitlementapi.api;

import com.peldavan.common.entitlementapi.model.BrightcoveResponse;
import com.peldavan.common.entitlementapi.model.BuildProperties;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EntitlementControllerApi {
    /**
     * Sends no-cache and fills {service} from the first argument. Only date goes as a query
     * parameter; the rest are headers, and Retrofit drops null values. The Response wrapper
     * exposes status and headers for non-success replies too.
     */
    @Headers({"Cache-Control: no-cache"})
    @GET("v1/{service}/entitle")
    Observable<Response<BrightcoveResponse>> getEntitlementUsingGET(@Path("service") String service, @Header("Authorization") String authorization, @Header("X-SERVICE-NAME") String serviceName, @Header("X-PLATFORM-NAME") String platformName, @Header("X-DEVICE-ID") String deviceId, @Header("X-API-SERVER-ENV") String apiServerEnv, @Header("Videoid") String videoId, @Query("date") String date, @Header("CloudFront-Viewer-Country") String viewerCountry, @Header("Country-Override") String countryOverride);

    /**
     * Emits the build details parsed straight from the response body.
     */
    @GET("v1/health")
    Observable<BuildProperties> healthcheckUsingGET();
}
